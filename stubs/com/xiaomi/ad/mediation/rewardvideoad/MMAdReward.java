// Stand-in for the Xiaomi ad SDK's reward (an ad service that no registry serves); the code
// reads none of its members.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
