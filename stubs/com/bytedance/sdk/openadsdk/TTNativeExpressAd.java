// Part of the ad SDK stand-in: a template ad (banner or interstitial). render() reports success and
// the show; showInteractionExpressAd shows the view in a dialog whose dismissal is onAdDismiss; a
// long click on the view is the user's dislike.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String message, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final View view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    TTNativeExpressAd(Context context, AdSlot slot) {
        view = Placeholder.view(context, slot, 0xFF1565C0, v -> listener.onAdClicked(v, 0), () -> {
            if (dislike != null) {
                dislike.onSelected(0, "closed by the user");
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    /**
     * This stub ignores the value. In the real SDK it sets how often a banner carousel slides.
     */
    public void setSlideIntervalTime(int intervalMs) {
    }

    public void render() {
        listener.onRenderSuccess(view, view.getWidth(), view.getHeight());
        listener.onAdShow(view, 0);
    }

    public void showInteractionExpressAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> ((AdInteractionListener) listener).onAdDismiss());
        dialog.show();
    }

    /**
     * This body is empty, unlike the real SDK, where destroy frees the ad's resources.
     */
    public void destroy() {
    }
}
