// Stand-in for the Xiaomi ad SDK's loaded reward video (an ad service that no registry serves):
// a plain full-screen placeholder that "plays" for PLAY_MILLIS. Its button skips the video before
// then and closes the ad after.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdStandIn;

public class MMRewardVideoAd {
    /**
     * Fixed play time in this stub; the real SDK completes and rewards when its served video ends.
     */
    public static final long PLAY_MILLIS = 5000;

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private RewardVideoAdInteractionListener mListener;
    private boolean mEnded;

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * Shows only a coloured placeholder instead of a served video ad, and never calls onAdClicked
     * or onAdError.
     */
    public void showAd(Activity activity) {
        mEnded = false;
        ViewGroup content = MMAdStandIn.contentOf(activity);
        ViewGroup view = MMAdStandIn.placeholder(content, -1, -1, 0xFF2E7D32, "Skip", v -> {
            if (mEnded) {
                content.removeView((View) v.getParent());
                mListener.onAdClosed(this);
            } else {
                mMain.removeCallbacksAndMessages(null);
                mListener.onAdVideoSkipped(this);
                end((Button) v);
            }
        });
        mMain.postDelayed(() -> {
            mListener.onAdVideoComplete(this);
            mListener.onAdReward(this, new MMAdReward());
            end((Button) view.getChildAt(1));
        }, PLAY_MILLIS);
        mListener.onAdShown(this);
    }

    private void end(Button button) {
        mEnded = true;
        button.setText("Close");
    }
}
