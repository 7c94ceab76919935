/*
 * Loads and shows rewarded video ads through the mediation SDK. It keeps the latest loaded ad in
 * LiveData and reports the outcome to a caller's callback. requestAd picks the horizontal or
 * vertical loader, and the shared load listener stores the ad and sets isAdready. showAd only
 * shows an ad when that flag is set; otherwise it schedules a reload in three seconds. The
 * interaction listener clears the flag once the ad is shown and reloads when the ad closes. It
 * passes true to the callback on completion and false on skip. requestAd and showAd both read
 * mActivity, so setActivity should be called first.
 */
package my.ui.rewardvideoad;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lynx.boot.utils.ThreadUtil;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class RewardVideoAdViewModel extends AndroidViewModel {
    private static String AD_TAG_ID = "YOUR_REWARD_VIDEO_AD_TAG_ID";
    private static String AD_HORIZONTAL_TAG_ID = "YOUR_REWARD_VIDEO_AD_TAG_ID";

    public static final String TAG = "MMAdRewardVideo";

    private MutableLiveData<MMRewardVideoAd> mAd = new MutableLiveData<>();
	// Listen to see whether or not an error occurs
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    /**
     * There are two loaders, one per orientation. Field initializers run after super(app), so
     * getApplication() already returns the application here.
     */
    private MMAdRewardVideo mAdRewardVideo = new MMAdRewardVideo(getApplication(), AD_TAG_ID);
    private MMAdRewardVideo mAdHorRewardVideo = new MMAdRewardVideo(getApplication(), AD_HORIZONTAL_TAG_ID);
    /**
     * This is set true only by a successful load. It is cleared when an ad is shown or when a load
     * returns a null ad, and showAd checks it before showing.
     */
    public boolean isAdready=false;
    /**
     * showAd stores this, and the interaction listener reads it when the video completes or is
     * skipped.
     */
    private Functioncc rewardCallback;
    public Activity mActivity;
    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public MutableLiveData<MMRewardVideoAd> getAd() {
        return mAd;
    }
    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }
    /**
     * This remembers the orientation of the last requestAd, so delayed and post-close reloads
     * reuse it.
     */
    public boolean isHorizontal=false;

    public RewardVideoAdViewModel(Application app) {
        super(app);
        // Both loaders are initialised here, before requestAd can call load on either of them.
        mAdRewardVideo.onCreate();
        mAdHorRewardVideo.onCreate();
    }

    // Retry loading the ad after 3 seconds
    public void delayrequestAd() {
        // The reload runs 3000 ms later. isHorizontal is read when the runnable runs, not when it
        // is posted.
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestAd(isHorizontal);
            }
        },3*1000);
    }

	public void showAd(Functioncc rewardCallback) {
        // Without a loaded ad, the call only schedules a reload. The callback is not stored and
        // nothing is shown, so the caller gets no answer for this request.
        if(!isAdready){
            // 视频广告没有准备好
            delayrequestAd();
            return;
        }
        this.rewardCallback = rewardCallback;
        Log.d(TAG, "showAd: " );
        Log.d(TAG, "showAd: "+this);
        Log.d(TAG, "showAdgetAd: "+getAd());
        Log.d(TAG, "showAdgetValue: "+getAd().getValue());
        Log.d(TAG, "showAd: " );
        Log.d(TAG, "showAd111: " );
        // The listener is attached before showAd so that events from this showing reach it and the
        // callback stored above.
        getAd().getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd ad) {
                Log.d(TAG, "onAdShown: ");
                // Clearing the flag stops a later showAd from reusing an ad that was already
                // displayed until a new load succeeds.
                isAdready=false;
            }

            @Override
            public void onAdClicked(MMRewardVideoAd ad) {
                Log.d(TAG, "onAdClicked: ");
            }

            @Override
            public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                Log.d(TAG, "onAdError: "+error);
                Log.d(TAG, "onAdError: "+error.errorMessage);
                Log.d(TAG, "onAdError: "+error.errorCode);
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd ad) {
                Log.d(TAG, "onAdVideoComplete: ");
                if (RewardVideoAdViewModel.this.rewardCallback!=null){
                    RewardVideoAdViewModel.this.rewardCallback.call(true);
                }
            }

            @Override
            public void onAdClosed(MMRewardVideoAd ad) {
                Log.d(TAG, "onAdClosed: ");
                // Closing starts a fresh load with the last orientation, which sets isAdready
                // again if it succeeds.
                requestAd(isHorizontal);
            }

            @Override
            public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                Log.d(TAG, "onAdReward: ");
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd ad) {
                Log.d(TAG, "onAdVideoSkipped: ");
                if (RewardVideoAdViewModel.this.rewardCallback!=null){
                    RewardVideoAdViewModel.this.rewardCallback.call(false);
                }
            }
        });
        getAd().getValue().showAd(mActivity);

    }

    /**
     * The Boolean argument is unboxed when assigned to the boolean field, so passing null throws
     * NullPointerException.
     */
    public void requestAd(Boolean isHorizontal) {
        this.isHorizontal=isHorizontal;
        Log.d(TAG, "requestAd111" );
        // Config the ad request parameters with MMAdConfig object
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;

        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;

        adConfig.rewardCount = 5;  // 奖励数量
        adConfig.rewardName = "金币";  // 奖励名字
        adConfig.userId = "test1234";
// Load the rewarded video ad
        adConfig.setRewardVideoActivity(mActivity);
        // true loads through the horizontal tag's loader and false through the vertical one; both
        // report to mRewardVideoAdListener.
        if (isHorizontal){
            Log.d(TAG, "requestAd222" );
            mAdHorRewardVideo.load(adConfig, mRewardVideoAdListener);
        }else {
            Log.d(TAG, "requestAd333" );
            mAdRewardVideo.load(adConfig, mRewardVideoAdListener);
        }
    }

    /**
     * Both loaders share this listener, so mAd holds the ad from whichever orientation loaded
     * last.
     */
    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd rewardVideoAd) {
            Log.d(TAG, "onRewardVideoAdLoaded: ");
            // A null ad counts as a failure. Error code -100 is posted, the flag is cleared and a
            // retry is scheduled in three seconds.
            if (rewardVideoAd != null) {
                Log.d(TAG, "onRewardVideoAdLoaded: ad != null ");
                mAd.setValue(rewardVideoAd);
                Log.d(TAG, "onRewardVideoAdLoaded: "+mAd.getValue());
                isAdready=true;
            } else {
                Log.d(TAG, "onRewardVideoAdLoaded: ad == null ");
                // Load error
                mAdError.setValue(new MMAdError(-100));
                isAdready=false;
                Log.d(TAG, "视频广告没有准备好" );
                delayrequestAd();
            }
        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError error) {
            Log.d(TAG, "onRewardVideoAdLoadError: ");
            // Load errors are only posted to mAdError. isAdready keeps its previous value and no
            // retry is scheduled here.
            mAdError.setValue(error);
        }
    };

    @Override
    protected void onCleared() {
        Log.d(TAG, "onCleared: " );
    }

    // Called with true when the video completes, false when it is skipped
    public interface Functioncc {
        void call(boolean isComplete);
    }
}
