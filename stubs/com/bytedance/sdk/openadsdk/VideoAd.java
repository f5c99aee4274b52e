// Part of the ad SDK stand-in: a video ad's show plays it at once in a full-screen dialog. The show
// is reported, then on the main looper the video completes and the dialog closes. A click on it is
// a click on its bar; a long click skips it. The dialog's dismissal is the ad's close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

abstract class VideoAd {
    final AdSlot slot;

    VideoAd(AdSlot slot) {
        this.slot = slot;
    }

    abstract void shown();
    abstract void barClicked();
    abstract void skipped();
    abstract void completed();
    abstract void closed();

    void play(Activity activity, int colour) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(Placeholder.view(activity, slot, colour, v -> barClicked(), () -> {
            skipped();
            dialog.dismiss();
        }));
        dialog.setOnDismissListener(d -> closed());
        dialog.show();
        shown();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (dialog.isShowing()) {
                completed();
                dialog.dismiss();
            }
        });
    }
}
