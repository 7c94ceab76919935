/*
 * Builds a feed-ad loader for one ad slot from a fixed list, inflates a layout once an activity is
 * supplied, and requests a single feed ad. The result goes out through two LiveData fields, one
 * for the ad and one for the error. The constructor creates the loader for the first slot.
 * setActivity must run before requestAd, because the request config carries the activity and
 * renderAd reads the views that setActivity looks up.
 */
package my.ui.feedad;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.szkj.qqcgg.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import my.floatView.Utils;

public class FeedAdViewModel extends AndroidViewModel {
    public static final String TAG = "MMAdFeedAdViewModel";

    public Application mApplication;

    private List<String> feedIdList;
    private Activity mActivity;

    private MMAdFeed mmAdFeed;

    private ViewGroup mAdViewContainer;
    private ViewGroup mDownloadLayout;
    private View mView;

    private ViewGroup mAdContent;
    private TextView mCTAView;
    private TextView mTvAdContent;

    private LinearLayout floatView;
    private FrameLayout.LayoutParams layoutParams;

    private MutableLiveData<MMFeedAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();


    public FeedAdViewModel(Application application) {
        super(application);
        mApplication = application;
        // Slot ids indexed by initAdFeed: the constructor uses index 0, and any index outside 0..2
        // makes get throw an IndexOutOfBoundsException.
        feedIdList = Arrays.asList("YOUR_FEED_AD_TAG_ID_1","YOUR_FEED_AD_TAG_ID_2","YOUR_FEED_AD_TAG_ID_3");
        initAdFeed(0);
    }


    /**
     * feedactivity 设置
     */
    public void setActivity(Activity activity) {
        Log.d(TAG, "setActivity: ");
        mActivity = activity;
        // The layout id is resolved by name at runtime through Utils, and the view is inflated
        // with no parent, so it is not attached to any window here.
        int feedId = Utils.getLayout(mActivity,"fragment_feed_ad");
        View view = View.inflate(activity, feedId, null);

        mView = view;
        // These three lookups fill the fields renderAd reads; if a load succeeds before
        // setActivity has run, renderAd collects null entries.
        mAdContent = mView.findViewById(R.id.view_ad_view);
        mCTAView = mView.findViewById(R.id.view_ad_cta);
        mAdViewContainer = view.findViewById(R.id.template_container);

    }

    public MutableLiveData<MMFeedAd> getAd() {
        return mAd;
    }

    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }


    /**
     * 广告 feedad初始化
     */
    public void initAdFeed(int index) {
        Log.d(TAG, "initAdFeed: ");
        // Each call builds a new loader and overwrites mmAdFeed, so later requestAd calls use the
        // slot chosen last; onCreate runs before any load can use it.
        mmAdFeed = new MMAdFeed(getApplication(), feedIdList.get(index));
        mmAdFeed.onCreate();
    }

    private void onAdLoaded(MMFeedAd ad) {

        renderAd(ad);
    }
    public void requestAd() {
        Log.d(TAG, "requestAd: ");
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 240;
        adConfig.imageHeight = 240;

        // Together with the 240 by 240 image size, this asks for exactly one ad per request.
        adConfig.adCount = 1;
        adConfig.setFeedActivity(mActivity);
        mmAdFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
            //请求成功回调
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> ads) {
                Log.d(TAG, "onFeedAdLoaded: ");
                // A null or empty result is reported as an error with code -100 instead of an ad,
                // and nothing is rendered.
                if (ads == null || ads.size() == 0) {
                    mAdError.setValue(new MMAdError(-100));
                    return;
                }
                // Only the first ad is kept, and it is published before renderAd runs; setValue
                // throws unless it is called on the main thread, so this relies on the callback
                // arriving there.
                mAd.setValue(ads.get(0));
                onAdLoaded(ads.get(0));

            }

            //请求失败回调
            @Override
            public void onFeedAdLoadError(MMAdError error) {
                mAdError.setValue(error);
            }
        });
    }



    /**
     * Puts the content view and the call-to-action view found by setActivity into one-element
     * lists, and creates a FrameLayout params object of size 0 by 0.
     */
    private void renderAd(MMFeedAd ad) {
        Log.d(TAG, "renderAd: ");
        List<View> content = new ArrayList<>();
        content.add(mAdContent);
        List<View> cta = new ArrayList<>();
        cta.add(mCTAView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);

    }

    private void setCompsImgVisibility(int visibility) {
    }
}
