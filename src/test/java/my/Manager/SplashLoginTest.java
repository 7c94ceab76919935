/*
 * Covers the ads outside the game's screen and the login. The manifest's launcher splash shows an
 * ad and then finishes. The timeout extra replaces the default, initSplash loads its own splash
 * ad, and the feed ad loads 2 s after init. It also checks the logo overlay's timing and the toast
 * that turns away a second login tap.
 */
package my.Manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.szkj.qqcgg.mi.R;
import com.xiaomi.ad.mediation.MMAdStandIn;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import my.ui.feedad.FeedAdViewModel;
import my.ui.splashad.MySplashActivity;
import my.ui.splashad.SplashActivity;

public class SplashLoginTest extends Game {

    @Test
    public void theLauncherActivityLoadsASplashAdAndTheTimeoutExtraReplacesTheDefault() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher activity is SplashActivity.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ViewGroup container = splash.findViewById(R.id.splash_container);
        // After one LOAD_MILLIS the splash ad is in its container.
        idle(MMAdStandIn.LOAD_MILLIS);
        assertEquals(1, container.getChildCount());
        // SHOW_MILLIS later the ad has been removed and the activity is finishing.
        idle(MMAdSplash.SHOW_MILLIS);
        assertEquals("dismissed", 0, container.getChildCount());
        assertTrue(splash.isFinishing());

        // 100 ms is shorter than LOAD_MILLIS (500), so the timeout fires before the ad arrives and
        // leads to the error path.
        launch.putExtra("timeout", 100);
        splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        idle(MMAdStandIn.LOAD_MILLIS);
        assertEquals(1, logged(SplashActivity.TAG, "onError: splash ad timed out"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void initSplashLoadsASplashAdIntoTheInflatedLayout() {
        ads.initSplash();
        idle(MMAdStandIn.LOAD_MILLIS);
        // One onAdShow line after one LOAD_MILLIS shows that the load reached an activity and a
        // container.
        assertEquals(1, logged(MySplashActivity.TAG, "onAdShow: "));
    }

    @Test
    public void theFeedLoadsTwoSecondsAfterInitAndPublishesTheFirstAd() throws Exception {
        ads.initFeedAdViewModel();
        // getDeclaredField with setAccessible reads the field whatever its access modifier.
        Field field = AdManager.class.getDeclaredField("feedAdViewModel");
        field.setAccessible(true);
        FeedAdViewModel feed = (FeedAdViewModel) field.get(ads);
        // Nothing is published at 1.9 s, and the ad is there at 2.0 s plus LOAD_MILLIS, so the
        // load starts about 2 s after init.
        idle(1900);
        assertNull(feed.getAd().getValue());
        idle(100 + MMAdStandIn.LOAD_MILLIS);
        assertNotNull(feed.getAd().getValue());
    }

    @Test
    public void theBrandLogoOverlayShowsAfter100msAndHidesAt3s() {
        ads.showCompanyInfo();
        idle(150);
        ViewGroup content = game.findViewById(android.R.id.content);
        // The overlay is the last child added to the content frame.
        View overlay = content.getChildAt(content.getChildCount() - 1);
        assertTrue(overlay instanceof RelativeLayout);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // At about 3150 ms the overlay is hidden. It is made INVISIBLE, not removed, so it keeps
        // its place.
        idle(3000);
        assertEquals(View.INVISIBLE, overlay.getVisibility());
    }

    @Test
    public void showLoginSignsInAndASecondTapWhilePendingIsTurnedAway() {
        ads.showLogin();
        // The second tap comes while the first login is still pending, so it only gets the warning
        // toast.
        ads.showLogin();
        assertEquals("正在执行，请不要重复操作", ShadowToast.getTextOfLatestToast());
        // After LOGIN_MILLIS the pending login completes, and the success toast replaces the
        // warning.
        idle(MiCommplatform.LOGIN_MILLIS);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }
}
