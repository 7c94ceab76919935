// Stand-in for the Xiaomi ad SDK's reward video loader (an ad service that no registry serves).
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdStandIn;

public class MMAdRewardVideo extends MMAdStandIn {
    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }

    public MMAdRewardVideo(Context context, String tagId) {
        super(context, tagId);
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        answer(config, () -> new MMRewardVideoAd(),
                listener::onRewardVideoAdLoaded, listener::onRewardVideoAdLoadError);
    }
}
