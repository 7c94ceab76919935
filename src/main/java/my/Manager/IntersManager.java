/*
 * Blocks interstitials after one opens and unblocks them when HandlerPostActivity's 30-second
 * counter finishes.
 */
package my.Manager;

public class IntersManager {
    public static IntersManager _instance;
    public boolean canOpenInters = true;

    public static IntersManager getInstance() {
        if (_instance == null) {
            _instance = new IntersManager();
        }
        return _instance;
    }

    public void openInters() {
        // When the interval switch is 0 or missing, the flag is not cleared and no timer starts.
        if (AdManager.getInstance().getcodeValue0("IntersIntervalControl") == 0) {
            return;
        }
        canOpenInters = false;
        HandlerPostActivity.getInstance().post();

    }
    public void canInters() {
        canOpenInters = true;
    }
}
