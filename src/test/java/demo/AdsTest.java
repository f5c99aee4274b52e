/*
 * Drives each ad type through JSBridge after startWithAds, then checks the screens, windows and
 * dialogs the ads make and the messages that reach JS, in order. Game.run lets queued SDK
 * callbacks run on the main looper, and Game.run(ms) moves its clock on for timed events. Floating
 * ads are found as extra windows of the activity's window manager; the windows are counted before
 * each load.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import briteDor.ToutiaoAdApi;
import briteDor.ToutiaoAdNativeInteractionView;
import briteDor.ToutiaoNativeVerticalVideoActivity;
import briteDor.ToutiaoNativeVerticalVideoView;

import com.tyxryjd.game.R;

import config.TTAdManagerHolder;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * A banner at the top-left corner, 600 by 100.
     */
    private static final String BANNER = "{\"id\":\"demo-banner\",\"x\":0,\"y\":0,\"width\":600,\"height\":100}";

    private static JSONObject json(String text) throws Exception {
        return new JSONObject(text);
    }

    private static List<View> windows(MainActivity activity) {
        // Returns every view added through the window manager, in the order it was added. A
        // floating ad's window is the one at the count taken before its load.
        return ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
    }

    /** The ad's placeholder view inside a window. */
    private static View ad(Window window) {
        // The first child of the window's content frame, which is where the ad's view sits.
        return ((ViewGroup) window.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void splashAdLiesOverTheGameUntilSkipped() throws Exception {
        MainActivity activity = Game.startWithAds();
        JSBridge.addSplashAD(json("{\"id\":\"demo-splash\"}"));
        // Once the load's callback has run, the container holds the single view that
        // onSplashAdLoad added.
        Game.run();
        ViewGroup container = activity.findViewById(R.id.toutiao_splash_container);
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        container.getChildAt(0).performLongClick();
        // Null once remove has taken the splash layout off the activity.
        assertNull(activity.findViewById(R.id.toutiao_splash_container));
        assertEquals(List.of(Game.msg(10000, 93004), Game.msg(10000, 93000), Game.msg(10000, 93003), Game.msg(10000, 93001)), Game.js());
    }

    @Test
    public void splashAdEndsWhenItsTimeIsOverOrItFails() throws Exception {
        MainActivity activity = Game.startWithAds();
        JSBridge.addSplashAD(json("{\"id\":\"demo-splash\"}"));
        Game.run();
        // Moves the clock on three seconds so the splash's timed end can fire; onAdTimeOver sends
        // only the close.
        Game.run(3000);
        // An empty id makes the load fail, and onError sends the failure followed by the close.
        JSBridge.addSplashAD(json("{\"id\":\"\"}"));
        Game.run();
        assertNull(activity.findViewById(R.id.toutiao_splash_container));
        assertEquals(List.of(Game.msg(10000, 93004), Game.msg(10000, 93001), Game.msg(10000, 93002), Game.msg(10000, 93001)), Game.js());
    }

    @Test
    public void bannerFloatsAtItsPlaceAndReportsClicksUntilHidden() throws Exception {
        MainActivity activity = Game.startWithAds();
        // Counts the windows already there, so after the load the banner's window is the one at
        // this index.
        int before = windows(activity).size();
        JSBridge.loadBannerAd(json(BANNER));
        Game.run();
        JSBridge.showBannerAd(null);
        // The window was added by the load; the next test reads it without ever showing the
        // banner.
        ViewGroup banner = (ViewGroup) windows(activity).get(before);
        ViewGroup container = banner.findViewById(R.id.toutiao_banner_container);
        container.getChildAt(0).performClick();
        JSBridge.hideBannerAd(true);
        // Hiding with true takes the window out of the window manager.
        assertFalse(windows(activity).contains(banner));
        assertEquals(List.of(Game.msg(10002, 93004), Game.msg(10002, 93000), Game.msg(10002, 93001)), Game.js());
    }

    @Test
    public void aDislikedBannerClosesAndTheNextLoadBuildsANewOne() throws Exception {
        MainActivity activity = Game.startWithAds();
        int before = windows(activity).size();
        JSBridge.loadBannerAd(json(BANNER));
        Game.run();
        ViewGroup banner = (ViewGroup) windows(activity).get(before);
        ((ViewGroup) banner.findViewById(R.id.toutiao_banner_container)).getChildAt(0).performLongClick();
        // The disliked banner's window is gone, which leaves the count as it was before the load.
        assertEquals(before, windows(activity).size());
        // A second load after the close builds a new banner, so its load message comes again.
        JSBridge.loadBannerAd(json(BANNER));
        Game.run();
        JSBridge.hideBannerAd(false);
        assertEquals(List.of(Game.msg(10002, 93004), Game.msg(10002, 93001), Game.msg(10002, 93004), Game.msg(10002, 93001)), Game.js());
    }

    @Test
    public void interstitialShowsInADialogUntilDismissed() throws Exception {
        Game.startWithAds();
        JSBridge.loadInterstitialAd(json("{\"id\":\"demo-interstitial\",\"width\":600,\"height\":600}"));
        Game.run();
        JSBridge.showInterstitialAd(null);
        // The interstitial is shown in the dialog that was opened last.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The ad view's text is the code id given to the load.
        assertEquals("demo-interstitial", ((TextView) ad(dialog.getWindow())).getText().toString());
        ad(dialog.getWindow()).performClick();
        dialog.dismiss();
        // Dialog sends its dismiss listener through a handler, so the close message needs the
        // looper to run.
        Game.run();
        assertEquals(List.of(Game.msg(10001, 93004), Game.msg(10001, 93000), Game.msg(10001, 93001)), Game.js());
    }

    @Test
    public void anInterstitialShownBeforeItLoadedClosesSoTheNextLoadStartsAnew() throws Exception {
        Game.startWithAds();
        JSBridge.loadInterstitialAd(json("{\"id\":\"demo-interstitial\",\"width\":600,\"height\":600}"));
        // Runs only the first queued task, so the show below comes before the load has finished.
        shadowOf(Looper.getMainLooper()).runOneTask();
        JSBridge.showInterstitialAd(null);
        // Showing an ad that has not loaded closes it at once, with a single message.
        assertEquals(List.of(Game.msg(10001, 93001)), Game.js());
        Game.run();
        // Game.run above lets the first load finish; this new load sends its own load message,
        // which makes two.
        JSBridge.loadInterstitialAd(json("{\"id\":\"demo-interstitial\",\"width\":600,\"height\":600}"));
        Game.run();
        assertEquals(2, Game.js().stream().filter(Game.msg(10001, 93004)::equals).count());
        JSBridge.closeInterstitialAd(null);
    }

    @Test
    public void rewardVideoPlaysRewardsAndCloses() throws Exception {
        MainActivity activity = Game.startWithAds();
        JSBridge.loadRewardvideoAd(json("{\"id\":\"demo-reward\"}"));
        Game.run();
        JSBridge.showRewardvideoAd(null);
        // The video plays in a screen of its own, which is started from the intent the show sent.
        Activity screen = Game.screen(shadowOf(activity).getNextStartedActivity());
        // Five seconds of clock let the video end and its screen finish.
        Game.run(5000);
        assertTrue(screen.isFinishing());
        assertEquals(List.of(Game.msg(10004, 93004), Game.msg(10004, 93006), Game.msg(10004, 93001)), Game.js());
    }

    @Test
    public void videosAreClosedByForceOnceTimeOutHasPassed() throws Exception {
        MainActivity activity = Game.startWithAds();
        // A one-second limit; once it passes, the open video screen is closed by force.
        TTAdManagerHolder.timeOut = 1000;
        JSBridge.loadRewardvideoAd(json("{\"id\":\"demo-reward\"}"));
        // Both loads are queued before one run, so both load messages come first.
        JSBridge.loadFullScreenVideoAd(json("{\"id\":\"demo-full\"}"));
        Game.run();
        JSBridge.showRewardvideoAd(null);
        Activity reward = Game.screen(shadowOf(activity).getNextStartedActivity());
        Game.run(1000);
        assertTrue(reward.isFinishing());
        // The forced close resets the limit to -1, so it is set again before the next video.
        assertEquals(-1, TTAdManagerHolder.timeOut);
        TTAdManagerHolder.timeOut = 1000;
        JSBridge.showFullScreenVideoAd(null);
        Activity full = Game.screen(shadowOf(activity).getNextStartedActivity());
        Game.run(1000);
        assertTrue(full.isFinishing());
        assertEquals(List.of(Game.msg(10004, 93004), Game.msg(10005, 93004), Game.msg(10004, 93001), Game.msg(10005, 93001)), Game.js());
    }

    @Test
    public void aRewardVideoClosedEarlyLeavesTheNextOneToItsOwnTimer() throws Exception {
        MainActivity activity = Game.startWithAds();
        TTAdManagerHolder.timeOut = 1000;
        JSBridge.loadRewardvideoAd(json("{\"id\":\"demo-reward\"}"));
        Game.run();
        JSBridge.showRewardvideoAd(null);
        // Closes the first video early with a long click on its ad view.
        ad(Game.screen(shadowOf(activity).getNextStartedActivity()).getWindow()).performLongClick();
        JSBridge.loadRewardvideoAd(json("{\"id\":\"demo-reward\"}"));
        Game.run(500);
        JSBridge.showRewardvideoAd(null);
        Activity next = Game.screen(shadowOf(activity).getNextStartedActivity());
        // The clock is now at 1000, a second after the first show. The second video is still open,
        // so the first video's timer did not close it.
        Game.run(500);
        assertFalse(next.isFinishing());
        // At 1500, a second after the second show, the second video's own limit closes it.
        Game.run(500);
        assertTrue(next.isFinishing());
        assertEquals(List.of(Game.msg(10004, 93004), Game.msg(10004, 93001), Game.msg(10004, 93004), Game.msg(10004, 93001)), Game.js());
    }

    @Test
    public void fullScreenVideoReportsBarClicksAndSkips() throws Exception {
        MainActivity activity = Game.startWithAds();
        JSBridge.loadFullScreenVideoAd(json("{\"id\":\"demo-full\"}"));
        Game.run();
        JSBridge.showFullScreenVideoAd(null);
        View ad = ad(Game.screen(shadowOf(activity).getNextStartedActivity()).getWindow());
        ad.performClick();
        ad.performLongClick();
        assertEquals(List.of(Game.msg(10005, 93004), Game.msg(10005, 93000), Game.msg(10005, 93003), Game.msg(10005, 93001)), Game.js());
    }

    @Test
    public void verticalVideoActivityShowsTheFirstAdWithItsTitleAndAction() throws Exception {
        MainActivity activity = Game.startWithAds();
        // The call only starts a screen by intent, and Robolectric does not build that screen, so
        // the test does.
        ToutiaoAdApi.startNativeVerticalVideoView(activity, "demo-draw", "1080", "1920", "2");
        Intent started = shadowOf(activity).getNextStartedActivity();
        ToutiaoNativeVerticalVideoActivity video = Robolectric.buildActivity(ToutiaoNativeVerticalVideoActivity.class, started).setup().get();
        Game.run();
        // The vertical video's layout is found by the splash container id.
        ViewGroup container = video.findViewById(R.id.toutiao_splash_container);
        // Three children: a text with the ad id, then two buttons holding the action and the ad's
        // title.
        assertEquals(3, container.getChildCount());
        assertEquals("demo-draw", ((TextView) container.getChildAt(0)).getText().toString());
        assertEquals("Open", ((Button) container.getChildAt(1)).getText().toString());
        assertEquals("Draw ad 1", ((Button) container.getChildAt(2)).getText().toString());
    }

    @Test
    public void floatingVerticalVideoShowsTheFirstAdWithItsTitleAndAction() throws Exception {
        MainActivity activity = Game.startWithAds();
        int before = windows(activity).size();
        ToutiaoNativeVerticalVideoView view = ToutiaoNativeVerticalVideoView.getInstance(activity, "demo-draw", "0", "0", "1");
        Game.run();
        // A second call for the same activity returns the first instance and ignores the new id.
        assertSame(view, ToutiaoNativeVerticalVideoView.getInstance(activity, "other", "0", "0", "1"));
        ViewGroup container = windows(activity).get(before).findViewById(R.id.toutiao_splash_container);
        assertEquals(3, container.getChildCount());
        assertEquals("Open", ((Button) container.getChildAt(1)).getText().toString());
        assertEquals("Draw ad 1", ((Button) container.getChildAt(2)).getText().toString());
    }

    @Test
    public void floatingVerticalVideoWindowGoesWithAFailedLoadOrItsActivity() throws Exception {
        MainActivity activity = Game.startWithAds();
        int before = windows(activity).size();
        // An empty id fails the load, and its window goes with it.
        ToutiaoNativeVerticalVideoView.getInstance(activity, "", "0", "0", "1");
        Game.run();
        assertEquals(before, windows(activity).size());
        ToutiaoNativeVerticalVideoView view = ToutiaoNativeVerticalVideoView.getInstance(activity, "demo-draw", "0", "0", "1");
        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();
        // A different activity gets an instance of its own.
        assertNotSame(view, ToutiaoNativeVerticalVideoView.getInstance(other.get(), "demo-draw", "0", "0", "1"));
        // The newest window, which was added for the instance made on other.
        View window = windows(activity).get(windows(activity).size() - 1);
        // Destroying that activity takes its floating window away.
        other.destroy();
        assertFalse(windows(activity).contains(window));
    }

    @Test
    public void nativeInteractionViewIsMadeOnceAndLoadsNothing() throws Exception {
        MainActivity activity = Game.startWithAds();
        ToutiaoAdNativeInteractionView view = ToutiaoAdNativeInteractionView.getInstance(activity, "demo-native", "", "0", "0", "1", "", "");
        Game.run();
        // Returns the same instance, and nothing reaches JS because nothing is loaded.
        assertSame(view, ToutiaoAdNativeInteractionView.getInstance(activity, "other", "", "0", "0", "1", "", ""));
        assertEquals(List.of(), Game.js());
    }
}
