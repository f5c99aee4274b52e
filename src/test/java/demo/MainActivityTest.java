/*
 * Checks that start-up shows the loading screen in immersive full screen, and that JS calls change
 * its text, colors and visibility and then end it.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The three flags that full screen needs; the decor's flags are masked with them before the
     * comparison.
     */
    private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;

    private static TextView splashText() {
        // The dialog's content frame holds only the TextView it was given.
        return (TextView) ((ViewGroup) MainActivity.mSplashDialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void startShowsTheLoadingScreenFullScreenAndJsDrivesIt() throws Exception {
        MainActivity activity = Game.start();
        assertSame(activity, JSBridge.mMainActivity);
        assertEquals(IMMERSIVE, activity.getWindow().getDecorView().getSystemUiVisibility() & IMMERSIVE);
        SplashDialog splash = MainActivity.mSplashDialog;
        assertTrue(splash.isShowing());

        JSBridge.setTips(new JSONArray("[\"Loading\",\"Almost there\"]"));
        // A fractional percent is cut to 45. With two tips, 45 * 2 / 100 is 0, so the first tip
        // shows.
        JSBridge.loading(45.9);
        JSBridge.setFontColor("#FF0000");
        JSBridge.bgColor("#00FF00");
        JSBridge.showTextInfo(false);
        Game.run();
        assertEquals("Loading 45%", splashText().getText().toString());
        assertEquals(Color.RED, splashText().getCurrentTextColor());
        assertEquals(Color.GREEN, ((ColorDrawable) splash.getWindow().getDecorView().getBackground()).getColor());
        assertEquals(View.INVISIBLE, splashText().getVisibility());

        JSBridge.loading(50);
        JSBridge.showTextInfo(true);
        JSBridge.hideSplash();
        Game.run();
        // At 50, 50 * 2 / 100 is 1, so the second tip shows.
        assertEquals("Almost there 50%", splashText().getText().toString());
        assertEquals(View.VISIBLE, splashText().getVisibility());
        assertFalse(splash.isShowing());
    }

    @Test
    public void eachTipHoldsAnEqualShareOfThePercent() throws Exception {
        Game.start();
        JSBridge.setTips(new JSONArray("[\"a\",\"b\",\"c\"]"));
        // Three tips: 33 * 3 / 100 = 0, 34 * 3 / 100 = 1, and 100 * 3 / 100 = 3, which is clamped
        // to the last index, 2.
        String[] expected = {"a 33%", "b 34%", "c 100%"};
        int[] percents = {33, 34, 100};
        for (int i = 0; i < percents.length; i++) {
            JSBridge.loading(percents[i]);
            Game.run();
            assertEquals(expected[i], splashText().getText().toString());
        }
    }
}
