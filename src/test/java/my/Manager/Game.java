package my.Manager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

/**
 * What the tests and the example share: the config server stand-in, which serves stubs/config.json
 * (or what a test sets) at the config URL, string 2131623939, on this machine. A test that extends
 * it starts on the game's screen with the ads started and the config loaded, as the game does it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Game {
    static HttpServer server;
    static volatile String config;
    protected Activity game;
    protected AdManager ads;

    @Before
    public void startTheGame() throws IOException {
        // Reset the singletons so each test gets fresh managers, not ones left over from the last
        // test.
        AdManager._instance = null;
        IntersManager._instance = null;
        HandlerPostActivity._instance = null;
        // The server must be up before handleJson asks for the config.
        serve(stubConfig());
        game = Robolectric.buildActivity(Activity.class).setup().get();
        ads = AdManager.getInstance();
        ads.setActivity(game);
        ads.initAd();
        ads.handleJson("showbanner");
        // Advances 3 s of main-looper time so the startup loads and the config fetch have
        // answered.
        idle(3000);
    }

    @After
    public void stopTheConfigServer() {
        // Stopped after every test so that the next serve can bind the same port again.
        server.stop(0);
    }

    static String stubConfig() throws IOException {
        // The path is relative to the working directory, so the tests must run from the module
        // root.
        return new String(Files.readAllBytes(Paths.get("stubs/config.json")), StandardCharsets.UTF_8);
    }

    static void serve(String body) throws IOException {
        config = body;
        // Port and path come from the app's own config URL, so the app fetches from this server
        // unchanged.
        URL url = new URL(ResManager.getInstance().getValue("2131623939"));
        // The URL must name a port: without one getPort is -1 and the address constructor throws.
        server = HttpServer.create(new InetSocketAddress("localhost", url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            // config is volatile and read on each request, so a test can swap it between fetches.
            byte[] bytes = config.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    static void idle(long millis) {
        // Moves the main looper's clock forward and runs everything posted in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** How many log lines under tag begin with msg. */
    static long logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().filter(line -> line.msg.startsWith(msg)).count();
    }

    /** The visible views on the activity's window whose text holds text. */
    static ArrayList<View> find(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // The match ignores case and skips views that are not visible, so "Ad" also matches
        // "load".
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }
}
