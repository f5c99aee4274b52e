/*
 * Starts the game screen: registers the activity with JSBridge, goes full screen and puts up the
 * loading dialog.
 */
package demo;

import android.app.Activity;
import android.os.Bundle;

import common.ToutiaoAdToolUtils;

/**
 * The game's activity. The engine that runs the game's JS draws in it and calls JSBridge, which
 * reaches the activity and the loading screen through the fields set here.
 */
public class MainActivity extends Activity {
    /* loading页面，由JSBridge控制 */
    public static SplashDialog mSplashDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so JSBridge holds the activity before the dialog or any later call needs it.
        JSBridge.mMainActivity = this;
        ToutiaoAdToolUtils.hide_BottomUIMenu(this);
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.show();
    }
}
