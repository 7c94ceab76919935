package my.Manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xiaomi.ad.mediation.MMAdStandIn;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import my.ui.fullscreenInterstitialad.FullScreenInterstitialViewModel;
import my.ui.rewardvideoad.RewardVideoAdViewModel;

public class InterstitialRewardTest extends Game {
    /**
     * Borrows the view model's own tag so that logged counts only its log lines.
     */
    private static final String INTERS = FullScreenInterstitialViewModel.TAG;
    /**
     * Collects each reward callback's value, in call order.
     */
    private final List<Boolean> rewards = new ArrayList<>();

    @Test
    public void anInterstitialShowsThenWaitsOutItsCooldownAndClosingLoadsTheNext() {
        ads.showInterstitilaAd("level_end");
        idle(200);
        assertEquals(1, find(game, "Ad").size());
        find(game, "Close").get(0).performClick();
        assertTrue(find(game, "Ad").isEmpty());
        // Two requests: the one made during setup, and the one that closing the ad starts.
        assertEquals("closing loads the next", 2, logged(INTERS, "requestAd: "));

        // By this timing the cooldown ends after more than 1.2 s but no later than 31.4 s from the
        // first show: the second try, about 1.2 s in, shows nothing, and the third, about 31.4 s
        // in, shows an ad.
        idle(1000);
        ads.showInterstitilaAd("level_end");
        idle(200);
        assertTrue("in the cooldown", find(game, "Ad").isEmpty());
        idle(30000);
        ads.showInterstitilaAd("level_end");
        idle(200);
        assertEquals(1, find(game, "Ad").size());
    }

    @Test
    public void eachLoadRollsImageAndHalfAfreshAndTheHalfScreenLoadersLoad() throws Exception {
        // A separate view model from AdManager's, so after the log is cleared only its own two
        // loads are counted.
        FullScreenInterstitialViewModel inters = new FullScreenInterstitialViewModel(game.getApplication());
        inters.setActivity(game);
        ShadowLog.clear();
        // The test expects the two loads, made with different dictionary values, to log different
        // isImage/isHalf pairs: one all false and one all true.
        ads.codeValueDictionary.put("InterstitiaAdisImage", "1+-1").put("InterstitiaAdisHalf", "1+-1");
        inters.loadAd(false);
        ads.codeValueDictionary.put("InterstitiaAdisImage", "1+99");
        inters.loadAd(false);
        // Both loads were queued at the same moment, so one LOAD_MILLIS lets both answers arrive.
        idle(MMAdStandIn.LOAD_MILLIS);
        assertEquals(1, logged(INTERS, "initfullScreenInterstitialViewModel: isImage:falseisHalf:false"));
        assertEquals(1, logged(INTERS, "initfullScreenInterstitialViewModel: isImage:trueisHalf:true"));
        assertEquals(2, logged(INTERS, "onFullScreenInterstitialAdLoaded: "));
    }

    @Test
    public void aFailedInterstitialLoadTriesAgainThreeSecondsLater() {
        AdManager._instance = null;
        AdManager.getInstance().initfullScreenInterstitialViewModel();
        idle(1000 + MMAdStandIn.LOAD_MILLIS);
        assertEquals(1, logged(INTERS, "onFullScreenInterstitialAdLoadError: no activity"));
        // A retry follows 3 s after the error and is answered LOAD_MILLIS later, so 3500 ms more
        // brings the second error.
        idle(3000 + MMAdStandIn.LOAD_MILLIS);
        assertEquals(2, logged(INTERS, "onFullScreenInterstitialAdLoadError: no activity"));
    }

    @Test
    public void theRewardCallbackGetsTrueWhenTheVideoCompletesAndFalseWhenSkipped() {
        ads.openReward("reward_double", rewards::add);
        assertEquals(1, find(game, "Ad").size());
        // Idling for the whole play time before Close counts as completion, which gives true.
        idle(MMRewardVideoAd.PLAY_MILLIS);
        find(game, "Close").get(0).performClick();
        assertTrue(find(game, "Ad").isEmpty());
        // One request at setup and one started by closing the ad.
        assertEquals("closing loads the next", 2, logged(RewardVideoAdViewModel.TAG, "requestAd111"));

        // Waits for the replacement video to load before opening it.
        idle(MMAdStandIn.LOAD_MILLIS);
        ads.openReward("reward_double", rewards::add);
        // Skip comes before the end, which gives false, so rewards ends up [true, false].
        find(game, "Skip").get(0).performClick();
        assertEquals(Arrays.asList(true, false), rewards);
    }

    @Test
    public void withNoRewardVideoReadyOpenRewardOnlyAsksForANewLoadThreeSecondsLater() {
        // After initReward the test expects no video ready. openReward shows nothing, calls no
        // callback, and the third request comes between 2.9 s and 3.1 s later.
        ads.initReward();
        ads.openReward("reward_double", rewards::add);
        idle(2900);
        assertEquals(2, logged(RewardVideoAdViewModel.TAG, "requestAd111"));
        idle(200);
        assertEquals(3, logged(RewardVideoAdViewModel.TAG, "requestAd111"));
        assertTrue(find(game, "Ad").isEmpty());
        assertTrue(rewards.isEmpty());
    }
}
