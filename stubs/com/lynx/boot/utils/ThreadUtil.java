// Stand-in for the boot framework's thread helper (not served by any registry).
package com.lynx.boot.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {
    /** Runs the task on the main thread after delayMillis. */
    public static void postDelayed(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
