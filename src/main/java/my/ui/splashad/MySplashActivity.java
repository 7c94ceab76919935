/*
 * Loads a splash-screen ad through the mediation SDK from a view model rather than an activity. A
 * view inflated from the activity_splash layout supplies the ad container. setActivity or init
 * supplies the activity, reads an optional timeout extra from its intent, creates the splash
 * loader and immediately requests an ad. The interaction callbacks only log, so nothing here ends
 * the screen or discards the inflated view.
 */
package my.ui.splashad;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.AndroidViewModel;

import com.szkj.qqcgg.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import my.floatView.Utils;

public class MySplashActivity extends AndroidViewModel {
    private static String AD_TAG_ID = "YOUR_SPLASH_AD_TAG_ID";

    public static final String TAG = "MMAdSplashActivity";
    public MySplashActivity(Application application) {
        super(application);
        this.mApplication=application;
        Log.d(TAG, "MySplashActivity: ");
    }
    public Application mApplication;
    public Activity mActivity;
    public void setActivity(Activity activity) {
        mActivity = activity;
        // Setting the activity starts the whole load at once through init.
        init(mActivity);
    }

    public void init(Activity activity) {
        Log.d(TAG, "setActivity: " );
        mActivity = activity;
        // The layout id is looked up by name through Utils. The view is inflated with no parent,
        // so this code does not attach the container it later hands to the SDK to the activity.
        popupView = View.inflate(activity, Utils.getLayout(activity,"activity_splash"), null);
        Intent intent = mActivity.getIntent();
        // An intent extra named "timeout" overrides the 10 000 ms default; without it, the current
        // value is kept.
        timeout = intent.getIntExtra("timeout", timeout);
        // Each init call builds a new loader, replacing any earlier one.
        mAdSplash = new MMAdSplash(mApplication, AD_TAG_ID);
        mAdSplash.onCreate();
        Log.d(TAG, "onCreateSplashActivity: " );
        requestAd();
    }

    private MMAdSplash mAdSplash;
    private int timeout=10*1000;
    View popupView=null;

    public void requestAd() {
        Log.d(TAG, "requestAd: " );
        // Config the ad request parameters with MMAdConfig object
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;

        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;

        Log.d(TAG, "requestAd11: " );
        adConfig.splashAdTimeOut = timeout;
        Log.d(TAG, "requestAd22: " );
        adConfig.setSplashActivity(mActivity);
        Log.d(TAG, "requestAd33: " );
        // 开屏广告的容器：container
        ViewGroup container = popupView.findViewById(R.id.splash_container);
        adConfig.setSplashContainer(container);
        // The slogan color is fixed at 0 here, whereas SplashActivity reads it from its layout's
        // background.
        adConfig.sloganColor = 0;
        Log.d(TAG, "requestAd333: " );
// Load and show the splash-screen ad
        mAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdSkip() {
                Log.d(TAG, "onAdSkip: " );
            }

            @Override
            public void onError(MMAdError error) {
                Log.d(TAG, "onError: "+error.errorMessage );
                Log.d(TAG, error.errorMessage);
                Log.d(TAG, "onError11: "+error.errorMessage);
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow: " );
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "onAdClicked: " );
            }

            @Override
            public void onAdDismissed() {
                Log.d(TAG, "onAdDismissed: " );
            }
        });
    }
}
