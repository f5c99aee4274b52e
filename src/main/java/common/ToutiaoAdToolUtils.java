/*
 * Static helpers for an Activity and the app manifest. Two identical methods switch the window to
 * full-screen immersive mode, depending on the Android version. getMetaData reads a manifest
 * meta-data value and, for most keys, keeps only the part before the first x.
 */
package common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

public class ToutiaoAdToolUtils {
    /**
     * 隐藏底部状态栏，机器虚拟按键
     * @param context
     */
    public static void sysfunc_hide_BottomUIMenu(Activity context) {
        // Levels 11 and below are left unchanged; level 19 and up gets sticky immersive mode, so
        // swiping from an edge shows the bars only for a short time.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            context.getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
           int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // Hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN ;    // Hide status bar
            context.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * 获取自定义属性
     * @param context
     * @param key
     * @return
     */
    public static String getMetaData(Context context,String key){
        // Stays null when the package lookup throws, and that null still flows into the key checks
        // below.
        String msg=null;
        try {

            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
             msg = (String) appInfo.metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("0","头条后台配置测试没有带x"+e.getMessage());
        }

        // These two keys return the raw string, which may be null. Any other key goes through
        // getSplit, so a value such as 123x456 becomes 123 and a missing value becomes an empty
        // string.
        if(key.equals("BF_ACTIVITY_MAIN")){
            return msg;
        }else  if(key.equals("TOUTIAOAD_MAIN_ACTIVITY")){
            return msg;
        }else{
             return getSplit(msg);
        }
    }
    /**
     * 取字符串中第一个x之前的部分
     * @param value
     * @return
     */
    private static  String getSplit(String value){
        String valueAfter="";
        if(TextUtils.isEmpty(value)){
            Log.e("0","getSplit接到的字符串为空");
            return "";
        }else{
            try {
                Log.e("0","没有切割之前"+value);
                // split drops trailing empty strings, so a value with no x yields the whole
                // string. A value that is only x yields an empty array, so strings[0] throws and
                // the catch leaves the empty result.
                String[] strings=value.split("x");
                Log.e("0","没有切割之后"+strings[0]);
                valueAfter=strings[0];
            }catch (Exception e){
                Log.e("0","getSplit"+e.getMessage());
            }
        }
        return valueAfter;
    }
    /**
     * Same steps as sysfunc_hide_BottomUIMenu; like any call on the decor view, it belongs on the
     * UI thread.
     */
    public static void hide_BottomUIMenu(Activity context) {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            context.getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.

            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // Hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN ;    // Hide status bar
            context.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }
    }
}
