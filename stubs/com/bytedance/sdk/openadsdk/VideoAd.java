// Part of the ad SDK stand-in: a video ad's show starts its screen, an activity of the activity
// package, which plays it at once. The show is reported; after LENGTH_MS the video completes and
// the screen closes. A click on it is a click on its bar; a long click skips it. The screen's
// finish is the ad's close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public abstract class VideoAd {
    static final long LENGTH_MS = 5000;
    private static VideoAd starting;
    final AdSlot slot;
    private final int colour;
    private final Class<? extends Activity> screen;

    VideoAd(AdSlot slot, int colour, Class<? extends Activity> screen) {
        this.slot = slot;
        this.colour = colour;
        this.screen = screen;
    }

    abstract void shown();
    abstract void barClicked();
    abstract void skipped();
    abstract void completed();
    public abstract void closed();

    void play(Activity activity) {
        starting = this;
        activity.startActivity(new Intent(activity, screen));
    }

    /** Called by a screen as it is created: it plays the ad whose show started it. */
    public static VideoAd playOn(Activity screen) {
        VideoAd ad = starting;
        screen.setContentView(Placeholder.view(screen, ad.slot, ad.colour, v -> ad.barClicked(), () -> {
            ad.skipped();
            screen.finish();
        }));
        ad.shown();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!screen.isFinishing()) {
                ad.completed();
                screen.finish();
            }
        }, LENGTH_MS);
        return ad;
    }
}
