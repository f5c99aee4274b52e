// Stand-in for the LayaAir engine's call into the game's JavaScript. The engine can't be had here,
// so each call is logged as "<class simple name>.<method> <value>" under one tag.
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    public static final String TAG = "ExportJavaFunction";

    public static void CallBackToJS(Class<?> target, String method, Object value) {
        Log.i(TAG, target.getSimpleName() + "." + method + " " + value);
    }
}
