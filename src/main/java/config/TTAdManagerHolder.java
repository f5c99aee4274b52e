/*
 * Sets up the ad SDK once per process and hands out its ad manager. init builds a configuration
 * and starts the SDK only while the static flag is still false; get returns the SDK's manager.
 * Callers must call init before get: get only logs when that order is broken and still returns
 * what the SDK gives.
 */
package config;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import common.ToutiaoConstants;

/**
 * Singleton helper holder which provides the {@link TTAdManager}.
 * 广告管理类
 */

public class TTAdManagerHolder {
    public static int timeOut = ToutiaoConstants.timeOut;
    private static boolean sInit;

    public static TTAdManager get() {
        if (!sInit) {
            Log.d("广告初始换失败","TTAdSdk is not init, please check");
        }
        Log.d("广告管理器","" + TTAdSdk.getAdManager());
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context,String appid,String appname,boolean debug) {
        // After the first call the flag stays set, so later calls with a different id, name or
        // debug value are ignored.
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context,appid,appname,debug));
            sInit = true;
        }
    }

    private static TTAdConfig buildConfig(Context context,String appid,String appname,boolean debug) {
        // The app id, name and debug flag are written to the debug log before the configuration is
        // built.
        Log.d("广告初始化视频","appid:"+appid+"  name:"+appname+"   "+debug);
        return new TTAdConfig
                .Builder()
                .appId(appid)
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(appname)
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(debug) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(4, 5, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(false) //是否支持多进程
                .build();
    }

}
