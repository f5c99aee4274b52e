// Stand-in for the ad SDK's manager: makes loaders; there is no device to ask permissions of.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public void requestPermissionIfNecessary(Context context) {
    }

    public String getSDKVersion() {
        // This stub returns a fixed text, while the real SDK returns its own version.
        return "stand-in";
    }
}
