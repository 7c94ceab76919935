/*
 * Keeps one banner loader for the ViewModel's lifetime. setActivity has to run first: it inflates
 * the template_ad layout and keeps its template_container. loadAd then hands that activity and
 * container to the loader and publishes either the loaded banner or the error into LiveData.
 * showAd attaches the container to the bottom of the window once, then asks the stored banner to
 * show itself.
 */
package my.ui;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.szkj.qqcgg.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.banner.MMAdBanner;
import com.xiaomi.ad.mediation.banner.MMBannerAd;

import my.floatView.Utils;

/**
 * Holds one banner loader. The loaded banner is shown in template_container, which showAd
 * attaches to the bottom of the activity's window.
 */
public class BannerAdViewModel extends AndroidViewModel {
    public static final String TAG = "MMAdBannerAdViewModel";

    private MMAdBanner mAdBanner;
    private Activity mActivity;
    private ViewGroup mAdContainer;

    private MutableLiveData<MMBannerAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();

    public BannerAdViewModel(Application application) {
        super(application);
        mAdBanner = new MMAdBanner(application, "YOUR_BANNER_AD_TAG_ID");
        mAdBanner.onCreate();
    }

    public void setActivity(Activity activity) {
        Log.d(TAG, "setActivity: ");
        mActivity = activity;
        View view = View.inflate(activity, Utils.getLayout(activity, "template_ad"), null);
        mAdContainer = view.findViewById(R.id.template_container);
    }

    public void loadAd() {
        Log.d(TAG, "loadAd: ");
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.setBannerActivity(mActivity);
        adConfig.setBannerContainer(mAdContainer);
        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(MMBannerAd ad) {
                Log.d(TAG, "onBannerAdLoaded: ");
                mAd.setValue(ad);
            }

            @Override
            public void onBannerAdLoadError(MMAdError error) {
                Log.d(TAG, "onBannerAdLoadError: " + error.errorMessage);
                // The error is only recorded. Nothing here retries, so mAd keeps the banner from
                // an earlier successful load, or stays null.
                mAdError.setValue(error);
            }
        });
    }

    public void showAd() {
        // Until a load has succeeded, showAd only logs and returns. It never starts a load itself.
        if (mAd.getValue() == null) {
            Log.d(TAG, "广告没有准备好: ");
            return;
        }
        // The container is attached only once. After the first show its parent is the window's
        // content, and adding a view that already has a parent would throw IllegalStateException.
        if (mAdContainer.getParent() == null) {
            // MATCH_PARENT width, WRAP_CONTENT height and Gravity.BOTTOM lay the container as a
            // full-width strip along the bottom edge, over the game's content.
            mActivity.getWindow().addContentView(mAdContainer, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        mAd.getValue().showAd();
    }
}
