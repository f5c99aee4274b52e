/*
 * Requests draw-feed video ads and shows the first one in a panel window laid over the given
 * activity. The constructor parses the string arguments, adds the inflated layout to the
 * WindowManager at offset x, y, registers application-wide lifecycle callbacks and only then sends
 * the request. onDrawFeedAdLoad fills the window's container with the ad view and two overlay
 * buttons. removeWindow is the single teardown path, reached from onError or when the owning
 * activity is destroyed.
 */
package briteDor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import common.ResourceManger;

import config.TTAdManagerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows draw-feed ads in a floating window added over the given activity, with one static instance
 * at a time. The window is removed when the activity is destroyed.
 */
public class ToutiaoNativeVerticalVideoView implements TTAdNative.DrawFeedAdListener, Application.ActivityLifecycleCallbacks{
    /**
     * getInstance matches it against the calling activity; only removeWindow sets it back to null.
     */
    private static ToutiaoNativeVerticalVideoView showView;
    private Activity mContext;
    private String NATIVE_VERTICALVIDEO_ID;
    private  int x ;
    private  int y ;
    private  int adCount ;//请求广告数量
    private TTAdNative mTTAdNative;

    private ViewGroup mAdContainer; // 广告位容器
    private LinearLayout mFloatLayout;
    private WindowManager mWindowManager;

    /**
     * An existing instance of the same activity is returned with its old parameters. showView is
     * cleared in onError and when its activity is destroyed, so after a successful load later calls
     * from that activity reuse the same window.
     */
    public static ToutiaoNativeVerticalVideoView getInstance(Activity context, String appid, String x, String y, String adCount) {
        if (showView == null || showView.mContext != context) {
            showView = new ToutiaoNativeVerticalVideoView(context,appid,x,y,adCount);
        }
        return showView;
    }

    private ToutiaoNativeVerticalVideoView(Activity context, String appid, String x, String y, String adCount) {
        NATIVE_VERTICALVIDEO_ID = appid;
        mContext = context;
        // Integer.valueOf throws NumberFormatException on a null or non-numeric string, before any
        // window is added.
        this.x=Integer.valueOf(x);
        this.y=Integer.valueOf(y);
        this.adCount =Integer.valueOf( adCount);


        // initview must run first because it creates mAdContainer, which onDrawFeedAdLoad fills
        // once the request sent by displayAD returns.
        initview();
        displayAD();

    }

    private void initview(){
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        //设置悬浮窗口长宽数据
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        //设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;

        // x and y serve twice, as the window offset here and as the accepted image size in loadAd;
        // with x = 100 and y = 200 the window sits at (100, 200) and the slot asks for 100 × 200
        // images.
        wmParams.y = y;
        wmParams.x = x;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        //获取浮动窗口视图所在布局
        mFloatLayout = (LinearLayout) inflater.inflate(ResourceManger.getId(mContext,"R.layout.activity_toutiao_splash"), null);
        // The window is on screen, sized to its content, while the request is still pending.
        mWindowManager.addView(mFloatLayout, wmParams);
        // removeWindow unregisters these callbacks again.
        mContext.getApplication().registerActivityLifecycleCallbacks(this);
        mAdContainer = mFloatLayout.findViewById(ResourceManger.getId(mContext,"R.id.toutiao_splash_container"));

        //测量悬浮窗口宽高数据
        mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));



    }
    private void displayAD() {

        //Create the native AdManager object.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);

        // The ad client is built from the owning activity, and loadAd uses it right away.
        TTAdManagerHolder.get().requestPermissionIfNecessary(mContext);

        loadAd();

    }
    private void loadAd(){
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(NATIVE_VERTICALVIDEO_ID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(x , y )
                .setAdCount(adCount)
                .build();
        // this receives onError or onDrawFeedAdLoad.
        mTTAdNative.loadDrawFeedAd(adSlot, this);
    }
    //请求广告失败
    @Override
    public void onError(int code, String message){
        Log.e("0","错误"+code+"=="+message);
        // Removing the window and clearing showView lets the next getInstance build a new instance
        // and send a new request.
        removeWindow();
    }

    /**
     * Unregistering first stops further lifecycle calls; the getParent check makes a second call
     * skip removeView, which WindowManager rejects for a view that is not attached; the identity
     * check keeps an older instance from clearing a newer one built for another activity.
     */
    private void removeWindow() {
        mContext.getApplication().unregisterActivityLifecycleCallbacks(this);
        if (mFloatLayout.getParent() != null) {
            mWindowManager.removeView(mFloatLayout);
        }
        if (showView == this) {
            showView = null;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Callbacks arrive for every activity of the application, so only the owning one triggers
        // teardown.
        if (activity == mContext) {
            removeWindow();
        }
    }

    /**
     * The remaining lifecycle callbacks need no action.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
    @Override
    public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
        // On an empty result showView stays set, so getInstance keeps returning this instance to its
        // activity without reloading.
        if (ads == null || ads.isEmpty()){

            Log.e("0","广告为空");
            return;
        }
        for (TTDrawFeedAd ad : ads) {
            // 设置下载类广告所需的Activity
            ad.setActivityForDownloadApp(mContext);
        }
        // Only the first ad is displayed here, with its title and action buttons.
        ads.get(0).setCanInterruptVideoPlay(true);
        ads.get(0).setPauseIcon(BitmapFactory.decodeResource(mContext.getResources(), ResourceManger.getId(mContext,"R.drawable.dislike_icon")),60);
        // The ad view goes into the container inside the floating window; initAdViewAndAction then
        // adds buttons over it in that same container.
        mAdContainer.addView(ads.get(0).getAdView());
        initAdViewAndAction(ads.get(0));

    }

    /**
     * Same overlay as the standalone activity: at density 3.0 the buttons are 150 px tall and 450
     * px wide with 30 px margins, action at bottom-end and title at bottom-start.
     */
    private void initAdViewAndAction(TTDrawFeedAd draw) {
        Button action = new Button(mContext);
        action.setText(draw.getButtonText());
        Button btTitle = new Button(mContext);
        btTitle.setText(draw.getTitle());
        int buttonHeight = (int) dip2Px(mContext, 50);
        int margin = (int) dip2Px(mContext, 10);
        FrameLayout.LayoutParams actionLp = new FrameLayout.LayoutParams(buttonHeight * 3, buttonHeight);
        actionLp.gravity = Gravity.END | Gravity.BOTTOM;
        actionLp.rightMargin = margin;
        actionLp.bottomMargin = margin;
        mAdContainer.addView(action, actionLp);

        FrameLayout.LayoutParams titleLp = new FrameLayout.LayoutParams(buttonHeight * 3, buttonHeight);
        titleLp.gravity = Gravity.START | Gravity.BOTTOM;
        titleLp.rightMargin = margin;
        titleLp.bottomMargin = margin;
        mAdContainer.addView(btTitle, titleLp);

        List<View> clickViews = new ArrayList<>();
        clickViews.add(btTitle);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(action);
        // The title button is registered as a click view and the action button as a creative view;
        // the three listener callbacks are empty, so no event is passed on.
        draw.registerViewForInteraction(mAdContainer, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
            }
        });

    }
    /**
     * Returns the pixel value plus 0.5 so the int cast at each call site rounds to nearest: 10 dp
     * at density 1.75 gives 17.5 + 0.5 = 18.0, cast to 18.
     */
    private float dip2Px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return dipValue * scale + 0.5f;
    }
}
