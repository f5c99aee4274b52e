// Stand-in for the ad SDK's loader (an ad service is not rebuilt here). Every load answers later on
// the main looper: onError when the SDK was not initialised or the slot has no code id, otherwise
// the slot's ad count of placeholder ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    public static final int ERROR_CODE = 40000;

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
        void onRewardVideoCached();
    }

    public interface DrawFeedAdListener extends ErrorListener {
        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface SplashAdListener extends ErrorListener {
        void onSplashAdLoad(TTSplashAd ad);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd("banner", slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd("interaction", slot, listener);
    }

    private void loadExpressAd(String kind, AdSlot slot, NativeExpressAdListener listener) {
        answer(kind, slot, listener, () -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTNativeExpressAd(context, slot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        answer("full screen video", slot, listener, () -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(slot));
            listener.onFullScreenVideoCached();
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        answer("reward video", slot, listener, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            listener.onRewardVideoCached();
        });
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        answer("draw feed", slot, listener, () -> {
            List<TTDrawFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTDrawFeedAd(context, slot, i + 1));
            }
            listener.onDrawFeedAdLoad(ads);
        });
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
        answer("splash", slot, listener, () -> listener.onSplashAdLoad(new TTSplashAd(context, slot)));
    }

    private static void answer(String kind, AdSlot slot, ErrorListener listener, Runnable load) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String error = TTAdSdk.config == null ? "SDK not initialised"
                    : TextUtils.isEmpty(slot.codeId) ? "no code id" : null;
            TTAdSdk.log("load " + kind + " " + slot.codeId + ": " + (error == null ? slot.adCount + " ad(s)" : error));
            if (error == null) {
                load.run();
            } else {
                listener.onError(ERROR_CODE, error);
            }
        });
    }
}
