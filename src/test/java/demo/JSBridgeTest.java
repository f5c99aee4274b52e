/*
 * Checks JSBridge's direct calls one at a time on a started game: the JSON shape of callbacks,
 * vibration lengths, SDK start-up, opening the store app, reading meta-data and immersive mode.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import common.ToutiaoAdToolUtils;

import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {
    @Test
    public void callbacksReachJsWithDataOnlyWhenThereIsSome() throws Exception {
        Game.start();
        // The async test callback is posted, so it shows only after the run, and it carries only a
        // type.
        JSBridge.testAsyncCallback("");
        Game.run();
        JSBridge.JsCall(10002, 93004, null);
        JSBridge.JsCall(100, 0, new JSONObject("{\"width\":1}"));
        // With null data the message holds type and mess only; with data, a data field follows
        // them.
        assertEquals(List.of("{\"type\":1}", Game.msg(10002, 93004), "{\"type\":100,\"mess\":0,\"data\":{\"width\":1}}"), Game.js());
    }

    @Test
    public void vibrateGivesTenMillisecondsForOneElseOneSecond() {
        MainActivity activity = Game.start();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        JSBridge.vibrate(1);
        // A value of one asks for 10 ms; any other value gives a full second.
        assertEquals(10, shadowOf(vibrator).getMilliseconds());
        JSBridge.vibrate(2);
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void initBUAdSDKInitialisesOnceAsAskedAndSendsTheScreenSize() throws Exception {
        MainActivity activity = Game.start();
        // Without an id, nothing starts and nothing reaches JS.
        JSBridge.initBUAdSDK(new JSONObject("{\"debug\":true}"));
        Game.run();
        assertEquals(List.of(), Game.js());

        JSBridge.initBUAdSDK(new JSONObject("{\"id\":\"demo-app\",\"debug\":true}"));
        // A second init with another id still sends the size, but it does not init the SDK again.
        JSBridge.initBUAdSDK(new JSONObject("{\"id\":\"other-app\",\"debug\":false}"));
        Game.run();
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        // Each init sends the screen's pixel size as type 100, mess 0.
        String size = "{\"type\":100,\"mess\":0,\"data\":{\"width\":" + screen.widthPixels + ",\"height\":" + screen.heightPixels + "}}";
        assertEquals(List.of(size, size), Game.js());

        JSBridge.loadFullScreenVideoAd(new JSONObject("{\"id\":\"demo-video\"}"));
        Game.run();
        List<String> sdkLog = ShadowLog.getLogsForTag(TTAdSdk.TAG).stream().map(item -> item.msg).collect(Collectors.toList());
        // The SDK log shows a single init, with the first id, and the later load using it.
        assertEquals(List.of("init demo-app Game", "load full screen video demo-video: 1 ad(s)"), sdkLog);
        JSBridge.closeFullScreenvideoAd(null);
    }

    @Test
    public void openAppStoreOpensTheStoreAppOnlyWhenItResolvesTheLink() throws Exception {
        MainActivity activity = Game.start();
        JSONObject app = new JSONObject("{\"id\":\"42\"}");
        JSBridge.openAppStore(app);
        // With no store app installed, the store's web page for the id opens.
        assertEquals("https://www.taptap.com/app/42", shadowOf(activity).getNextStartedActivity().getDataString());

        PackageInfo store = new PackageInfo();
        store.packageName = "com.taptap";
        shadowOf(activity.getPackageManager()).installPackage(store);
        JSBridge.openAppStore(app);
        // Having the store's package installed is not enough: its link must also resolve to an
        // activity.
        assertEquals("https://www.taptap.com/app/42", shadowOf(activity).getNextStartedActivity().getDataString());

        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("taptap://taptap.com/app?app_id=42&source=outer|update"));
        ResolveInfo resolver = new ResolveInfo();
        resolver.activityInfo = new ActivityInfo();
        resolver.activityInfo.packageName = "com.taptap";
        resolver.activityInfo.name = "com.taptap.Store";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(link, resolver);
        JSBridge.openAppStore(app);
        // Once a handler for the app link exists, that link opens instead of the web page.
        assertEquals(link.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void getMetaDataCutsBeforeTheFirstXButForTheTwoWholeKeys() {
        MainActivity activity = Game.start();
        Bundle metaData = new Bundle();
        metaData.putString("TOUTIAO_AD_BANNER_ID", "945x12");
        metaData.putString("BF_ACTIVITY_MAIN", "demo.MainActivity");
        metaData.putString("TOUTIAOAD_MAIN_ACTIVITY", "demo.xMain");
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = metaData;
        // The value is cut before its first x, so "945x12" gives "945".
        assertEquals("945", ToutiaoAdToolUtils.getMetaData(activity, "TOUTIAO_AD_BANNER_ID"));
        // The two main-activity keys come back whole; only the second value holds an x, which
        // shows that no cut was made.
        assertEquals("demo.MainActivity", ToutiaoAdToolUtils.getMetaData(activity, "BF_ACTIVITY_MAIN"));
        assertEquals("demo.xMain", ToutiaoAdToolUtils.getMetaData(activity, "TOUTIAOAD_MAIN_ACTIVITY"));
        // A key missing from the meta-data gives an empty string.
        assertEquals("", ToutiaoAdToolUtils.getMetaData(activity, "TOUTIAO_AD_SPLASH_ID"));
    }

    @Test
    public void sysfuncHideBottomUIMenuGoesImmersive() {
        MainActivity activity = Game.start();
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(0);
        ToutiaoAdToolUtils.sysfunc_hide_BottomUIMenu(activity);
        // Only the sticky immersive flag is checked here.
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
    }
}
