// Stand-in for the Xiaomi ad SDK's feed ad (an ad service that no registry serves); the code
// calls none of its members.
package com.xiaomi.ad.mediation.feedad;

public class MMFeedAd {
}
