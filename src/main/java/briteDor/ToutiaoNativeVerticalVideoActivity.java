/*
 * Shows draw-feed video ads in an activity of its own. start packs the ad slot id, the two image
 * dimensions and the ad count into the intent as strings. onCreate parses them, builds the ad
 * client and sends the request, and onDrawFeedAdLoad places the first returned ad in the container
 * with two overlay buttons registered with it. A failed request is only logged, leaving the
 * container empty.
 */
package briteDor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import common.ResourceManger;

import config.TTAdManagerHolder;

import java.util.ArrayList;
import java.util.List;

public class ToutiaoNativeVerticalVideoActivity extends Activity implements TTAdNative.DrawFeedAdListener{
    private  int x ;
    private  int y ;
    private  int count;
    private ViewGroup mAdContainer;
    private TTAdNative mTTAdNative;
    private  String appid;

    /**
     * Every number travels as a String extra; onCreate parses x, y and adCount with
     * Integer.valueOf, so each must be a decimal integer or creation throws NumberFormatException.
     */
    public static void start(Context context,String appid, String x, String y, String adCount) {
        Intent starter = new Intent(context, ToutiaoNativeVerticalVideoActivity.class);
        starter.putExtra("appid", appid);
        starter.putExtra("x", x);
        starter.putExtra("y", y);
        starter.putExtra("adCount", adCount);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Layout and container are looked up by resource name through ResourceManger; the
        // container must exist before onDrawFeedAdLoad adds views to it.
        setContentView(ResourceManger.getId(this,"R.layout.activity_toutiao_splash"));
        mAdContainer = findViewById(ResourceManger.getId(this,"R.id.toutiao_splash_container"));
        Intent intent = getIntent();
        appid = intent.getStringExtra("appid");
        x=Integer.valueOf(intent.getStringExtra("x"));
        y=Integer.valueOf(intent.getStringExtra("y"));
        count=Integer.valueOf(intent.getStringExtra("adCount"));

        // mTTAdNative must be set before loadAd, which uses it at once.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        loadAd();
    }

    private void loadAd(){
        // x and y become the accepted image size, and count sets how many ads are requested.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(appid)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(x,y)
                .setAdCount(count)
                .build();
        mTTAdNative.loadDrawFeedAd(adSlot, this);
    }
    //请求广告失败
    @Override
    public void onError(int code, String message){

        // Only logged; the activity stays open with an empty container.
        Log.e("0","错误"+code+"=="+message);
    }
    @Override
    public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
        // A null or empty list returns early, so nothing is added.
        if (ads == null || ads.isEmpty()){

            Log.e("0","广告为空");
            return;
        }
        for (TTDrawFeedAd ad : ads) {
            // 设置下载类广告所需的Activity
            ad.setActivityForDownloadApp(this);
        }
        // Every returned ad gets this activity for downloads, but only the first is displayed.
        ads.get(0).setCanInterruptVideoPlay(true);
        ads.get(0).setPauseIcon(BitmapFactory.decodeResource(getResources(), ResourceManger.getId(this,"R.drawable.dislike_icon")),60);
        mAdContainer.addView(ads.get(0).getAdView());
        initAdViewAndAction(ads.get(0));

    }

    /**
     * Overlays an action button at bottom-end with the ad's button text and a title button at
     * bottom-start, each 3 × 50 dp wide and 50 dp tall with 10 dp margins; at density 2.0 that is
     * 300 × 100 px with 20 px margins.
     */
    private void initAdViewAndAction(TTDrawFeedAd draw) {
        Button action = new Button(this);
        action.setText(draw.getButtonText());
        Button btTitle = new Button(this);
        btTitle.setText(draw.getTitle());
        int buttonHeight = (int) dip2Px(this, 50);
        int margin = (int) dip2Px(this, 10);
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

        // The title button goes in the click-view list and the action button in the creative-view
        // list; all three listener callbacks are empty.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(btTitle);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(action);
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
     * Adding 0.5 makes the callers' int cast round to nearest: 10 dp at density 2.75 gives 27.5 +
     * 0.5 = 28.0, cast to 28, where a plain cast of 27.5 gives 27.
     */
    private float dip2Px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return dipValue * scale + 0.5f;
    }

}
