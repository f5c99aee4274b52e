package common;

/*广告状态*/
public class ADStatus {

    /*点击了广告*/
    public static final int ADStatusShowClicked = 93000;
    /*广告关闭状态*/
    public static final int ADStatusShowClosed = 93001;
    /*广告加载失败*/
    public static final int ADStatusLoadFailed = 93002;
    /*跳过广告*/
    public static final int ADStatusSkip = 93003;
    /*广告加载成功*/
    public static final int ADStatusLoadSuccess = 93004;
    /*广告播放完成*/
    public static final int ADStatusShowFinish = 93005;
    /*激励视频观看成功*/
    public static final int ADStatusShowRewardSuccess = 93006;
    /*激励观看失败*/
    public static final int ADStatusShowRewardFailed = 93007;
    /*加载中*/
    public static final int ADStatusLoading = 93008;

}
