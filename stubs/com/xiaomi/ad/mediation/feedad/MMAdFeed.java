// Stand-in for the Xiaomi ad SDK's feed loader (an ad service that no registry serves): a load
// answers config.adCount ads.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdStandIn;

import java.util.ArrayList;
import java.util.List;

public class MMAdFeed extends MMAdStandIn {
    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> ads);

        void onFeedAdLoadError(MMAdError error);
    }

    public MMAdFeed(Context context, String tagId) {
        super(context, tagId);
    }

    public void load(MMAdConfig config, FeedAdListener listener) {
        answer(config, () -> {
            List<MMFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < config.adCount; i++) {
                ads.add(new MMFeedAd());
            }
            return ads;
        }, listener::onFeedAdLoaded, listener::onFeedAdLoadError);
    }
}
