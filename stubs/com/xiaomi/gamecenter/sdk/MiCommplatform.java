// Stand-in for Xiaomi's game-centre sign-in (a sign-in service that no registry serves). It signs
// no one in for real: miLogin answers LOGIN_MILLIS later on the main looper with code 0 and a
// stand-in account, and a second miLogin while one is pending answers -18006 at once.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class MiCommplatform {
    public static final long LOGIN_MILLIS = 1000;
    private static MiCommplatform sInstance;
    private boolean mPending;
    private long mLogins;

    public static MiCommplatform getInstance() {
        if (sInstance == null) {
            sInstance = new MiCommplatform();
        }
        return sInstance;
    }

    public void onUserAgreed(Activity activity) {
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        if (mPending) {
            listener.finishLoginProcess(-18006, null);
            return;
        }
        mPending = true;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            mPending = false;
            listener.finishLoginProcess(0, new MiAccountInfo(++mLogins));
        }, LOGIN_MILLIS);
    }
}
