/*
 * Reads the screen's pixel size and density from the context's display metrics.
 */
package utils;

import android.content.Context;

/**
 * 屏幕尺寸与单位换算
 */
public class UIUtils {
    /**
     * px converted to dp, rounded to the nearest int.
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds: at density 2, 101 px gives 50.5 + 0.5, so 51.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
