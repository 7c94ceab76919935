// Stand-in for the Xiaomi ad SDK's interstitial loader (an ad service that no registry serves).
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdStandIn;

public class MMAdFullScreenInterstitial extends MMAdStandIn {
    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }

    public MMAdFullScreenInterstitial(Context context, String tagId) {
        super(context, tagId);
    }

    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        answer(config, () -> new MMFullScreenInterstitialAd(),
                listener::onFullScreenInterstitialAdLoaded, listener::onFullScreenInterstitialAdLoadError);
    }
}
