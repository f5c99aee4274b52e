// Part of the ad SDK stand-in: the screen that a reward video plays on, as VideoAd describes. Its
// first finish closes the ad; a repeat finish, as a forced close may make, does nothing.
package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.VideoAd;

public class TTRewardExpressVideoActivity extends Activity {
    private VideoAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = VideoAd.playOn(this);
    }

    @Override
    public void finish() {
        if (!isFinishing()) {
            super.finish();
            ad.closed();
        }
    }
}
