/*
 * Loads one full-screen video ad, plays it on demand and reports load, click, skip and close
 * events to the JS side through JSBridge. The constructor requests the ad at once.
 * onFullScreenVideoAdLoad keeps the ad and registers this object for its playback events, and
 * showAd then plays it on the UI thread. A static singleton and a load flag tie each callback to
 * the current instance, and closeAd clears both on a load error or when the video closes. When
 * TTAdManagerHolder.timeOut is set, onAdShow schedules a forced close that finishes the ad's video
 * activity through reflection.
 */
package briteDor;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import common.ADStatus;
import common.NativeCallType;

import config.TTAdManagerHolder;

import demo.JSBridge;

import java.lang.reflect.Field;
import java.util.Map;

public class ToutiaoAdFullScreenVideoView implements TTAdNative.FullScreenVideoAdListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    /**
     * Singleton holder, which getInstance returns unchanged until closeAd clears it.
     */
    private static ToutiaoAdFullScreenVideoView showView=null;
    /**
     * True from a successful load until closeAd; the timed close in onAdShow checks it.
     */
    private static boolean toutiaoFullScreenVideoView_loadFlag=false;
    private TTFullScreenVideoAd mttFullScreenVideoAd;
    private String FULL_SCREEN_VIDEO_ID="";
    private TTAdNative mTTAdNative;
    private Activity activity;
    /**
     * The id is used only when no instance exists yet.
     */
    public static ToutiaoAdFullScreenVideoView getInstance(Activity context, String appid){
        if(showView==null){
            showView=new ToutiaoAdFullScreenVideoView(context,appid);
        }else if(toutiaoFullScreenVideoView_loadFlag){
        }
        return showView;
    }
    private  ToutiaoAdFullScreenVideoView(Activity context,String appid){
        FULL_SCREEN_VIDEO_ID=appid;
        activity=context;
        displayAD();
    }
    private void displayAD(){
        Log.e("0","ToutiaoAdFullScreenVideoView ===displayAD");
        // The permission request uses the activity, while the ad native is built from the
        // application context.
        TTAdManagerHolder.get().requestPermissionIfNecessary(activity);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity.getApplicationContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(FULL_SCREEN_VIDEO_ID)
                .setExpressViewAcceptedSize(500,500)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();
        // The result comes back through onError or onFullScreenVideoAdLoad on this object.
        mTTAdNative.loadFullScreenVideoAd(adSlot,this);

    }

    public void showAd(){
        Log.e("0","ToutiaoAdFullScreenVideoView ===showAd");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The ad is null before a load and after closeAd, so a show in either state does
                // nothing and reports nothing.
                if (mttFullScreenVideoAd!= null) {
                    mttFullScreenVideoAd.showFullScreenVideoAd(activity);
                }
            }
        });
    };

    @Override
    public void onError(int i, String s) {
        Log.e("0","全屏广告加载错误"+i+"="+s);
        JSBridge.JsCall(NativeCallType.FullScreenAd,ADStatus.ADStatusLoadFailed,null);
        // After the failure report, closeAd adds a closed report only if the singleton is still
        // set.
        closeAd();
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        Log.e("0","111111");
        mttFullScreenVideoAd=ttFullScreenVideoAd;
        // The listener is registered before any show, so onAdShow, onAdClose and onSkippedVideo
        // reach this object.
        mttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(this);
        toutiaoFullScreenVideoView_loadFlag=true;
        JSBridge.JsCall(NativeCallType.FullScreenAd,ADStatus.ADStatusLoadSuccess,null);

    }

    @Override
    public void onFullScreenVideoCached() {
        Log.e("0","onFullScreenVideoCached");
    }
    @Override
    public void onAdShow() {
        Log.e("0","视频播放");
        // A timeOut of -1 means no forced close. Otherwise the ad is closed timeOut ms after it
        // shows, and timeOut is reset to -1 so it applies once. If the ad closed first, the timer
        // does nothing, even when a newer ad has loaded, and timeOut keeps its value.
        if(TTAdManagerHolder.timeOut!=-1){
            // The Handler is bound to the looper of the thread that runs onAdShow.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if(toutiaoFullScreenVideoView_loadFlag&&showView==ToutiaoAdFullScreenVideoView.this){
                        clearTTFullScreenVideoActivity(activity.getApplication());
                        closeAd();
                        TTAdManagerHolder.timeOut=-1;
                    }
                }
            }, TTAdManagerHolder.timeOut);
        }
    }

    @Override
    public void onAdVideoBarClick() {
        Log.e("0","HORIZONTAL_REWARDVIDEO+onAdVideoBarClick");
        JSBridge.JsCall(NativeCallType.FullScreenAd,ADStatus.ADStatusShowClicked,null);
    }


    @Override
    public void onAdClose() {
        Log.e("0","视频关闭");
        closeAd();
    }
    @Override
    public void onVideoComplete() {
        Log.e("0","视频播放完成");
    }

    @Override
    public void onSkippedVideo() {
        Log.e("0","视频跳过");
        // A skip is only reported; the closed report comes later from onAdClose.
        JSBridge.JsCall(NativeCallType.FullScreenAd,ADStatus.ADStatusSkip,null);
    }
    /**
     * The flag and the ad are cleared first, and closed is reported only while the singleton is
     * set, so a second call, such as the timer firing after onAdClose, reports nothing.
     */
    public void closeAd() {
        toutiaoFullScreenVideoView_loadFlag=false;
        mttFullScreenVideoAd=null;
        if(showView!=null){
            JSBridge.JsCall(NativeCallType.FullScreenAd,ADStatus.ADStatusShowClosed,null);
        }
        showView=null;
    }
    /**
     * Follows the private fields mLoadedApk, mActivityThread and mActivities by reflection to
     * reach each running activity record, and finishes the one whose class name matches the ad's
     * full-screen express video activity. A missing field or a failed cast lands in the catch,
     * which only prints the trace, so closeAd still runs afterwards.
     */
    private void clearTTFullScreenVideoActivity(Application application) {
        try {
            Field mLoadedApkField = Application.class.getDeclaredField("mLoadedApk");
            mLoadedApkField.setAccessible(true);
            Object mLoadedApk = mLoadedApkField.get(application);
            Field mActivityThreadField = mLoadedApk.getClass().getDeclaredField("mActivityThread");
            mActivityThreadField.setAccessible(true);
            Object mActivityThread = mActivityThreadField.get(mLoadedApk);
            Field mActivitiesField = mActivityThread.getClass().getDeclaredField("mActivities");
            mActivitiesField.setAccessible(true);
            Object mActivities = mActivitiesField.get(mActivityThread);
            // If the activity table isn't a Map, nothing is finished.
            if (mActivities instanceof Map) {
                Map<Object, Object> arrayMap = (Map) mActivities;
                for (Map.Entry<Object,Object> entry: arrayMap.entrySet()) {
                    Object value = entry.getValue();
                    Class<?> activityClientRecordClass = value.getClass();
                    // An error on any record ends the whole loop, so records after it aren't
                    // checked.
                    Field activityField = activityClientRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(value);
                    if ("com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity".equals(activity.getLocalClassName())) {
                        activity.finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
