/*
 * Shows a template banner ad in a floating panel window placed at a given x and y over the
 * activity, and reports its status to the JS side through JSBridge. The constructor first adds the
 * inflated layout to the WindowManager and then requests one banner. onNativeExpressAdLoad places
 * the ad's view in the layout's container and reports success, and showAd later renders it on the
 * UI thread. A load error, a render failure or a dislike selection calls closeAd, which removes
 * the window, destroys the ad and reports closed. One instance is held in a static field, which
 * getInstance returns until closeAd clears it.
 */
package briteDor;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import common.ADStatus;
import common.NativeCallType;
import common.ResourceManger;

import config.TTAdManagerHolder;

import demo.JSBridge;

import java.util.List;

import utils.UIUtils;

public class ToutiaoAdBannerExpressView implements TTAdNative.NativeExpressAdListener, TTNativeExpressAd.ExpressAdInteractionListener, TTAdDislike.DislikeInteractionCallback {
    /**
     * Singleton holder; closeAd clears it, so the next getInstance builds a new banner with new
     * arguments.
     */
    private static ToutiaoAdBannerExpressView showView=null;
    /**
     * Set once a non-null ad view is in hand and reset at the start of closeAd.
     */
    private static boolean  toutiaoExpressBanner_loadFlag=false;
    private WindowManager mWindowManager;
    private LinearLayout mFloatLayout;
    private Activity activity;
    private TTNativeExpressAd ad;
    private ViewGroup container;
    private String BANNER_DOWNLOAD_ID;
    private String position;
    private TTAdNative mTTAdNative;
    private int w,h,x,y;
    /**
     * The arguments are used only when no banner exists; otherwise the existing banner is returned
     * unchanged.
     */
    public static ToutiaoAdBannerExpressView getInstance(Activity context, String appid, String position, int x, int y, int imgWidth, int imgHeight){
        if(showView==null){
            showView=new ToutiaoAdBannerExpressView(context,appid,position,x,y,imgWidth,imgHeight);
        }else if(toutiaoExpressBanner_loadFlag){

        }
        return showView;
    }
    /**
     * The image sizes pass through UIUtils.px2dip before they become the slot's accepted size,
     * while x and y are kept unchanged as window offsets.
     */
    private ToutiaoAdBannerExpressView(Activity context, String appid, String position, int x, int y, int imgWidth, int imgHeight){
        BANNER_DOWNLOAD_ID=appid;
        activity=context;
        this.position=position;
        this.x=x;
        this.y=y;
        this.w= UIUtils.px2dip(context,imgWidth);
        this.h= UIUtils.px2dip(context,imgHeight);
        // initview must run before displayAD so that the container exists when the load callback
        // arrives; a callback that finds no container closes the banner.
        initview();
        displayAD();
    }
    private void initview(){
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // With LEFT and TOP gravity, x and y are offsets from the top-left corner; for example,
        // x=0 and y=100 place the banner 100 px below the top edge.
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // FLAG_NOT_FOCUSABLE keeps key input going to the activity underneath rather than to this
        // window.
        wmParams.flags =WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // The panel type ties this window to the activity's window rather than making it a
        // standalone window.
        wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        wmParams.y = this.y;
        wmParams.x = this.x;
        LayoutInflater inflater = LayoutInflater.from(activity);
        mFloatLayout = (LinearLayout) inflater.inflate(ResourceManger.getId(activity, "R.layout.activity_toutiao_banner_ad"), null);
        // The window is attached now, before any ad exists, and closeAd is the only place here
        // that removes it.
        mWindowManager.addView(mFloatLayout, wmParams);
        container = mFloatLayout.findViewById(ResourceManger.getId(activity, "R.id.toutiao_banner_container"));
        mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED), View
                .MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED));

    }
    private void displayAD(){
        Log.e("0",BANNER_DOWNLOAD_ID+"=========");
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(BANNER_DOWNLOAD_ID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(w, h) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(w, h)
                .build();
        // The result comes back through this object's onError or onNativeExpressAdLoad.
        mTTAdNative.loadBannerExpressAd(adSlot,this);
    }

    @Override
    public void onError(int code, String message) {
        // The failure is reported before closeAd, which then reports closed, so the JS side
        // receives failed followed by closed.
        JSBridge.JsCall(NativeCallType.BannerAd,ADStatus.ADStatusLoadFailed,null);
        closeAd();
        Log.e("banner广告创建error", "onError"+code+"=="+message);
    }
    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.size() == 0) {
            Log.e("0","banner广告加载失败");
            JSBridge.JsCall(NativeCallType.BannerAd,ADStatus.ADStatusLoadFailed,null);
            closeAd();
            return;
        }
        // closeAd's UI-thread step nulls the container, so an ad that arrives after a close is
        // dropped here.
        if (container==null){
            Log.e("0","已经清理了");
            closeAd();
            return;
        }
            // Only the first ad is used, matching the single ad the slot asked for.
            ad = ads.get(0);
            // Dislike choices arrive at onSelected, which closes the banner.
            ad.setDislikeCallback(activity, this);
            View view = ad.getExpressAdView();
            if (view == null) {
                JSBridge.JsCall(NativeCallType.BannerAd,ADStatus.ADStatusLoadFailed,null);
                closeAd();
                Log.e("0","banner广告加载失败");
                return;
            }
        Log.e("0","banner广告加载成功");
            toutiaoExpressBanner_loadFlag=true;
        ad.setExpressInteractionListener(this);
        ad.setSlideIntervalTime(5 * 1000);//设置轮播时间，单位:毫秒
            // Adding the view places the ad inside the floating window; showAd later calls render
            // on it.
            container.addView(view);
        JSBridge.JsCall(NativeCallType.BannerAd,ADStatus.ADStatusLoadSuccess,null);
    }

    /**
     * Posts to the UI thread, so it may be called from any thread. It is a no-op before a
     * successful load and once closeAd has destroyed the ad.
     */
    public void showAd(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ad!=null){
                    ad.render();
                }
            }
        });
    };
    //广告展示监听
    @Override
    public void onAdClicked(View view, int i) {
        Log.e("0","点击了");
        // A click is only reported, and the banner stays open.
        JSBridge.JsCall(NativeCallType.BannerAd,ADStatus.ADStatusShowClicked,null);

    }
    @Override
    public void onAdShow(View view, int i) {
        Log.e("0","展示了");
    }
    @Override
    public void onRenderFail(View view, String s, int i) {
        Log.e("0","渲染失败");
        JSBridge.JsCall(NativeCallType.BannerAd,ADStatus.ADStatusLoadFailed,null);
        // A render failure is reported to the JS side as a load failure and then closes the
        // banner.
        closeAd();
    }
    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        Log.e("0","渲染成功");

    }
    //关闭监听
    @Override
    public void onSelected(int i, String s) {
        Log.e("0","关闭了");
        // Any dislike choice closes the banner; the index and text passed in are ignored.
        closeAd();
    }
    @Override
    public void onCancel() {
        Log.e("0","取消了");
    }
    @Override
    public void onRefuse() {

    }

    public void closeAd() {
        // The flag and the singleton are cleared at once on the caller's thread, while window
        // removal and destruction are posted to the UI thread, so a getInstance right after a
        // close builds a new banner before the old window is gone.
        toutiaoExpressBanner_loadFlag=false;
        try{
        showView=null;
        if (mFloatLayout!=null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                                     // If removeView throws, the rest of this block is skipped and
                                     // the exception is only logged.
                                     mWindowManager.removeView(mFloatLayout);
                                     if (ad!=null){
                    ad.destroy();
                    ad=null;
                }
            container=null;
                    }catch (Exception e){
                        Log.d("banner广告移除有问题",e+"");
                    }
                }
            });

        }
        // Closed is reported on every closeAd call, including after each failure report, even when
        // no ad ever loaded.
        JSBridge.JsCall(NativeCallType.BannerAd,ADStatus.ADStatusShowClosed,null);
        }catch (Exception e){

        }
    }
}
