// Stand-in for the Xiaomi ad SDK's loaded interstitial (an ad service that no registry serves):
// a plain full-screen placeholder whose button closes it.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdStandIn;

public class MMFullScreenInterstitialAd {
    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int errCode, String errMsg);
    }

    private FullScreenInterstitialAdInteractionListener mListener;

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * Shows only a coloured placeholder, not a served ad as the real SDK does, and never calls
     * onAdClicked or onAdRenderFail.
     */
    public void showAd(Activity activity) {
        ViewGroup content = MMAdStandIn.contentOf(activity);
        MMAdStandIn.placeholder(content, -1, -1, 0xFF6A1B9A, "Close", v -> {
            content.removeView((View) v.getParent());
            mListener.onAdClosed(this);
        });
        mListener.onAdShown(this);
    }
}
