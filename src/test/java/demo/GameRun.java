/*
 * Each line goes through reflection: the name picks a public static JSBridge method, and the rest
 * is parsed to the type of its one parameter.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the part of the LayaAir engine, which can't be had here: starts MainActivity under
 * Robolectric, then makes the JSBridge calls of a file (-Dcalls=FILE), one a line: the method's
 * name, then its argument as JS passes it, or nothing. After each call the app's screens that it
 * starts start too, and the main looper runs its queued tasks, timers included. The log goes to
 * standard output, so what reaches JS shows. Not a test: the test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRun {
    @Test
    public void run() throws Exception {
        // Sends Robolectric's log to the console, so each message to JS prints as it is sent.
        ShadowLog.stream = System.out;
        MainActivity game = Game.start();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "src/test/resources/calls.txt")))) {
            if (line.isBlank()) {
                continue;
            }
            // Splits only at the first run of whitespace, so a JSON argument keeps its inner
            // spaces; "loading 45.9" gives the name and "45.9".
            String[] call = line.trim().split("\\s+", 2);
            Method method = Arrays.stream(JSBridge.class.getMethods())
                    .filter(m -> m.getName().equals(call[0])).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("JSBridge has no " + call[0]));
            // Slots start null, so a method given no text, or one with several parameters,
            // receives nulls.
            Object[] arguments = new Object[method.getParameterCount()];
            if (arguments.length == 1 && call.length == 2) {
                arguments[0] = argument(method.getParameterTypes()[0], call[1]);
            }
            method.invoke(null, arguments);
            // Drains every intent started during the call. Those with no component, such as an
            // implicit view intent, can't be built by class name and are skipped.
            for (Intent next; (next = shadowOf(game).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null) {
                    Game.screen(next);
                }
            }
            // Runs all queued tasks, delayed ones too, moving the clock as needed.
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        }
    }

    private static Object argument(Class<?> type, String text) throws Exception {
        if (type == JSONObject.class) {
            return new JSONObject(text);
        } else if (type == JSONArray.class) {
            return new JSONArray(text);
        } else if (type == double.class) {
            // A double serves loading's percent, so "45.9" parses to 45.9; any unlisted type gets
            // the raw text.
            return Double.parseDouble(text);
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(text);
        }
        return text;
    }
}
