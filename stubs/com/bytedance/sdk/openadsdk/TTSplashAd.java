// Part of the ad SDK stand-in: a splash ad. Setting its listener reports the show; 3 s later its
// time is over, unless a long click (the user's skip) came first.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onAdSkip();
        void onAdTimeOver();
    }

    private final View view;
    private AdInteractionListener listener;
    private boolean over;

    TTSplashAd(Context context, AdSlot slot) {
        view = Placeholder.view(context, slot, 0xFFEF6C00, v -> listener.onAdClicked(v, 0), () -> {
            if (!over) {
                over = true;
                listener.onAdSkip();
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        listener.onAdShow(view, 0);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!over) {
                over = true;
                listener.onAdTimeOver();
            }
        }, 3000);
    }
}
