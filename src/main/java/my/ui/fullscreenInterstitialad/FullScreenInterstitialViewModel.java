/*
 * Chooses, loads and shows one interstitial ad from eight pre-created loaders, split by
 * orientation, by full or half screen, and by video or image. loadAd draws random numbers against
 * two thresholds from AdManager to pick the kind, then sends the request to the matching loader
 * with one shared listener. That listener either publishes the ad and sets isAdready, or publishes
 * the error and schedules another loadAd three seconds later. showAd checks a flag on
 * IntersManager before showLoadedAd displays the held ad; showing it clears isAdready and closing
 * it starts the next load, so load, show and reload form a cycle. setActivity must be called
 * first, because both the load config and the show use mActivity.
 */
package my.ui.fullscreenInterstitialad;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lynx.boot.overwrite.LynxBaseApp;
import com.lynx.boot.utils.ThreadUtil;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import my.Manager.AdManager;
import my.Manager.IntersManager;
import my.Manager.ResManager;

public class FullScreenInterstitialViewModel extends AndroidViewModel {
    public static final String TAG = "MMAdFullScreenInterst";


    /**
     * The constructor reads only the HOR_ constants; the vertical loaders take their ids from
     * ResManager or from a literal string.
     */
    private static String
            VER_AD_TAG_ID = "YOUR_VER_AD_TAG_ID",//竖版插屏图片
            VER_HALF_VIDEO_AD_TAG_ID = "YOUR_VER_HALF_VIDEO_AD_TAG_ID", //竖版半屏插屏视频
            VER_HALF_VIDEO_IMG_AD_TAG_ID = "YOUR_VER_HALF_VIDEO_IMG_AD_TAG_ID", //竖版半屏插屏图片
            HOR_AD_TAG_ID = "YOUR_HRO_AD_TAG_ID",//横版插屏图片
            HOR_HALF_VIDEO_AD_TAG_ID = "YOUR_HRO_HALF_VIDEO_AD_TAG_ID",//横版半屏插屏视频
            HOR_HALF_VIDEO_IMG_AD_TAG_ID = "YOUR_HRO_HALF_VIDEO_IMG_AD_TAG_ID";//横版半屏插屏图片

    /**
     * True from a successful load until the ad is shown or a load fails; showLoadedAd shows an ad
     * only while it is true.
     */
    private boolean isAdready = false;
    public Activity mActivity;
    /**
     * isImage and isHalf hold the last draw made by loadAd.
     */
    boolean isImage = true;
    boolean isHalf = true;
    /**
     * Kept so the retry after a failure and the reload after a close request the same orientation.
     */
    boolean isHorizontal = false;
    //竖版广告
    private MMAdFullScreenInterstitial mVerFullScreenInterstitialAd;
    private MMAdFullScreenInterstitial mVerHalfVideoInterstitialAd, mVerHalfVideoImgInterstitialAd, mVerInterstitialAd;
    //横板广告
    private MMAdFullScreenInterstitial mHorFullScreenInterstitialAd;
    private MMAdFullScreenInterstitial mHorHalfVideoInterstitialAd, mHorHalfVideoImgInterstitialAd, mHorInterstitialAd;
    private MutableLiveData<MMFullScreenInterstitialAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();


    public MutableLiveData<MMFullScreenInterstitialAd> getAd() {
        return mAd;
    }
    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }

    public FullScreenInterstitialViewModel(Application application) {
        super(application);
        // All eight loaders use the shared application from LynxBaseApp rather than the
        // constructor argument, and each gets onCreate below, so loadAd can call load on any of
        // them.
        mHorFullScreenInterstitialAd = new MMAdFullScreenInterstitial(LynxBaseApp.sApplication, HOR_AD_TAG_ID);
        // The vertical ids are resolved through ResManager by a string key.
        mVerFullScreenInterstitialAd = new MMAdFullScreenInterstitial(LynxBaseApp.sApplication, ResManager.getInstance().getValue("2131623942"));
        mHorInterstitialAd = new MMAdFullScreenInterstitial(LynxBaseApp.sApplication, "YOUR_HOR_INTERSTITIAL_AD_TAG_ID");
        mVerInterstitialAd = new MMAdFullScreenInterstitial(LynxBaseApp.sApplication, "YOUR_VER_INTERSTITIAL_AD_TAG_ID");

        mHorHalfVideoInterstitialAd = new MMAdFullScreenInterstitial(LynxBaseApp.sApplication, HOR_HALF_VIDEO_AD_TAG_ID);
        mHorHalfVideoImgInterstitialAd = new MMAdFullScreenInterstitial(LynxBaseApp.sApplication, HOR_HALF_VIDEO_IMG_AD_TAG_ID);
        mVerHalfVideoInterstitialAd = new MMAdFullScreenInterstitial(LynxBaseApp.sApplication, ResManager.getInstance().getValue("2131623940"));
        mVerHalfVideoImgInterstitialAd = new MMAdFullScreenInterstitial(LynxBaseApp.sApplication, ResManager.getInstance().getValue("2131623941"));
        Log.d(TAG, "FullScreenInterstitialViewModel: ");
        mHorFullScreenInterstitialAd.onCreate();
        mVerFullScreenInterstitialAd.onCreate();
        mHorInterstitialAd.onCreate();
        mVerInterstitialAd.onCreate();
        mHorHalfVideoInterstitialAd.onCreate();
        mHorHalfVideoImgInterstitialAd.onCreate();
        mVerHalfVideoInterstitialAd.onCreate();
        mVerHalfVideoImgInterstitialAd.onCreate();

    }

    public void setActivity(Activity activity) {
        Log.d(TAG, "setActivity: ");
        mActivity = activity;

    }

    /**
     * The parameter is a Boolean, so passing null throws a NullPointerException when it is unboxed
     * into the field.
     */
    public void loadAd(Boolean isHorizontal) {
        this.isHorizontal = isHorizontal;

        MMAdConfig intersConfig = new MMAdConfig();
        intersConfig.supportDeeplink = true;
        intersConfig.imageWidth = 1080;
        intersConfig.imageHeight = 1920;
        intersConfig.viewWidth = 100; // 期望view宽
        intersConfig.viewHeight = 1920; // 期望view高

        //插屏广告   --视频 or 图片
        int i = (int) (Math.random() * 100);
        isImage = true;
        if(i>AdManager.getInstance().getcodeValue1("InterstitiaAdisImage")){
            isImage = false;
        };
        //插屏广告  -- 半屏 or 全屏
        if (isImage) {
            isHalf = true;
        } else {
            isHalf = true;
            int j=(int) (Math.random() * 100);
            if(j>AdManager.getInstance().getcodeValue1("InterstitiaAdisHalf")){
                isHalf = false;
            };
        }
        Log.d(TAG, "initfullScreenInterstitialViewModel: " + "isImage:" + isImage + "isHalf:" + isHalf);

        // The orientation goes into the config and also picks the Hor or Ver loader below.
        if (isHorizontal) {//横屏
            intersConfig.interstitialOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
        } else {
            intersConfig.interstitialOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        }
        Log.d(TAG, "requestAd: ");

        // The config carries mActivity, which is null until setActivity has run.
        intersConfig.setInsertActivity(mActivity);
        // Each combination has its own loader: full video uses mHor/mVerFullScreen, full image
        // uses mHor/mVerInterstitialAd, half video uses the HalfVideo pair, and half image uses
        // the HalfVideoImg pair.
        if (!isHalf) {//全屏插屏广告
            if (!isImage) {//播放视频的全屏插屏
                if (isHorizontal)
                    mHorFullScreenInterstitialAd.load(intersConfig, mFullScreenInterstitialAdListener);
                else
                    mVerFullScreenInterstitialAd.load(intersConfig, mFullScreenInterstitialAdListener);
            } else {//播放图片的全屏插屏
                if (isHorizontal)
                    mHorInterstitialAd.load(intersConfig, mFullScreenInterstitialAdListener);
                else
                    mVerInterstitialAd.load(intersConfig, mFullScreenInterstitialAdListener);
            }
        } else {//半屏插屏广告
            if (!isImage) {//播放视频的半屏插屏
                if (isHorizontal)
                    mHorHalfVideoInterstitialAd.load(intersConfig, mFullScreenInterstitialAdListener);
                else
                    mVerHalfVideoInterstitialAd.load(intersConfig, mFullScreenInterstitialAdListener);
            } else {//播放图片的半屏插屏
                if (isHorizontal)
                    mHorHalfVideoImgInterstitialAd.load(intersConfig, mFullScreenInterstitialAdListener);
                else
                    mVerHalfVideoImgInterstitialAd.load(intersConfig, mFullScreenInterstitialAdListener);
            }
        }
    }

    /**
     * One listener instance serves all eight loaders, so a callback can't tell which loader
     * answered; it only updates the shared isAdready and LiveData state.
     */
    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
            Log.d(TAG, "onFullScreenInterstitialAdLoaded: ");
            // A null ad is reported with error code -100 and leaves isAdready unchanged, so any
            // earlier ready ad can still be shown.
            if (ad == null) {
                mAdError.setValue(new MMAdError(-100));
                return;
            }
            Log.d(TAG, "onFullScreenInterstitialAdLoaded11: ");

            // Set before publishing, so showLoadedAd can rely on mAd holding this ad.
            isAdready = true;
            mAd.setValue(ad);
        }

        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError error) {
            // Cleared so showLoadedAd will not show an ad after a failed load.
            isAdready = false;
            Log.d(TAG, "插屏广告没有准备好: ");
            Log.d(TAG, "onFullScreenInterstitialAdLoadError: " + error.errorMessage);
            mAdError.setValue(error);

            // Retries after 3000 ms with the last orientation. The kind is drawn again, so the
            // retry may use a different loader, and each further failure schedules another retry.
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAd(isHorizontal);
                }
            }, 3000);

        }
    };

    /**
     * Returns silently when IntersManager disallows interstitials; otherwise showLoadedAd runs 100
     * ms later through ThreadUtil, so readiness is checked at that moment rather than now.
     */
    public void showAd() {
        Log.d(TAG, "showAded: " + IntersManager.getInstance().canOpenInters);

        if (!IntersManager.getInstance().canOpenInters) {//判断是否开启插屏广告
            return;
        }
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoadedAd();
            }
        }, 100);
    }
    public void showLoadedAd() {
        if (isAdready) {
            Log.d(TAG, "showIntersAd: ");
            // A fresh interaction listener is attached to the held ad on every show.
            mAd.getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                @Override
                public void onAdShown(MMFullScreenInterstitialAd ad) {
                    Log.d(TAG, "onAdShown: ");
                    // Cleared as soon as the ad appears, so a second showAd can't show the same ad
                    // again; IntersManager.openInters is then notified.
                    isAdready = false;
                    IntersManager.getInstance().openInters();
                }

                @Override
                public void onAdClicked(MMFullScreenInterstitialAd ad) {
                    Log.d(TAG, "onAdClicked: ");
                }

                @Override
                public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                    Log.d(TAG, "onAdVideoComplete: ");
                }

                @Override
                public void onAdClosed(MMFullScreenInterstitialAd ad) {
                    Log.d(TAG, "onAdClosed: ");
                    // Closing starts the next load in the same orientation, so an ad can be ready
                    // for the next showAd.
                    loadAd(isHorizontal);
                }

                @Override
                public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                    Log.d(TAG, "onAdVideoSkipped: ");
                }

                @Override
                public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errCode, String errMsg) {
                    Log.d(TAG, "onAdRenderFail: ");

                }
            });
            // The ad is shown in mActivity, so setActivity must have supplied it.
            mAd.getValue().showAd(mActivity);
        } else {
            // Nothing is queued when no ad is ready; a later showAd must be called.
            Log.d(TAG, "广告没有准备好: ");
        }

    }

}
