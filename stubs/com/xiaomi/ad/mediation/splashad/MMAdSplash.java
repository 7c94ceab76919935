// Stand-in for the Xiaomi ad SDK's splash loader (an ad service that no registry serves): a plain
// placeholder fills the config's splash container for SHOW_MILLIS. The stand-in takes
// LOAD_MILLIS to fetch, so a splashAdTimeOut shorter than that ends in onError.
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdStandIn;

public class MMAdSplash extends MMAdStandIn {
    public static final long SHOW_MILLIS = 3000;

    public interface SplashAdInteractionListener {
        void onAdSkip();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }

    public MMAdSplash(Context context, String tagId) {
        super(context, tagId);
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        ViewGroup container = containerOf(config);
        MMAdError error = container == null ? new MMAdError(-3, "no splash container")
                : config.splashAdTimeOut < LOAD_MILLIS ? new MMAdError(-4, "splash ad timed out")
                : check(config);
        later(() -> {
            if (error != null) {
                listener.onError(error);
                return;
            }
            View ad = placeholder(container, -1, -1, 0xFFE65100, null, null);
            listener.onAdShow();
            mMain.postDelayed(() -> {
                container.removeView(ad);
                listener.onAdDismissed();
            }, SHOW_MILLIS);
        });
    }
}
