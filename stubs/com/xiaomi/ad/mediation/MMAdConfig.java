// Stand-in for the Xiaomi ad SDK's request settings (an ad service that no registry serves).
// Each format's setters fill the same activity and container, which the stand-in's loaders read.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {
    public enum Orientation { ORIENTATION_HORIZONTAL, ORIENTATION_VERTICAL }

    public boolean supportDeeplink;
    public int imageWidth, imageHeight, viewWidth, viewHeight;
    public int adCount = 1;
    public int splashAdTimeOut;
    public int sloganColor;
    public int rewardCount;
    public String rewardName, userId;
    public Orientation interstitialOrientation;

    Activity activity;
    ViewGroup container;

    public void setSplashActivity(Activity activity) { this.activity = activity; }
    public void setFeedActivity(Activity activity) { this.activity = activity; }
    public void setInsertActivity(Activity activity) { this.activity = activity; }
    public void setRewardVideoActivity(Activity activity) { this.activity = activity; }
    public void setTemplateActivity(Activity activity) { this.activity = activity; }
    public void setBannerActivity(Activity activity) { this.activity = activity; }
    public void setSplashContainer(ViewGroup container) { this.container = container; }
    public void setTemplateContainer(ViewGroup container) { this.container = container; }
    public void setBannerContainer(ViewGroup container) { this.container = container; }
}
