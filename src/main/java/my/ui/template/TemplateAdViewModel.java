/*
 * Keeps one template-ad loader per ViewModel; subclasses choose the tag id. setActivity inflates
 * template_ad and keeps its template_container. loadAd passes that activity and container to the
 * loader and stores the loaded ad or the error in LiveData. showAd attaches the container at the
 * window's vertical centre on the first call, then shows the stored ad. loadAd before setActivity
 * sends a config with no activity.
 */
package my.ui.template;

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
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import my.floatView.Utils;

/**
 * Holds one template-ad loader. The loaded ad is shown in template_container, which showAd
 * attaches to the activity's window.
 */
public class TemplateAdViewModel extends AndroidViewModel {
    public static final String TAG = "MMAdTemplateAdViewModel";

    private MMAdTemplate mAdTemplate;
    private Activity mActivity;
    private ViewGroup mAdContainer;

    private MutableLiveData<MMTemplateAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();

    public TemplateAdViewModel(Application application) {
        // The public constructor uses a fixed tag id. Subclasses pass their own tag id through the
        // protected constructor, so one class can serve several ad slots.
        this(application, "YOUR_TEMPLATE_AD_TAG_ID");
    }

    protected TemplateAdViewModel(Application application, String tagId) {
        super(application);
        mAdTemplate = new MMAdTemplate(application, tagId);
        mAdTemplate.onCreate();
    }

    public void setActivity(Activity activity) {
        Log.d(TAG, "setActivity: ");
        mActivity = activity;
        View view = View.inflate(activity, Utils.getLayout(activity, "template_ad"), null);
        // Only template_container is kept. showAd later adds it to the window, and that works only
        // while it has no parent.
        mAdContainer = view.findViewById(R.id.template_container);
    }

    public void loadAd() {
        Log.d(TAG, "loadAd: ");
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.setTemplateActivity(mActivity);
        adConfig.setTemplateContainer(mAdContainer);
        mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(MMTemplateAd ad) {
                Log.d(TAG, "onTemplateAdLoaded: ");
                mAd.setValue(ad);
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                Log.d(TAG, "onTemplateAdLoadError: " + error.errorMessage);
                // Nothing retries after an error. mAd keeps the last loaded ad, or null.
                mAdError.setValue(error);
            }
        });
    }

    public void showAd() {
        // With no loaded ad, showAd logs and returns without starting a load.
        if (mAd.getValue() == null) {
            Log.d(TAG, "广告没有准备好: ");
            return;
        }
        // The container is attached once. On later calls it already has the content frame as
        // parent, and adding it again would throw.
        if (mAdContainer.getParent() == null) {
            // Gravity.CENTER with WRAP_CONTENT height centres the full-width container vertically
            // over the game's screen.
            mActivity.getWindow().addContentView(mAdContainer, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // The ad draws into the container given at load time, which is now on the window.
        mAd.getValue().showAd();
    }
}
