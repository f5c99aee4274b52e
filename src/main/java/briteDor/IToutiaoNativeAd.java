/*
 * Declares the show and close pair that an ad wrapper exposes.
 */
package briteDor;

public interface IToutiaoNativeAd {
    void showAd();
    void closeAd();
}
