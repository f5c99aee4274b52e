/*
 * Shows a splash ad over the game. start lays a full-size layout over the activity's content and
 * asks the SDK for one ad, with this object as listener. The SDK's callbacks put the ad's view
 * into that layout and report each step to JS through JSBridge.JsCall. Every ending (failed load,
 * skip, time over) goes through remove, which takes the layout off and sends the close message.
 */
package briteDor;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import common.ADStatus;
import common.NativeCallType;
import common.ResourceManger;

import demo.JSBridge;

/**
 * Splash ad laid over the activity's content until it is skipped, its time is over or it fails to
 * load. Each start builds a new one.
 */
public class ToutiaoSplashView implements TTAdNative.SplashAdListener, TTSplashAd.AdInteractionListener {
    private View mSplashLayout;
    private ViewGroup mSplashContainer;

    /**
     * A null mTTAdNative, as before initBUAdSDK, ends like a failed load.
     */
    public static void start(Activity activity, String appid, TTAdNative mTTAdNative) {
        // Built before the null check, so the layout already lies over the content and onError's
        // remove has something to take off.
        ToutiaoSplashView splashView = new ToutiaoSplashView(activity);
        if (mTTAdNative == null) {
            splashView.onError(-1, "TTAdNative is null");
            return;
        }
        // The value passed as appid becomes the slot's code id, and the accepted image size is a
        // fixed 1080 by 1920 portrait.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(appid)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // The result comes back through onError or onSplashAdLoad on this listener.
        mTTAdNative.loadSplashAd(adSlot, splashView);
    }

    private ToutiaoSplashView(Activity activity) {
        mSplashLayout = LayoutInflater.from(activity).inflate(ResourceManger.getId(activity, "R.layout.activity_toutiao_splash"), null);
        // The layout is inflated with no parent, so the MATCH_PARENT params given here size it.
        // addContentView stacks it above the existing content rather than replacing it.
        activity.addContentView(mSplashLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mSplashContainer = mSplashLayout.findViewById(ResourceManger.getId(activity, "R.id.toutiao_splash_container"));
    }

    @Override
    public void onError(int code, String message) {
        Log.e("开屏广告加载失败", code + "==" + message);
        // A failed load sends the failure and then, through remove, the close, so JS gets two
        // messages.
        JSBridge.JsCall(NativeCallType.SplashAd, ADStatus.ADStatusLoadFailed, null);
        remove();
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        mSplashContainer.addView(ad.getSplashView());
        ad.setSplashInteractionListener(this);
        JSBridge.JsCall(NativeCallType.SplashAd, ADStatus.ADStatusLoadSuccess, null);
    }

    @Override
    public void onAdClicked(View view, int type) {
        JSBridge.JsCall(NativeCallType.SplashAd, ADStatus.ADStatusShowClicked, null);
    }

    @Override
    public void onAdShow(View view, int type) {
        Log.e("0", "开屏广告展示");
    }

    @Override
    public void onAdSkip() {
        JSBridge.JsCall(NativeCallType.SplashAd, ADStatus.ADStatusSkip, null);
        remove();
    }

    @Override
    public void onAdTimeOver() {
        // Unlike a skip, the end of the ad's time sends only the close message.
        remove();
    }

    private void remove() {
        ((ViewGroup) mSplashLayout.getParent()).removeView(mSplashLayout);
        JSBridge.JsCall(NativeCallType.SplashAd, ADStatus.ADStatusShowClosed, null);
    }
}
