/*
 * Fetches a URL's body as a UTF-8 string with one blocking GET. Every I/O failure is logged and
 * turned into an empty string, so callers check for "" and never catch.
 */
package my.Json;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpURLConnectionUtil {
    public static final String TAG = "MMAdHttp";

    /**
     * GETs httpUrl and returns the body, or "" when the request fails.
     */
    public static String doGet(String httpUrl) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(httpUrl).openConnection();
            // Both timeouts are 5000 ms, so an unreachable host or a stalled read reaches the
            // catch after about five seconds instead of hanging the caller.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads 4096-byte chunks until read returns -1 at end of stream. Only n bytes are
            // copied on each pass because the last chunk is usually shorter than the buffer.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } catch (IOException e) {
            Log.d(TAG, "doGet failed: " + httpUrl + " " + e);
            return "";
        } finally {
            // connection is still null when new URL or openConnection throws, so the check keeps
            // disconnect from running on nothing.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
