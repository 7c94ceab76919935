/*
 * Plays every public ad call of AdManager once, in the game's order, on a Robolectric activity.
 * Each step is announced by a log line, and idle advances the main looper so that delayed loads
 * and shows happen between steps. The config comes from Game's local server.
 */
package my.Manager;

import static my.Manager.Game.idle;

import android.app.Activity;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import my.ui.splashad.SplashActivity;

/**
 * The game's part, played under Robolectric: the app starts from the manifest, a plain Activity
 * stands for the game's screen, and each step's log lines show what happened. Not a test: run it
 * with -Dtest=GameExample.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    private static final String TAG = "GameExample";

    @Test
    public void play() throws Exception {
        // The server has to be running before handleJson fetches the config. Unlike Game's setup,
        // the AdManager, IntersManager and HandlerPostActivity singletons are not reset here.
        Game.serve(Game.stubConfig());
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager ads = AdManager.getInstance();
        Log.d(TAG, "setActivity, initAd, handleJson");
        ads.setActivity(game);
        ads.initAd();
        ads.handleJson("showbanner");
        // Advances the main looper's clock by 3 s so that the posted loads from initAd finish
        // before the first show.
        idle(3000);
        Log.d(TAG, "showbanner");
        ads.showbanner();
        Log.d(TAG, "showtemplateAd");
        ads.showtemplateAd();
        Log.d(TAG, "showYuans");
        ads.showYuans("level_end");
        Log.d(TAG, "showInterstitilaAd");
        ads.showInterstitilaAd("level_end");
        // Gives the interstitial's posted show 1 s of looper time before the next step.
        idle(1000);
        Log.d(TAG, "showintersAndyuans (the interstitial waits out its cooldown)");
        ads.showintersAndyuans("level_end");
        idle(1000);
        Log.d(TAG, "openReward");
        ads.openReward("reward_double", isComplete -> Log.d(TAG, "reward callback: " + isComplete));
        // Gives the reward flow 6 s of looper time, so its callback can log before the login step.
        idle(6000);
        Log.d(TAG, "showLogin");
        ads.showLogin();
        idle(2000);
        Log.d(TAG, "toast: " + ShadowToast.getTextOfLatestToast());
        Log.d(TAG, "showCompanyInfo");
        ads.showCompanyInfo();
        idle(4000);
        // Each placeholder ad carries one "Ad" label, so this counts the ads still on the window.
        Log.d(TAG, "ads on the game's screen: " + Game.find(game, "Ad").size());
        Log.d(TAG, "launch SplashActivity");
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(4000);
        // GameExample does not extend Game, so Game's @After never runs and the server has to be
        // stopped here.
        Game.server.stop(0);
    }
}
