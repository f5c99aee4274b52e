/*
 * Named anchor strings for placing a view by side and corner; loadBannerAd in JSBridge passes
 * LEFTTOP when it loads a banner.
 */
package common;

//基础控制类，常量参数
public interface GravityUtils {
    //center
    String CENTER="center";
    //left
    String LEFTTOP="lefttop";
    String LEFTBOTTOM="leftbottom";
    String LEFTCENTER="leftcenter";
    //right
    String RIGHTCENTER="rightcenter";
    String RIGHTTOP="righttop";
    String RIGHTBOTTOM="rightbottom";
    //center
    String CENTERTOP="centertop";
    String CENTERBOTTOM="centerbottom";

}
