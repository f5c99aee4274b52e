// Part of the ad SDK stand-in: a native ad, whose title, button text and view the app lays out
// itself. Registered views report clicks: plain ones onAdClicked, creative ones onAdCreativeClick.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TTNativeAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);
        void onAdCreativeClick(View view, TTNativeAd ad);
        void onAdShow(TTNativeAd ad);
    }

    private final View view;
    private final String title;
    private AdInteractionListener listener;

    TTNativeAd(Context context, AdSlot slot, int colour, String title) {
        this.title = title;
        view = Placeholder.view(context, slot, colour, v -> {
            if (listener != null) {
                listener.onAdClicked(v, this);
            }
        }, null);
    }

    public View getAdView() {
        return view;
    }

    public String getTitle() {
        return title;
    }

    public String getButtonText() {
        return "Open";
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        this.listener = listener;
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View creativeView : creativeViews) {
            creativeView.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
    }
}
