// Stand-in for the Xiaomi ad SDK's loaded template ad (an ad service that no registry serves): a
// plain placeholder in the container given at load, with a button that closes it.
package com.xiaomi.ad.mediation.template;

import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdStandIn;

public class MMTemplateAd {
    private final ViewGroup mContainer;

    MMTemplateAd(ViewGroup container) {
        mContainer = container;
    }

    public void showAd() {
        MMAdStandIn.showIn(mContainer, 0xFF00838F);
    }
}
