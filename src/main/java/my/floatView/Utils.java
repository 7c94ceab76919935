package my.floatView;

import android.content.Context;

public class Utils {
    /**
     * The id of the app's layout with this name, 0 when there is none.
     */
    public static int getLayout(Context context, String name) {
        // The layout is found by name at run time, so a renamed layout gives 0.
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
