// Stand-in for the Xiaomi ad SDK's banner loader (an ad service that no registry serves).
package com.xiaomi.ad.mediation.banner;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdStandIn;

public class MMAdBanner extends MMAdStandIn {
    public interface BannerAdListener {
        void onBannerAdLoaded(MMBannerAd ad);

        void onBannerAdLoadError(MMAdError error);
    }

    public MMAdBanner(Context context, String tagId) {
        super(context, tagId);
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        answer(config, () -> new MMBannerAd(containerOf(config)),
                listener::onBannerAdLoaded, listener::onBannerAdLoadError);
    }
}
