/*
 * Shows banner, template, native and interstitial ads through AdManager and counts their "Ad"
 * labels on the game's window. It also checks that a dictionary value with switch 0 suppresses
 * every one of those calls.
 */
package my.Manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;

public class ShowAdsTest extends Game {

    @Test
    public void bannerTemplateAndNativeAdsShowOnTheGamesScreen() {
        ads.showbanner();
        View banner = find(game, "Ad").get(0);
        // The label sits in a placeholder, and the placeholder sits in the container, so the
        // container's gravity shows the banner pinned to the bottom.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) ((View) banner.getParent().getParent()).getLayoutParams()).gravity);
        ads.showtemplateAd();
        ads.showYuans("level_end");
        // Three ads: the banner, the template ad and one native ad.
        assertEquals(3, find(game, "Ad").size());
        ads.showintersAndyuans("level_end");
        idle(200);
        // showintersAndyuans adds a second native ad and the interstitial. The 200 ms let the
        // interstitial's posted show run.
        assertEquals("another native ad and the interstitial", 5, find(game, "Ad").size());

        find(game, "Close").get(0).performClick();
        // Clicking the first Close button removes only that one placeholder.
        assertEquals(4, find(game, "Ad").size());
    }

    @Test
    public void aKeyWhoseSwitchIsZeroShowsNothing() throws Exception {
        // level_end drives both the native and the interstitial calls, so these three keys
        // switched off cover all five show calls.
        ads.codeValueDictionary.put("showbanner", "0+100");
        ads.codeValueDictionary.put("showtemplateAd", "0+100");
        ads.codeValueDictionary.put("level_end", "0+100");
        ads.showbanner();
        ads.showtemplateAd();
        ads.showYuans("level_end");
        ads.showintersAndyuans("level_end");
        ads.showInterstitilaAd("level_end");
        idle(200);
        assertTrue(find(game, "Ad").isEmpty());
    }
}
