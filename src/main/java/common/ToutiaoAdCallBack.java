package common;

/*头条广告回调方法
*  相关广告回调事件
* */
public interface ToutiaoAdCallBack {
    /* 横版视频广告 */
    String HORIZONTAL_REWARDVIDEO="HORIZONTAL_REWARDVIDEO";
    /* 竖版视频广告 */
    String VERTICAL_REWARDVIDEO="VERTICAL_REWARDVIDEO";
    /* 开屏广告 */
    String SPLASHAD = "SPLASHAD";
    /* 插屏广告 */
    String INTERSTIALAD = "INTERSTIALAD";
    /* 新插屏广告 */
    String EXPRESS_INTERSTIALAD = "EXPRESS_INTERSTIALAD";
    /* banner广告 底部横幅 */
    String BANNERAD = "BANNERAD";
    /* 新banner广告 */
    String EXPRESS_BANNERAD = "EXPRESS_BANNERAD";
    /* 视频广告 */
    String VIDEO = "VIDEO";
    /* 信息流广告 */
    String NATIVAD = "NATIVAD";
    /* 信息流长视频广告 */
    String NATIVE_VERTICALVIDEO = "NATIVE_VERTICALVIDEO";
    /* 信息流互动广告 */
    String NATIVE_INTERACTION ="NATIVE_INTERACTION";
    /* 广告展示 */
     void onADPresent(String status);
    /* 点击广告 */
     void onADClicked(String status);
    /* 广告关闭*/
     void onADDismissed(String status);
    /* 没有广告 */
     void onNoAD(String status,String error);
    /* 广告加载完成 */
    void onAdLoaded(String status);
    /* 广告准备 */
    void onAdReady(String status);
    /* 广告加载中 */
    void onAdLoading(String status);
    /* native加载 */
    void onAdLoadApi(String status);
    /* native装载 广告 */
    void onAdShowApi(String status);
    /* 展示校验失败 */
    void onAdShowCheckFail(String status);
    /* 视频播放完成事件 */
    void onCompletedAd(String status);

    /* 奖励视频播放后验证的参数 */
    void onRewardVerifyAd(String status , String username);

}
