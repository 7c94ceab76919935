/*
 * Manages the app's ad and login features through one shared instance, each gated by a remote
 * config map. GetJson fills codeValueDictionary from an "adControl" JSON array, and each value has
 * the form "switch+percent", such as "1+30". Every show method checks the first segment through
 * getcodeValue0, then rolls against the percentage through getcodeValue1Random before calling its
 * view model. setActivity must come before initAd, because the view models and toasts use
 * mActivity, and the view models stay null until initAd's delayed runnable has run.
 */
package my.Manager;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.lynx.boot.overwrite.LynxBaseApp;
import com.lynx.boot.utils.ThreadUtil;
import com.szkj.qqcgg.mi.R;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.ArrayList;
import java.util.List;

import my.Json.AdControl;
import my.Json.HttpURLConnectionUtil;
import my.Json.JsonTest;
import my.floatView.Utils;
import my.ui.BannerAdViewModel;
import my.ui.feedad.FeedAdViewModel;
import my.ui.fullscreenInterstitialad.FullScreenInterstitialViewModel;
import my.ui.rewardvideoad.RewardVideoAdViewModel;
import my.ui.splashad.MySplashActivity;
import my.ui.template.TemplateAdViewModel;
import my.ui.template.TemplateAdViewModelYuans;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {
    public static final String TAG = "MMAdManager";
    public static AdManager _instance;

    /**
     * Lazily creates the single instance on first call; the other managers in this package reach
     * AdManager only through here.
     */
    public static AdManager getInstance() {
        if (_instance == null) {
            _instance = new AdManager();
        }
        return _instance;
    }

    public Activity mActivity = null;
    List<String> adList = new ArrayList<String>();

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * Created in initReward about one second after initAd; calling openReward, showAd or showAdNew
     * before then dereferences null.
     */
    public RewardVideoAdViewModel mViewModel;
    private FullScreenInterstitialViewModel fullScreenInterstitialViewModel;
    private MySplashActivity mySplashActivity;
    private RewardVideoAdViewModel.Functioncc functioncc;
    private FeedAdViewModel feedAdViewModel;
    private TemplateAdViewModel templateAdViewModel;
    private TemplateAdViewModelYuans templateAdYuansViewModel;
    private BannerAdViewModel bannerViewModel;
    private boolean isHorizontal = false;
    private RelativeLayout floatView;//水印view
    private FrameLayout.LayoutParams layoutParams;//将要被添加的View的layoutParams


    private String httpcUrl = "http://ads-config.example/channel/xiaomi/config.json";

    /**
     * The counter handler is created at once so IntersManager.openInters can post to it, while the
     * view models are built one second later on ThreadUtil's delayed queue. Template, native and
     * interstitial models load after a further second, and banner and reward models request their
     * ads as soon as they are built.
     */
    public void initAd() {
        HandlerPostActivity.getInstance().init();
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                initfullScreenInterstitialViewModel();
                initTemplateAdViewModel();
                initTemplateAdYuansViewModel();
                initBannerViewModel();
                initReward();
            }
        }, 1000);
    }

    /**
     * 小米账号登录
     */
    public void showLogin() {
        // Login runs only when the "showLogin" switch is non-zero and the random roll passes;
        // onUserAgreed is called before miLogin on the same activity.
        Log.d(TAG, "showLogin: ");
        if (getInstance().getcodeValue0("showLogin") == 0) {
            return;
        }
        //2、产生随机数
        if (!getcodeValue1Random("showLogin")) {
            return;
        }
        MiCommplatform.getInstance().onUserAgreed(mActivity);
        MiCommplatform.getInstance().miLogin(mActivity, getInstance().loginProcessListener);
    }

    private static MiAccountInfo accountInfo;

    public OnLoginProcessListener loginProcessListener = new OnLoginProcessListener() {
        @Override
        public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
            // Only code 0 stores the account, in a static field shared by all instances; the
            // listed failure codes only show a toast.
            switch (code) {
                case 0:
                    Log.d(TAG, "finishLoginProcess: ");
                    miAccountInfo.getUid();
                    accountInfo = miAccountInfo;
                    toast("登录成功");
                    break;
                case -18006://重复登录
                    Log.d(TAG, "finishLoginProcess: ");
                    toast("正在执行，请不要重复操作");
                    break;
                case -12://取消登录
                    Log.d(TAG, "finishLoginProcess: ");
                    toast("取消登录");
                    break;
                case -102:
                    Log.d(TAG, "finishLoginProcess: ");
                    toast("登陆失败");
                    break;
                // Any result code not listed here is ignored silently.
                default:
                    break;
            }
        }
    };

    /**
     * Builds a full-screen overlay from the loading layout and adds it above the activity content
     * with bottom gravity. Each call adds a new view and replaces the floatView reference, so
     * earlier overlays stay attached.
     */
    public void showCompanyInfoLoding() {
        Log.d(TAG, "setActivity: ");
        View.inflate(mActivity, Utils.getLayout(mActivity, "loading"), null);
        floatView = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.loading, null);
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.BOTTOM;
        mActivity.getWindow().addContentView(floatView, layoutParams);
        floatView.setVisibility(View.VISIBLE);
    }

    /**
     * 品牌logo
     */
    public void showCompanyInfo() {
        Log.d(TAG, "showCompanyInfo: ");
        if (getInstance().getcodeValue0("showCompanyInfo") == 0) {
            return;
        }
        //2、产生随机数
        if (!getcodeValue1Random("showCompanyInfo")) {
            return;
        }
        // The overlay is added after 100 ms and hidden at 3000 ms, so it is visible for about 2.9
        // seconds; it is only made invisible, not removed.
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                showCompanyInfoLoding();
            }
        }, 100);
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This relies on the 100 ms runnable having already set floatView, which the
                // shorter delay provides.
                floatView.setVisibility(View.INVISIBLE);
            }
        }, 3000);
    }

    private void toast(String str) {
        Toast.makeText(mActivity, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Resolves the string resource through mActivity, so the activity must be set.
     */
    private void toast(int msgId) {
        Toast.makeText(mActivity, mActivity.getResources().getString(msgId), Toast.LENGTH_SHORT).show();
    }

    /**
     * Maps config codes to raw "switch+percent" strings; entries are only added or overwritten by
     * GetJson, never removed.
     */
    public JSONObject codeValueDictionary = new JSONObject();
    public  JSONObject jsonObject = null;
    JsonTest jsonTest = new JsonTest();
    /**
     * Returns the raw config string, or null when the key is missing, because the JSONException is
     * caught.
     */
    public String getcodeValue(String keyName){
        String str = null;
        try {
            str = (String) codeValueDictionary.get(keyName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 配置值的第一段（开关）
     */
    public int getcodeValue0( String keyName) {
        // Splits on a literal '+' and parses the first segment, so "1+30" gives 1. A missing key
        // gives 0, so unconfigured features stay off.
        int value = 0;
        try {
            String str = (String)codeValueDictionary.get(keyName);
            String[] splitStr = str.split("[+]");
            value = Integer.parseInt(splitStr[0]);
        } catch (JSONException e) {
            Log.d(TAG, "getcodeValue0Error: "+keyName);
            e.printStackTrace();
        }
        return value;
    }
    public int getcodeValue1( String keyName) {

        // Parses the second segment, so "1+30" gives 30; a missing key gives 0.
        int value = 0;
        try {
            String str = (String)codeValueDictionary.get(keyName);
            String[] splitStr = str.split("[+]");
            value = Integer.parseInt(splitStr[1]);
        } catch (JSONException e) {
            Log.d(TAG, "getcodeValue1Error:"+keyName);
            e.printStackTrace();
        }
        return value;
    }
    public boolean getcodeValue1Random( String keyName) {
        // ran is drawn from 0 to 99 inclusive and passes when ran <= temp. With temp 30, 31 of 100
        // values pass. With temp 0, only a roll of 0 passes, and with temp of 99 or more every
        // roll passes.
        int temp = getcodeValue1(keyName);
        int ran = (int)(Math.random()*100);
        Log.d(TAG, "getcodeValue1Random keyName: "+keyName+"  ran: "+ran+"  temp: "+temp);
        if (ran <= temp)
            return true;
        else
            return false;
    }
    public boolean handleJson(String keyName){
        // Fetches the config over HTTP from the URL stored in ResManager and merges it into the
        // shared dictionary before the key is looked up.
        String json = HttpURLConnectionUtil.doGet( ResManager.getInstance().getValue("2131623939"));
        Log.d(TAG, "HookdevshowIntersAd: " +json);
        jsonTest.logAdControl(json);
        GetJson(json);
        int ran = 0;
        int temp = 0;
        boolean isRan = false;
        try {
            String str = (String)codeValueDictionary.get(keyName);
            String[] splitStr = str.split("[+]");
            // A first segment of "0" turns the feature off without rolling.
            if (splitStr[0].equals("0")) {
                Log.d(TAG, "Hook广告配置没有广告: " + keyName + "json: " +str);
                return false;
            }else {
                Log.d(TAG, "Hook广告配置有广告: " + keyName + "json: " +splitStr[1]);
                ran = (int)(Math.random()*100);
                Log.d(TAG, "Hook广告配置有广告Ad随机数: " + keyName + "json: " +ran);
                temp = Integer.parseInt(splitStr[1]);

            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing key makes this method return true, the opposite of getcodeValue0, which
            // treats a missing key as off.
            return true;
        }
        // This uses a strict comparison, unlike getcodeValue1Random, so temp 30 passes 30 of 100
        // rolls and temp 0 never passes.
        if (ran < temp )
            isRan = true;
        else
            isRan = false;
        return isRan;
    }
    public void GetJson(String jsonstr) {
        try {
            // Any parse error skips the rest of the array, but entries already put in earlier
            // iterations stay in the dictionary.
            jsonObject = new JSONObject(jsonstr);
            //获取adControl下的数据；
            JSONArray ja = jsonObject.getJSONArray("adControl");
            for(int j = 0; j<ja.length();j++) {
                JSONObject json = ja.getJSONObject(j);
                AdControl adControl = new AdControl(json.getString("code"), json.getString("value"));
                Log.d("HookMMAddev", "test44: " + adControl);
                // A repeated code overwrites the earlier value, so the last entry in the array
                // wins.
                codeValueDictionary.put(adControl.getCode(), adControl.getValue());
            }
            Log.d("HookMMAddev", "test: " + codeValueDictionary.get("1"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One-method callback that reports whether an ad can be shown.
     */
    public interface Functioncc{
        void call(boolean canshow);
    };

    /**
     * 开屏
     */
    void initSplash() {
        // Builds the splash view model through the application factory and binds it to the current
        // activity; nothing here loads or shows it.
        mySplashActivity = new ViewModelProvider.AndroidViewModelFactory(LynxBaseApp.sApplication).create(MySplashActivity.class);
        mySplashActivity.setActivity(mActivity);
    }

    void splash() {
    }

    /**
     * 模板
     */
    public void showtemplateAd() {
        // Same two-step gate as the other show methods: the switch must be non-zero, then the
        // percentage roll must pass.
        if (getcodeValue0("showtemplateAd") == 0) {
            return;
        }
        //2、产生随机数
        if (!getcodeValue1Random("showtemplateAd")) {
            return;
        }
        templateAdViewModel.showAd();
    }


    public void showYuans(String keyName) {
        Log.d(TAG, "showYuans: ");
        // Two gates apply in turn: the shared "showYuans" entry, then the caller's keyName. Both
        // rolls must pass, so 50% and 40% give about 20%.
        if (getcodeValue0("showYuans") == 0) {
            return;
        }
        //2、产生随机数
        if (!getcodeValue1Random("showYuans")) {
            return;
        }
        if (getcodeValue0(keyName) == 0) {
            return;
        }
        //2、产生随机数
        if (!getcodeValue1Random(keyName)) {
            return;
        }
        templateAdYuansViewModel.showAd();
    }

    public void showYuansInterval() {
    }

    /**
     * 插屏
     */
    public void showInterstitilaAd(String keyName) {
        Log.d(TAG, "showInterstitilaAd1: ");
        // Like showYuans, this checks the shared "showInterstitilaAd" key and then the caller's
        // keyName before showing the full-screen interstitial.
        if (getcodeValue0("showInterstitilaAd") == 0) {
            return;
        }
        //2、产生随机数
        if (!getcodeValue1Random("showInterstitilaAd")) {
            return;
        }
        Log.d(TAG, "showInterstitilaAd2: ");

        if (getcodeValue0(keyName) == 0) {
            return;
        }
        //2、产生随机数
        if (!getcodeValue1Random(keyName)) {
            return;
        }
        fullScreenInterstitialViewModel.showAd();
    }

    /**
     * 横幅
     */
    public void showbanner() {
        if (getcodeValue0("showbanner") == 0) {
            return;
        }
        //2、产生随机数
        if (!getcodeValue1Random("showbanner")) {
            return;
        }
        bannerViewModel.showAd();
    }




    /**
     * 插屏与原生
     */
    public void showintersAndyuans(String keyName){
        // Rolls on its own key and on keyName before delegating to showYuans and
        // showInterstitilaAd.
        if (getcodeValue0("showintersAndyuans") == 0) {
            return;
        }
        //2、产生随机数
        if (!getcodeValue1Random("showintersAndyuans")) {
            return;
        }
        if (getcodeValue0(keyName) == 0) {
            return;
        }
        //2、产生随机数
        if (!getcodeValue1Random(keyName)) {
            return;
        }
        // Each delegate rerolls keyName independently along with its own shared key. The native
        // and interstitial ads are therefore decided separately, and neither, one or both may
        // show.
        showYuans(keyName);
        showInterstitilaAd(keyName);

    }

    /**
     * 激励
     */
    public void openReward(String keyName, RewardVideoAdViewModel.Functioncc functioncc){
        // Only the caller's keyName gates the reward ad; there is no shared reward switch. The
        // callback is passed on to the view model.
        if (getcodeValue0(keyName) == 0) {
            return;
        }
        //2、产生随机数
        if (!getcodeValue1Random(keyName)) {
            return;
        }
        mViewModel.showAd(functioncc);
    }

    void initReward() {
        mViewModel =
            new ViewModelProvider.AndroidViewModelFactory(LynxBaseApp.sApplication)
                .create(RewardVideoAdViewModel.class);
        mViewModel.setActivity(mActivity);
        // isHorizontal is never changed in this class, so the reward ad is always requested as not
        // horizontal.
        mViewModel.requestAd(isHorizontal);
    }

    void initTemplateAdViewModel() {
        templateAdViewModel = new ViewModelProvider.AndroidViewModelFactory(LynxBaseApp.sApplication)
                .create(TemplateAdViewModel.class);
        templateAdViewModel.setActivity(mActivity);
        // The load waits another second after the model is created, two seconds after initAd.
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                templateAdViewModel.loadAd();
            }
        }, 1000);

    }

    void initTemplateAdYuansViewModel() {
        templateAdYuansViewModel = new ViewModelProvider.AndroidViewModelFactory(LynxBaseApp.sApplication)
                .create(TemplateAdViewModelYuans.class);
        templateAdYuansViewModel.setActivity(mActivity);
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                templateAdYuansViewModel.loadAd();
            }
        }, 1000);

    }

    void initBannerViewModel() {
        bannerViewModel = new ViewModelProvider.AndroidViewModelFactory(LynxBaseApp.sApplication)
                .create(BannerAdViewModel.class);
        bannerViewModel.setActivity(mActivity);
        // Unlike the template models, the banner loads immediately on creation.
        bannerViewModel.loadAd();
    }

    /**
     * The feed ad request waits two seconds after the model is created.
     */
    void initFeedAdViewModel() {
        feedAdViewModel = new ViewModelProvider.AndroidViewModelFactory(LynxBaseApp.sApplication)
                .create(FeedAdViewModel.class);
        feedAdViewModel.setActivity(mActivity);
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                feedAdViewModel.requestAd();
            }
        }, 2000);
    }

    void initfullScreenInterstitialViewModel() {
        fullScreenInterstitialViewModel = new ViewModelProvider.AndroidViewModelFactory(LynxBaseApp.sApplication)
                .create(FullScreenInterstitialViewModel.class);
        fullScreenInterstitialViewModel.setActivity(mActivity);

        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                fullScreenInterstitialViewModel.loadAd(isHorizontal);
            }
        }, 1000);
    }

    void showAd() {
        Log.d(TAG, "showAd: ");
        Log.d(TAG, "showAd111: ");
        Log.d(TAG, "showAd: " + mViewModel);
        // getAd().getValue() must hold a loaded MMRewardVideoAd. The call below throws on null.
        Log.d(TAG, "showAdgetAd: " + mViewModel.getAd());
        Log.d(TAG, "showAdgetValue: " + mViewModel.getAd().getValue());
        Log.d(TAG, "showAdend: ");
        // The listener only logs events, apart from clearing the LiveData value once the ad has
        // been shown.
        mViewModel.getAd().getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                // Clearing the value once shown means a later showAd finds null until the view
                // model loads a new ad.
                mViewModel.getAd().setValue(null);
                Log.d(TAG, "onAdShown: ");
            }

            @Override
            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                Log.d(TAG, "onAdClicked: ");
            }

            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                Log.d(TAG, "onAdError: ");
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                Log.d(TAG, "onAdVideoComplete: ");
            }

            @Override
            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                Log.d(TAG, "onAdClosed: ");
            }

            @Override
            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                Log.d(TAG, "onAdReward: ");
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                Log.d(TAG, "onAdVideoSkipped: ");
            }
        });
        Log.d(TAG, "showAd: " + mViewModel);
        Log.d(TAG, "showAdgetAd: " + mViewModel.getAd());
        Log.d(TAG, "showAdgetValue: " + mViewModel.getAd().getValue());
        Log.d(TAG, "showAdend: ");
        // Shows on the view model's own activity, not on AdManager's mActivity.
        mViewModel.getAd().getValue().showAd(mViewModel.mActivity);
  }
    void showAdNew() {
        Log.d(TAG, "showAd");
        // Shows the loaded ad on AdManager's activity without attaching a listener, so the
        // LiveData value is not cleared afterwards.
        mViewModel.getAd().getValue().showAd(mActivity);
        Log.d(TAG, "showAd11");
    }
}
