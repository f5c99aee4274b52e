package common;

/**
 * 管理头条SDK广告id位置的常量
 */
public interface ToutiaoConstants {
    /**
     * 超时时间
     */
    int timeOut = -1;

    /*  manifest.xml配置文件中的meta-data键 */
    /* 头条的appId */
    String APP_ID = "TOUTIAO_AD_APP_ID";
    /* 竖版激励视频广告id */
    String REWARDVIDEO_VERTICAL_AD_ID = "TOUTIAO_AD_REWARDVIDEO_VERTICAL_ID";
    /* 横版激励视频广告id */
    String REWARDVIDEO_HORIZONTAL_AD_ID = "TOUTIAO_AD_REWARDVIDEO_HORIZONTAL_ID";
    /* 开屏广告id */
    String SPLASH_AD_ID = "TOUTIAO_AD_SPLASH_ID";
    /* 插屏广告id */
    String INTERSTITIAL_AD_ID = "TOUTIAO_AD_INTERSTITIAL_ID";
    /* 新插屏广告id */
    String INTERSTITIAL_EXPRESS_AD_ID = "TOUTIAO_AD_INTERSTITIAL_EXPRESS_ID";
    /* 横幅广告id 非自适应*/
    String BANNER_AD_ID = "TOUTIAO_AD_BANNER_ID";
    /* 新横幅广告id 自适应*/
    String EXPRESS_BANNER_AD_ID = "TOUTIAO_AD_BANNER_EXPRESS_ID";
    /* 带有下载进度条的横幅广告id*/
    String DOWNLOAD_BANNER_AD_ID = "TOUTIAO_AD_DOWNLOAD_BANNER_ID";
    /* 信息流小图title在左，右，下等情况的广告id */
    String NATIVE_AD_ID = "TOUTIAO_AD_NATIVE_ID";
    /* 横幅视频信息流广告id */
    String NATIVE_VERTICALVIDEO_AD_ID = "TOUTIAO_AD_NATIVE_VERTICALVIDEO_ID";
    /* 互动广告id*/
    String INTERACTION_AD_ID = "TOUTIAO_AD_INTERACTION_ID";
    /* 视频广告 */
    String VEDIO_AD_ID = "TOUTIAO_AD_VEDIO_ID";
    /* 落地页横幅广告id*/
    String LANDINGPAGE_BANNER_AD_ID = "TOUTIAO_AD_LANDINGPAGE_BANNER_ID";
}
