// Stand-in for the Xiaomi ad SDK's template loader (an ad service that no registry serves).
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdStandIn;

public class MMAdTemplate extends MMAdStandIn {
    public interface TemplateAdListener {
        void onTemplateAdLoaded(MMTemplateAd ad);

        void onTemplateAdLoadError(MMAdError error);
    }

    public MMAdTemplate(Context context, String tagId) {
        super(context, tagId);
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        answer(config, () -> new MMTemplateAd(containerOf(config)),
                listener::onTemplateAdLoaded, listener::onTemplateAdLoadError);
    }
}
