/*
 * Loads one template interstitial ad, with its size given in px, and shows it over the activity
 * when show is called, reporting load, click, render failure and close to the JS side through
 * JSBridge. The constructor starts the load, and onNativeExpressAdLoad keeps the first ad and
 * listens for its events. show renders and displays it on the UI thread, or closes the wrapper
 * when nothing has loaded. A load error, a render failure and a dismiss also call closeAd, which
 * clears the static singleton so the next getInstance makes a new request.
 */
package briteDor;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import common.ADStatus;
import common.NativeCallType;

import config.TTAdManagerHolder;

import demo.JSBridge;

import java.util.List;

import utils.UIUtils;

public class ToutiaoAdInteractionExpressView implements TTAdNative.NativeExpressAdListener, TTNativeExpressAd.AdInteractionListener {
    /**
     * Singleton holder, returned unchanged until closeAd clears it.
     */
    private static ToutiaoAdInteractionExpressView showView=null;
    private static boolean  toutiaoInteractionAd_loadFlag=false;
    private Activity activity;
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;
    private String appid;
    private int width,height;

    public static ToutiaoAdInteractionExpressView getInstance(Activity context, String appid,int width,int height){
        // These window flags are added on every call, even when an instance already exists, and
        // nothing here clears them.
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        if(showView==null){
            showView=new ToutiaoAdInteractionExpressView(context,appid,width,height);
        }else if(toutiaoInteractionAd_loadFlag){

        }
        return showView;
    }
    private  ToutiaoAdInteractionExpressView(Activity context,String appid,int width,int height){
        activity=context;
        this.appid=appid;
        // The width and height arrive in px and are converted to dp for the slot.
        this.width= UIUtils.px2dip(context,width);
        this.height= UIUtils.px2dip(context,height);
        initAd();
    }
    private void initAd(){
        Log.e("0","插屏广告");
        // The ad native is created from the activity before the permission request is made.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
        TTAdManagerHolder.get().requestPermissionIfNecessary(activity);
         AdSlot toutiaoInteractionExpressAdSlot = new AdSlot.Builder()
                .setCodeId(appid)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(width, height)
                .build();
        Log.e("0","插屏广告到了");
        //请求插屏广告，加载成功后由show()展示
        mTTAdNative.loadInteractionExpressAd(toutiaoInteractionExpressAdSlot, this);
    }
    @Override
    public void onError(int code, String message) {
        Log.e("0","插屏广告加载失败"+code+"==="+message);
        JSBridge.JsCall(NativeCallType.InterstitialAd,ADStatus.ADStatusLoadFailed,null);
        closeAd();
    }
    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.size() == 0) {
            // An empty result returns silently, with no failure report, and the singleton stays
            // set; a later show then finds no ad and closes it.
            return;
        }
        mTTAd = ads.get(0);
        // This object then receives the ad's click, show, render and dismiss callbacks.
        mTTAd.setExpressInteractionListener(this);
        toutiaoInteractionAd_loadFlag=true;
        JSBridge.JsCall(NativeCallType.InterstitialAd,ADStatus.ADStatusLoadSuccess,null);
    }
    @Override
    public void onAdClicked(View view, int type) {
        Log.e("0","点击了");
        JSBridge.JsCall(NativeCallType.InterstitialAd,ADStatus.ADStatusShowClicked,null);

    }
    @Override
    public void onAdShow(View view, int type) {
        Log.e("0","显示成功");
    }
    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        Log.e("0","渲染成功");
    }
    @Override
    public void onRenderFail(View view, String s, int i) {
        Log.e("0","渲染失败");
        JSBridge.JsCall(NativeCallType.InterstitialAd,ADStatus.ADStatusLoadFailed,null);
        closeAd();
    }
    @Override
    public void onAdDismiss() {
        Log.e("0","ToutiaoAdInteractionView onAdDismiss");
        closeAd();
    }

    public void show(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("0","ToutiaoAdInteractionView show");
                if(mTTAd!=null){
                    // render and showInteractionExpressAd are called back to back on the UI
                    // thread.
                    mTTAd.render();
                    mTTAd.showInteractionExpressAd(activity);
                }else {
                    Log.e("0","重新加载");
                    // A show with nothing loaded reports closed and clears the singleton, so the
                    // caller must load again.
                    closeAd();
                }
            }
        });
    }
    /**
     * Closed is reported only while the singleton is set, so a second call in a row reports
     * nothing.
     */
    public void closeAd() {
        if(showView!=null){
            JSBridge.JsCall(NativeCallType.InterstitialAd,ADStatus.ADStatusShowClosed,null);
        }
        toutiaoInteractionAd_loadFlag=false;
        showView=null;
        mTTAd=null;
    }
}
