/*
 * Keeps one instance that, when created, builds an ad native from the activity and asks for
 * permissions if needed. Every argument except the context is accepted and dropped, and no ad
 * request is made here.
 */
package briteDor;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;

import config.TTAdManagerHolder;

public class ToutiaoAdNativeInteractionView {
    private static ToutiaoAdNativeInteractionView showView=null;
    private Activity activity;
    private TTAdNative mTTAdNative;
    /**
     * Only the first call's context is used; later calls return the same instance, and nothing in
     * this class clears it.
     */
    public static ToutiaoAdNativeInteractionView getInstance(Activity context , String appid, String rewardName, String x, String y, String rewardAmount, String userID, String mediaExtra){
        if(showView==null){
            showView=new ToutiaoAdNativeInteractionView(context,appid,rewardName,x,y,rewardAmount,userID,mediaExtra);
        }
        return showView;
    }
    private ToutiaoAdNativeInteractionView(Activity context , String appid, String rewardName, String x, String y, String rewardAmount, String userID,String mediaExtra){
        activity=context;
        initAd();
    }
    private void initAd(){
        // The ad native is created before the permission request, in the same order as the
        // interstitial wrapper.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
        TTAdManagerHolder.get().requestPermissionIfNecessary(activity);
    }
}
