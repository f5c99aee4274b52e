package common;

/*原生回调类型*/
public class NativeCallType {
    /*开屏回调*/
    public static final int SplashAd = 10000;
    /*插屏广告*/
    public static  final  int InterstitialAd = 10001;
    /*banner广告*/
    public static  final  int BannerAd = 10002;
    /* 激励视频广告 */
    public static  final  int RewardAd = 10004;
    /* 全屏视频广告 */
    public static  final  int FullScreenAd = 10005;
    /* viewSize */
    public static  final  int ViewSize = 100;
    /* 打开webview */
    public static  final  int OpenWebview = 101;


}
