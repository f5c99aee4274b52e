/*
 * Every test starts the game here and reads results back here. MainActivity's setup runs onCreate,
 * so JSBridge holds the activity before a test calls it.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * Test helper: starts the game as the program does, lets the main looper run, and reads what
 * reached JS.
 */
final class Game {
    private Game() {
    }

    static MainActivity start() {
        // setup runs create, start and resume, so onCreate has already shown the loading dialog.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the game and initialises the ad SDK as the game's JS does, then forgets the log. */
    static MainActivity startWithAds() throws Exception {
        MainActivity activity = start();
        JSBridge.initBUAdSDK(new JSONObject("{\"id\":\"demo-app\",\"debug\":true}"));
        run();
        // Clearing the log drops init's own messages, so tests compare only what they cause.
        ShadowLog.clear();
        return activity;
    }

    /** Starts, as Android would, the screen that the intent names. */
    static Activity screen(Intent intent) throws Exception {
        // The intent's component names the class. It is loaded by that name and built with the
        // intent, so the screen sees the intent's extras.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    static void run() {
        // Runs every task that is due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void run(long ms) {
        // Moves the clock on by ms and runs the tasks that fall due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Every message sent to JS so far, in order. */
    static List<String> js() {
        return ShadowLog.getLogsForTag(ExportJavaFunction.TAG).stream()
                .map(item -> item.msg.substring("JSBridge.NativeCallback ".length()))
                .collect(Collectors.toList());
    }

    static String msg(int type, int mess) {
        // Built with no spaces so it matches the logged text exactly, since the lists are compared
        // as strings.
        return "{\"type\":" + type + ",\"mess\":" + mess + "}";
    }
}
