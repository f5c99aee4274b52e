/*
 * Static entry point that a caller uses to load, show and close a banner, a full-screen video, a
 * reward video and an interstitial ad, and to start a vertical video screen and a splash screen.
 * Each of the four closable kinds keeps one static reference, which its load or start method sets
 * from the wrapper's getInstance. Show calls do nothing until that reference is set, so a load
 * must come first. Close calls run the wrapper's closeAd and then drop the reference, so later
 * show or close calls do nothing until the next load.
 */
package briteDor;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;

public class ToutiaoAdApi {
    /**
     * Shared ad native handed to the splash starter as it stands at call time; no method in this
     * class assigns it.
     */
    public static TTAdNative mTTAdNative;//广告
    private static ToutiaoAdBannerExpressView bannerExpressView;
    private static ToutiaoAdFullScreenVideoView fullScreenVideoView;
    private static ToutiaoAdRewardVideoView rewardVideoView;
    private static ToutiaoAdInteractionExpressView interactionExpressView;


    //Banner广告===================================================
    public static void loadBannerExpressAdView(Activity activity, String appid,String position,int x,int y,int imgWidth,int imgHeight) {
        // The banner's getInstance returns the existing banner while one is open, so new position
        // and size arguments take effect only after a close.
        bannerExpressView = ToutiaoAdBannerExpressView.getInstance(activity,appid,position,x,y,imgWidth,imgHeight);
    }
    public static void showBannerExpressAdView() {
        if (bannerExpressView!=null){
            bannerExpressView.showAd();
        }
    }
    public static void closeBannerExpressAdView() {
        if (bannerExpressView!=null){
            bannerExpressView.closeAd();
            // Dropping the reference after closeAd makes later show and close calls no-ops until
            // the banner is loaded again.
            bannerExpressView=null;
        }
    }
    //全屏视频===================================================
    public static void startFullScreenVideoAdView(Activity context, String appid) {
        // As with the banner, an existing full-screen wrapper is returned unchanged until its own
        // closeAd clears it.
        fullScreenVideoView = ToutiaoAdFullScreenVideoView.getInstance(context,appid);
    }
    public static void showFullScreenVideoAd() {
        if (fullScreenVideoView!=null){
            fullScreenVideoView.showAd();
        }
    }
    public static void closeFullScreenvideo() {
        if (fullScreenVideoView!=null){
            fullScreenVideoView.closeAd();
            fullScreenVideoView=null;
        }
    }
    //激励视频=====================================================
    public static void startRewardVideoAdView(Activity context, String appid,String rewardName,int width,int height,int rewardAmount,
                                              String userID,String mediaExtra) {
        // The stored reward wrapper is replaced by whatever getInstance returns for these
        // arguments.
        rewardVideoView = ToutiaoAdRewardVideoView.getInstance(context,appid,rewardName,width,height,rewardAmount,userID,mediaExtra);
    }
    public static void showRewardVideoAd() {
        if (rewardVideoView!=null){
            rewardVideoView.showAd();
        }
    }
    public static void closeRewardvideo() {
        if (rewardVideoView!=null){
            rewardVideoView.closeAd();
            rewardVideoView=null;
        }
    }
    //竖屏视频
    public static void startNativeVerticalVideoView(Activity context, String appid,String x,String y,String count) {
        // No reference is kept for the vertical video screen, so this class has no show or close
        // for it.
        ToutiaoNativeVerticalVideoActivity.start(context, appid,x,y,count);
    }

    //插屏广告======================================
    public static void loadExpressInteraction(Activity context, String appid,int width,int height) {
        interactionExpressView = ToutiaoAdInteractionExpressView.getInstance(context,appid,width,height);
    }
    public static void showExpressInteraction() {
        if (interactionExpressView!=null){
            // The interstitial wrapper names its display method show rather than showAd.
            interactionExpressView.show();
        }
    }
    public static void closeExpressInteraction() {
        if (interactionExpressView!=null){
            interactionExpressView.closeAd();
            interactionExpressView=null;
        }
    }

    //启动页广告
    public static void startSplash(Activity activity, String appid) {
        ToutiaoSplashView.start(activity,appid,mTTAdNative);
    }

}
