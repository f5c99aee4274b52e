/*
 * Loads one rewarded video ad through the Toutiao SDK, plays it on request, and reports each stage
 * to the JavaScript side through JSBridge.JsCall with the RewardAd call type. getInstance keeps a
 * single static instance, and constructing it sends the load request at once. A later showAd plays
 * the ad once onRewardVideoAdLoad has stored it. The same object is both the load listener and the
 * interaction listener, so load results and playback events all arrive here. closeAd ends the
 * cycle by clearing the static instance, the stored ad and the shared load flag, so the next
 * getInstance builds a fresh instance and requests again.
 */
package briteDor;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import common.ADStatus;
import common.NativeCallType;

import config.TTAdManagerHolder;

import demo.JSBridge;

import java.lang.reflect.Field;
import java.util.Map;

public class ToutiaoAdRewardVideoView implements TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener{
    /**
     * The one live instance; only closeAd sets it back to null.
     */
    private static ToutiaoAdRewardVideoView showView;
    /**
     * Static so the timer in onAdShow can read it; true from a successful load until closeAd.
     */
    private static boolean toutiaoRewardVideoView_loadFlag = false;
    private String REWARD_VIDEO_ID;
    private Activity activity;
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;
    private int width;
    private int height;
    private String rewardName;
    private int rewardAmount;
    private String userID;
    private String mediaExtra;

    /**
     * While an instance exists, the new arguments are ignored and the same instance is returned,
     * whether it is loaded or still loading, and no second request is sent. The first call both
     * creates and starts loading, so a caller should wait for the LoadSuccess event before calling
     * showAd.
     */
    public static ToutiaoAdRewardVideoView getInstance(Activity context,String appid,String rewardName,int width,int height,int rewardAmount,String userID,String mediaExtra) {
        if (showView == null) {
            Log.d("没有激励视频创建",appid);
            showView = new ToutiaoAdRewardVideoView(context,appid,rewardName,width,height,rewardAmount,userID,mediaExtra);
        }else {
            if (toutiaoRewardVideoView_loadFlag){
                Log.d("激励视频已加载成功过",appid);
            }else {
                Log.d("激励视频还在加载中",appid);
            }

        }
        return showView;
    }

    private ToutiaoAdRewardVideoView(Activity context, String appid, String rewardName, int width, int height,int rewardAmount,String userID,String mediaExtra) {
        REWARD_VIDEO_ID = appid;
        this.activity = context;
        this.width = width;
        this.height = height;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
        this.userID = userID;
        this.mediaExtra = mediaExtra;


        // Loading starts here, so the request is already in flight when getInstance returns.
        displayAD();

    }


    /**
     * An exception while building or sending the request is only logged: no JsCall is made and
     * showView stays set, so getInstance keeps returning this unloaded instance until closeAd
     * runs.
     */
    private void displayAD() {
        try {

            TTAdManagerHolder.get().requestPermissionIfNecessary(activity);//检查权限，如果尚未授权，sdk将会弹出dialog
            //Create the native AdManager object.
            mTTAdNative = TTAdManagerHolder.get().createAdNative(activity.getApplicationContext());

            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(REWARD_VIDEO_ID)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(width, height)
                    .setRewardName(rewardName) //奖励的名称
                    .setRewardAmount(rewardAmount)  //奖励的数量
                    .setUserID(userID)//用户id
                    .setMediaExtra(mediaExtra) //附加参数
                    .setExpressViewAcceptedSize(500, 500)
                    .setOrientation(1)//期望视频的播放方向：竖屏
                    .build();
            // Passing this sends the result to onError or onRewardVideoAdLoad.
            mTTAdNative.loadRewardVideoAd(adSlot, this);


        }catch(Exception e){
            Log.d("激励视频加载catch",""+e);
            e.printStackTrace();
        }
    }
    /**
     * Whatever thread calls it, playback runs through runOnUiThread; with no stored ad it only
     * logs and sends nothing to JavaScript.
     */
    public void showAd(){

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mttRewardVideoAd!=null){
                    Log.e("0","激励视频广告播放");
                    mttRewardVideoAd.showRewardVideoAd(activity);
                }else {
                    Log.e("0","激励视频广告请先加载");
                }
            }
        });
    }

    //请求广告失败
    @Override
    public void onError(int code, String message){
        Log.e("0","激励视频广告加载错误"+code+"="+message);
        // Because showView is still set here, the closeAd below also sends ShowClosed, so a failed
        // load reports LoadFailed and then ShowClosed.
        JSBridge.JsCall(NativeCallType.RewardAd,ADStatus.ADStatusLoadFailed,null);
        closeAd();
    }
    //onRewardVideoAdLoad： 广告物料加载完成的回调
    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad){
        Log.e("0","激励视频加载成功");
        mttRewardVideoAd=ad;
        // This registration routes onAdShow, onAdClose, onVideoComplete and the other playback
        // callbacks back to this object.
        mttRewardVideoAd.setRewardAdInteractionListener(this);
        toutiaoRewardVideoView_loadFlag = true;
        JSBridge.JsCall(NativeCallType.RewardAd,ADStatus.ADStatusLoadSuccess,null);

    }
    //onRewardVideoCached： 视频素材缓存完成
    @Override
    public void onRewardVideoCached(){

    }

    //广告展示
    @Override
    public void onAdShow() {
        Log.e("0","视频播放");
        // A value of -1 turns the forced close off; any other value is the delay in milliseconds
        // given to postDelayed, on a Handler bound to the calling thread's looper.
        if (TTAdManagerHolder.timeOut!=-1){
            // 超时后强制关闭奖励视频页面
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // closeAd resets this flag and the instance, so a timer that fires after its ad
                    // has already closed does nothing, even when a newer ad has loaded.
                    if (toutiaoRewardVideoView_loadFlag && showView == ToutiaoAdRewardVideoView.this){
                        clearTTRewardActivity(activity.getApplication());
                        closeAd();
                        // Resetting to -1 means later shows arm no timer until timeOut is assigned
                        // again.
                        TTAdManagerHolder.timeOut = -1;
                    }

                }
            },TTAdManagerHolder.timeOut);
        }
    }

    //广告的下载bar点击回调
    @Override
    public void onAdVideoBarClick() {

    }
    //当广告关闭时的回调
    @Override
    public void onAdClose() {
        Log.e("0","视频关闭");
        closeAd();

    }
    //视频播放完成回调
    @Override
    public void onVideoComplete() {
        Log.e("0","视频播放完成");
        // Finished playback is what JavaScript receives as the reward success; onRewardVerify
        // below only logs.
        JSBridge.JsCall(NativeCallType.RewardAd,ADStatus.ADStatusShowRewardSuccess,null);
    }
    //视频播放失败回调
    @Override
    public void onVideoError() {

        JSBridge.JsCall(NativeCallType.RewardAd,ADStatus.ADStatusShowRewardFailed,null);
        closeAd();
    }

    //在满足奖励条件的时候会调用这个方法
    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        Log.e("0","视频"+rewardVerify+"="+rewardAmount+"="+rewardName);

    }

    @Override
    public void onSkippedVideo() {

    }

    /**
     * Repeat calls send ShowClosed once, because the event goes out only while showView is set; a
     * timer close followed by onAdClose therefore reports a single close.
     */
    public void closeAd() {
        if (showView!=null) {
            JSBridge.JsCall(NativeCallType.RewardAd,ADStatus.ADStatusShowClosed,null);
        }
        showView=null;
        mttRewardVideoAd=null;
        toutiaoRewardVideoView_loadFlag = false;
    }

    // 通过反射找到正在运行的奖励视频Activity并关闭
    private void clearTTRewardActivity(Application application){
        try {
            // Walks Application.mLoadedApk, then its mActivityThread, then that thread's
            // mActivities map of activity records, opening each private framework field with
            // setAccessible.
            Field mLoadedApkField = Application.class.getDeclaredField("mLoadedApk");
            mLoadedApkField.setAccessible(true);
            Object mLoadedApk = mLoadedApkField.get(application);

            Field mActivityThreadField = mLoadedApk.getClass().getDeclaredField("mActivityThread");
            mActivityThreadField.setAccessible(true);
            Object mActivityThread = mActivityThreadField.get(mLoadedApk);

            Field mActivitiesField = mActivityThread.getClass().getDeclaredField("mActivities");
            mActivitiesField.setAccessible(true);

            Object mActivities = mActivitiesField.get(mActivityThread);
            // Only a Map is walked; any other type, or a missing field, ends in the catch and
            // nothing is finished.
            if (mActivities instanceof Map) {
                Map<?,?> arrayMap = (Map<?, ?>) mActivities;
                for (Map.Entry<?, ?> entry : arrayMap.entrySet())
                {
                    Object value = entry.getValue();
                    Class<?> activityClientRecordClass = value.getClass();
                    Field activityField = activityClientRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity)activityField.get(value);
                    // Each record's activity field is read, and only the activity whose local
                    // class name equals this string is finished.
                    if ("com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity".equals(activity.getLocalClassName()))
                    {
                        activity.finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
