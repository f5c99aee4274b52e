// Part of the ad SDK stand-in: a vertical video feed ad, a native ad whose video needs nothing here.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

public class TTDrawFeedAd extends TTNativeAd {
    TTDrawFeedAd(Context context, AdSlot slot, int number) {
        super(context, slot, 0xFF00695C, "Draw ad " + number);
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setPauseIcon(Bitmap icon, int size) {
    }
}
