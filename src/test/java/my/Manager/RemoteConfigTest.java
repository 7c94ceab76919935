/*
 * Checks AdManager's remote config. Each handleJson fetches adControl from Game's local server,
 * merges the codes into its dictionary and answers the key's switch and percent draw. When JSON is
 * bad or the fetch fails, the stored values stay as they were.
 */
package my.Manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private AdManager ads;

    @Before
    public void setUp() throws Exception {
        // A fresh singleton, so every test starts from an empty dictionary.
        AdManager._instance = null;
        ads = AdManager.getInstance();
        // "1+100" means switch on with percent 100, so a always draws true. b has percent 40.
        Game.serve("{\"adControl\":[{\"code\":\"a\",\"value\":\"1+100\"},{\"code\":\"b\",\"value\":\"1+40\"}]}");
    }

    @After
    public void tearDown() {
        Game.server.stop(0);
    }

    @Test
    public void handleJsonMergesEachResponseAndAnswersTheKeysDraw() throws Exception {
        assertTrue(ads.handleJson("a"));
        // The second response turns a's switch off, leaves b out and adds c with percent 0.
        Game.config = "{\"adControl\":[{\"code\":\"a\",\"value\":\"0+100\"},{\"code\":\"c\",\"value\":\"1+0\"}]}";

        assertFalse("switch 0", ads.handleJson("a"));
        assertEquals("0+100", ads.getcodeValue("a"));
        // b is absent from the new response but keeps 40, so a response merges into the dictionary
        // instead of replacing it.
        assertEquals("absent code kept", 40, ads.getcodeValue1("b"));
        assertFalse("percent 0 never draws", ads.handleJson("c"));
        // A code that was never configured answers true, and both of its parts read as 0.
        assertTrue("missing key", ads.handleJson("missing"));
        assertEquals(0, ads.getcodeValue0("missing"));
        assertEquals(0, ads.getcodeValue1("missing"));
    }

    @Test
    public void badJsonOrAFailedFetchKeepsTheValues() throws Exception {
        ads.handleJson("a");
        Game.config = "not json";
        ads.handleJson("a");
        assertEquals("1+40", ads.getcodeValue("b"));

        // With the server stopped, doGet returns "" and the stored a and b stay.
        Game.server.stop(0);
        assertTrue(ads.handleJson("a"));
        assertEquals(1, ads.getcodeValue0("a"));
        assertEquals(40, ads.getcodeValue1("b"));
        // Starts a new server so that tearDown's stop acts on one that is running.
        Game.serve("{}");
    }
}
