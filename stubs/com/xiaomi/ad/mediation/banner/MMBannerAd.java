// Stand-in for the Xiaomi ad SDK's loaded banner ad (an ad service that no registry serves): a
// plain placeholder in the container given at load, with a button that closes it.
package com.xiaomi.ad.mediation.banner;

import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdStandIn;

public class MMBannerAd {
    private final ViewGroup mContainer;

    MMBannerAd(ViewGroup container) {
        mContainer = container;
    }

    public void showAd() {
        MMAdStandIn.showIn(mContainer, 0xFF37474F);
    }
}
