/*
 * Runs a one-second counter on an Android Handler and, after 30 ticks, allows interstitials again
 * through IntersManager when the selected type is Inters. init must be called before either post
 * method, because both use mHandler.
 */
package my.Manager;

import android.os.Handler;
import android.util.Log;

public class HandlerPostActivity {
  public static final String TAG = "MMAdHandlerPostActivity";
  public static HandlerPostActivity _instance;

  public static HandlerPostActivity getInstance() {
    if (_instance == null) {
      _instance = new HandlerPostActivity();
    }
    return _instance;
  }

  enum AdTypePost{
        Inters,Banner,Yuans,Template
  }
  AdTypePost AdTypePostEnum =  AdTypePost.Inters;
    private boolean isStarted = false;

    private Handler mHandler = null;
    private int mCount = 0;

    /**
     * 初始化Handler
     */
    public void init() {
        // The Handler binds to the calling thread's Looper, so init must run on a thread that has
        // one, such as the main thread.
        mHandler = new Handler();
    }

    /**
     * 开启计时，满30秒后调用sendMessage()
     */
    public void post(AdTypePost adTypePost) {
        // Records which ad type the timer is for; the no-argument post keeps the last type, which
        // starts as Inters.
        this.AdTypePostEnum = adTypePost;
        mHandler.post(mCounter);
    }
    public void post() {
        mHandler.post(mCounter);
    }


    public void removeCallbacks() {
    mHandler.removeCallbacks(mCounter);
  }

    /**
     * 每秒计数一次，满30次后重置计数并停止
     */
    private Runnable mCounter = new Runnable() {
        @Override
        public void run() {
            // Re-posts itself before checking the count. On the thirtieth tick, removeCallbacks
            // cancels that pending post, so the count stops after about 30 seconds.
            mCount++;
            Log.d(TAG, "mCount: "+mCount);
            mHandler.postDelayed(mCounter, 1000);
            if (mCount >= 30) {
                mCount = 0;
                sendMessage();
                removeCallbacks();
            }
        }
    };

    /**
     * 计时结束，插屏类型时重新允许插屏
     */
    void sendMessage() {
        // Ad types other than Inters do nothing when the timer ends.
        if (AdTypePostEnum == AdTypePost.Inters){
            IntersManager.getInstance().canInters();

        }
    }

}
