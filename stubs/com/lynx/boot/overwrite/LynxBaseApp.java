// Stand-in for the boot framework's application class (not served by any registry): it only
// keeps the running application where the ad code reaches it.
package com.lynx.boot.overwrite;

import android.app.Application;

public class LynxBaseApp extends Application {
    public static Application sApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
    }
}
