package my.Json;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonTest {
    public static final String TAG = "MMAdJsonTest";

    /**
     * Logs each adControl entry of the fetched config. Bad JSON is logged, not thrown.
     */
    public void logAdControl(String json) {
        try {
            // An empty body, as doGet gives on failure, or one without adControl throws
            // JSONException.
            JSONArray ja = new JSONObject(json).getJSONArray("adControl");
            for (int i = 0; i < ja.length(); i++) {
                Log.d(TAG, "adControl: " + ja.getJSONObject(i));
            }
        } catch (JSONException e) {
            Log.d(TAG, "bad config: " + e.getMessage());
        }
    }
}
