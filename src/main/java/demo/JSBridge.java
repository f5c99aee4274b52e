/*
 * Static entry points that the game's JavaScript calls: loading-screen controls, vibration, ad
 * loading and showing, and opening a store page. Most calls are posted to m_Handler, so they run
 * on the main thread in posting order; the ad show and close calls and the store calls run on the
 * caller's thread. Replies go back to the NativeCallback function as JSON, built by JsCall or
 * JsCallBack. mMainActivity and MainActivity.mSplashDialog are shared state that must be set
 * before any method uses them.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;

import com.tyxryjd.game.R;

import common.GravityUtils;
import common.NativeCallType;

import config.TTAdManagerHolder;

import java.util.List;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.UIUtils;

import briteDor.ToutiaoAdApi;

/**
 *	以下是一些常用的接口封装
 */
public class JSBridge {

	// 一定要保留这个Handler, 会用来进行异步和主线程切换
	public static Handler m_Handler = new Handler(Looper.getMainLooper());
	/**
	 * Assigned outside this class; the vibrate, ad and intent methods dereference it, so it must
	 * be set before the first such call.
	 */
	public static Activity mMainActivity=null;
    /* 隐藏loading页面 */
	public static void hideSplash() {
        // Posting keeps dialog changes on the UI thread. Because the handler runs tasks in order,
        // a hide posted after other splash updates runs after them.
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
	}
    public static void setFontColor(final String fontColor) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Color.parseColor accepts forms such as #RRGGBB. An unparseable string throws
                // inside the posted task, which has no catch.
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(fontColor));
            }
        });
    }
	/**
	 * Replies with type 1 through JsCallBack, so the reply reaches JavaScript only after the main
	 * thread runs the posted task, after this method has returned.
	 */
	public static void testAsyncCallback(String value) {
	    // 使用异步的时候, 需要回调用大包
        JsCallBack(1);
	}

	/**
	 * Sends only {"type":value}, with no mess field. JsCall instead sends at once on the calling
	 * thread and adds mess and optional data.
	 */
	public static void JsCallBack(final int value) {
        m_Handler.post(new Runnable() {
            public void run() {
                JSONObject obj = new JSONObject();
                try{
                    obj.put("type",value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ExportJavaFunction.CallBackToJS(JSBridge.class, "NativeCallback", obj.toString());
            }
        });
    }
    public static void setTips(final JSONArray tips){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Copies the JSON array into a string array, so ["a","b"] becomes two tips. If
                    // getString throws, the catch skips setTips and the dialog keeps its current
                    // tips.
                    String[] tipsArray = new String[tips.length()];
                    for(int i = 0;i<tips.length();i++){
                        tipsArray[i]=tips.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(tipsArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void bgColor(final String bgColor){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(bgColor));
            }
        });
    }
    public static void loading(final double  percent){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The cast truncates toward zero, so 45.9 shows as 45.
                MainActivity.mSplashDialog.setPercent((int)percent);
            }
        });
    }
    public static void showTextInfo(final boolean show){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(show);
            }
        });
    }
    //type 是大的type 类型， 具体mess 是 int 类型
    public static void JsCall(int type ,int mess,JSONObject data){
        // Builds and sends on the calling thread without posting. Example: JsCall(101, 0, null)
        // sends {"type":101,"mess":0}; the data key appears only for a non-null argument.
        JSONObject jsobject=new JSONObject();
        try {
            jsobject.put("type",type);
            jsobject.put("mess",mess);
            if(data!=null)
            jsobject.put("data",data);
            ExportJavaFunction.CallBackToJS(JSBridge.class, "NativeCallback", jsobject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public static void vibrate(double time){
        Vibrator vibrator = (Vibrator) mMainActivity.getSystemService(Context.VIBRATOR_SERVICE);
        // Exactly 1 gives a 10 ms pulse; any other value, such as 0.5 or 2, gives 1000 ms.
        if(time==1){
            vibrator.vibrate(10);
        }else{
            vibrator.vibrate(1000);
        }
    }
    //初始化头条广告SDK，并把屏幕尺寸回传给JS
    public static void initBUAdSDK(JSONObject jsobject){
        Log.d("视频前初始化",""+jsobject);
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The steps run in order: init before any get, then the native ad object is
                    // stored in ToutiaoAdApi.mTTAdNative, then the screen size is sent. A missing
                    // id or debug key throws before init, so the SDK is not set up and no size
                    // message is sent.
                    String appid=jsobject.getString("id");
                    String appname=mMainActivity.getString(R.string.app_name);
                    boolean debug=jsobject.getBoolean("debug");
                    TTAdManagerHolder.init(mMainActivity,appid,appname,debug);
                    ToutiaoAdApi.mTTAdNative=TTAdManagerHolder.get().createAdNative(mMainActivity);
                    TTAdManagerHolder.get().requestPermissionIfNecessary(mMainActivity);
                    float screenWidth = UIUtils.getScreenWidth(mMainActivity);
                    float screenHeight = UIUtils.getScreenHeight(mMainActivity);
                    JSONObject jscall=new JSONObject();
                    jscall.put("width",screenWidth);
                    jscall.put("height",screenHeight);
                    // JS receives {"type":100,"mess":0,"data":{"width":w,"height":h}}.
                    JsCall(NativeCallType.ViewSize,0,jscall);
                    Log.d("广告初始化+版本号",""+TTAdManagerHolder.get().getSDKVersion());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
    //开屏广告
    public static void addSplashAD(JSONObject jsobject){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // A missing id skips the splash; the exception is only printed.
                    String appid=jsobject.getString("id");
                    ToutiaoAdApi.startSplash(mMainActivity,appid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    //banner广告
    public static void loadBannerAd(JSONObject jsobject){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d("banner创建开始",""+jsobject);
                    String appid=jsobject.getString("id");
                    // The anchor is always LEFTTOP. A missing id, x, y, width or height key throws
                    // before the load call, so no banner is requested.
                    ToutiaoAdApi.loadBannerExpressAdView(mMainActivity,appid, GravityUtils.LEFTTOP,jsobject.getInt("x"),jsobject.getInt("y"),jsobject.getInt("width"),jsobject.getInt("height"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
    public static void showBannerAd(JSONObject jsobject){
        // Not posted: this runs on the caller's thread, unlike the load calls.
        ToutiaoAdApi.showBannerExpressAdView();
    }

    public static void hideBannerAd(boolean destroy){
        ToutiaoAdApi.closeBannerExpressAdView();
    }

    public static void loadInterstitialAd(JSONObject jsobject){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String appid=jsobject.getString("id");
                    Log.d("插屏广告创建开始",""+jsobject);
                    // Only id, width and height are read; if any is missing it throws and nothing
                    // is loaded.
                    ToutiaoAdApi.loadExpressInteraction(mMainActivity,appid,jsobject.getInt("width"),jsobject.getInt("height"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public static void showInterstitialAd(JSONObject jsobject){
    	ToutiaoAdApi.showExpressInteraction();
    }
    public static void closeInterstitialAd(JSONObject jsobject){
        ToutiaoAdApi.closeExpressInteraction();
    }

    /* 激励视频 */
    public static void loadRewardvideoAd(JSONObject jsobject){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String appid=jsobject.getString("id");
                    Log.d(appid,"创建激励视频");
                    // Only the id comes from the JSON; every other argument is fixed here, so
                    // JavaScript cannot change them.
                    ToutiaoAdApi.startRewardVideoAdView(mMainActivity,appid,"",1080,1920,1,"123","");
                } catch (JSONException e) {
                    Log.d("创建激励视频失败","ssssssss");
                    e.printStackTrace();
                }
            }
        });

    }
    public static void showRewardvideoAd(JSONObject jsobject){
        ToutiaoAdApi.showRewardVideoAd();
    }
    public static void closeRewardvideoAd(JSONObject jsobject){
        ToutiaoAdApi.closeRewardvideo();
    }

    /* 全屏视频 */
    public static void loadFullScreenVideoAd(JSONObject jsobject){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String appid=jsobject.getString("id");
                    Log.d("创建全屏广告视频",appid+"___YOUR_CODE_ID");
                    // The id is the only input; a missing id is logged and printed, and no video
                    // is requested.
                    ToutiaoAdApi.startFullScreenVideoAdView(mMainActivity,appid);
                } catch (JSONException e) {
                    Log.d("创建全屏视频",""+e);
                    e.printStackTrace();
                }
            }
        });
    }
    public static void showFullScreenVideoAd(JSONObject jsobject){
    	ToutiaoAdApi.showFullScreenVideoAd();
    }
    public static void closeFullScreenvideoAd(JSONObject jsobject){
        ToutiaoAdApi.closeFullScreenvideo();
    }

    /**
     * Any exception that openWeb throws on the fallback path also ends in this catch, because
     * openWeb has no catch of its own.
     */
    public static void openAppStore(JSONObject jsobject){
        try {
            String appid=jsobject.getString("id");
            openTapTap(appid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openTapTap(String appid) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, and
            // that lands in the catch and falls back to the web page.
            PackageInfo packageInfo =  mMainActivity.getPackageManager().getPackageInfo("com.taptap", 0);
            if(packageInfo!=null){
                //跳转到taptap游戏详情
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse("taptap://taptap.com/app?app_id="+appid+"&source=outer|update"));
                // Even when the app is installed, the deep link opens only if some activity
                // resolves it; an empty list falls back to the web page.
                List<ResolveInfo> infos= mMainActivity.getPackageManager().queryIntentActivities(intent, 0);
                if(!infos.isEmpty()) {
                    mMainActivity.startActivity(intent);
                }else{
                    openTapTapWeb(appid);
                }
            }else{
                openTapTapWeb(appid);
            }

        } catch (Exception e) {
            // Any exception above, including a failed startActivity, also falls back to the web
            // page.
            openTapTapWeb(appid);
            e.printStackTrace();
        }
    }
    private static void openTapTapWeb(String appid){
        // The id is appended to the page address as given, with no encoding.
        String url="https://www.taptap.com/app/"+appid;

        openWeb(url);

    }
    private static  void openWeb(String url){
        // An implicit VIEW intent with the URL as data lets the system pick a handler;
        // startActivity throws ActivityNotFoundException if none exists.
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.setAction("android.intent.action.VIEW");
        mMainActivity.startActivity(intent);
    }
}
