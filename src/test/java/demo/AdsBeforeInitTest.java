/*
 * Checks how ad loads behave on a fresh SDK, by their order: one before initBUAdSDK, one with an
 * empty id, then good ones after init.
 */
package demo;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** In a JVM of its own (one per test class), so the ad SDK is not yet initialised here. */
@RunWith(RobolectricTestRunner.class)
public class AdsBeforeInitTest {
    @Test
    public void aLoadBeforeInitOrWithoutAnIdFailsAndALaterLoadWorks() throws Exception {
        Game.start();
        String banner = "{\"id\":\"demo-banner\",\"x\":0,\"y\":0,\"width\":600,\"height\":100}";
        JSBridge.loadBannerAd(new JSONObject(banner));
        Game.run();
        JSBridge.initBUAdSDK(new JSONObject("{\"id\":\"demo-app\",\"debug\":false}"));
        Game.run();
        // Drops everything logged so far, the first banner load and init's message included, so
        // only the three loads below are compared.
        ShadowLog.clear();
        JSBridge.loadRewardvideoAd(new JSONObject("{\"id\":\"\"}"));
        Game.run();
        JSBridge.loadBannerAd(new JSONObject(banner));
        Game.run();
        JSBridge.loadRewardvideoAd(new JSONObject("{\"id\":\"demo-reward\"}"));
        Game.run();
        // The empty-id reward load gives two messages, the banner load one, and the good reward
        // load one.
        assertEquals(List.of(Game.msg(10004, 93002), Game.msg(10004, 93001), Game.msg(10002, 93004), Game.msg(10004, 93004)), Game.js());
    }
}
