// Part of the ad SDK stand-in: a full-screen video ad, played as VideoAd describes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity;

public class TTFullScreenVideoAd extends VideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(AdSlot slot) {
        super(slot, 0xFF6A1B9A, TTFullScreenExpressVideoActivity.class);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        play(activity);
    }

    @Override void shown() { listener.onAdShow(); }
    @Override void barClicked() { listener.onAdVideoBarClick(); }
    @Override void skipped() { listener.onSkippedVideo(); }
    @Override void completed() { listener.onVideoComplete(); }
    @Override public void closed() { listener.onAdClose(); }
}
