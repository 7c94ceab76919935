/*
 * An activity that shows a splash-screen ad in its own activity_splash layout and closes itself
 * when the ad fails or is dismissed. onCreate reads an optional timeout extra, creates the loader
 * and starts the request. The request hands the SDK the layout's container and the slogan's
 * background color.
 */
package my.ui.splashad;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.szkj.qqcgg.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public class SplashActivity extends Activity {
    private static String AD_TAG_ID = "YOUR_SPLASH_ACTIVITY_AD_TAG_ID";

    public static final String TAG = "MMAdSplashActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Intent intent = getIntent();
        // The timeout is 1000 ms unless the intent carries a "timeout" extra.
        timeout = intent.getIntExtra("timeout", timeout);
        mAdSplash = new MMAdSplash(this, AD_TAG_ID);
        mAdSplash.onCreate();
        Log.d(TAG, "onCreateSplashActivity: " );
        // requestAd runs last because it looks up views that exist only after setContentView.
        requestAd();
    }

    private MMAdSplash mAdSplash;
    private int timeout=1000;
    private void requestAd() {
        // Config the ad request parameters with MMAdConfig object
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;

        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;

        adConfig.splashAdTimeOut = timeout;

        adConfig.setSplashActivity(this);
        // 开屏广告的容器：container
        ViewGroup container =  findViewById(R.id.splash_container);
        adConfig.setSplashContainer(container);
         // The cast requires slogan_view_group's background to be a ColorDrawable; any other
         // drawable type throws ClassCastException.
         adConfig.sloganColor = ((ColorDrawable) findViewById(R.id.slogan_view_group).getBackground()).getColor();

// Load and show the splash-screen ad
        mAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdSkip() {
                Log.d(TAG, "onAdSkip: " );
            }

            @Override
            public void onError(MMAdError error) {
                Log.d(TAG, "onError: "+error.errorMessage );
                // The activity finishes on both error and dismissal, so it leaves in either
                // outcome; skip, show and click only log.
                finish();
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
                finish();
            }
        });
    }
}
