package my.Manager;

import com.lynx.boot.overwrite.LynxBaseApp;

/**
 * Reads the app's string resources by their numeric id.
 */
public class ResManager {
    public static ResManager _instance;

    public static ResManager getInstance() {
        if (_instance == null) {
            _instance = new ResManager();
        }
        return _instance;
    }

    public String getValue(String id) {
        // id must be a decimal resource number such as "2131623939"; anything else throws
        // NumberFormatException.
        return LynxBaseApp.sApplication.getString(Integer.parseInt(id));
    }
}
