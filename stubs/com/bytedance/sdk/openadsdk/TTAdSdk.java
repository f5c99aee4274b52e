// Stand-in for the ad SDK's entry point (an ad service is not rebuilt here): keeps the config of
// init, gives the one TTAdManager, and with the config's debug flag on logs init and each load.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    public static final String TAG = "TTAdSdk";
    private static final TTAdManager MANAGER = new TTAdManager();
    static TTAdConfig config;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        log("init " + adConfig.appId + " " + adConfig.appName);
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    static void log(String message) {
        if (config != null && config.debug) {
            Log.d(TAG, message);
        }
    }
}
