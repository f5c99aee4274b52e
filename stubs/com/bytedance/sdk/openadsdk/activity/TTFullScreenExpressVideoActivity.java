// Part of the ad SDK stand-in: the screen that a full-screen video plays on, as VideoAd describes.
package com.bytedance.sdk.openadsdk.activity;

public class TTFullScreenExpressVideoActivity extends TTRewardExpressVideoActivity {
}
