/*
 * Full-screen loading dialog whose single TextView is rebuilt by update whenever the tips or the
 * percent change.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The loading screen shown over the game until JS hides it. One line of text shows the current tip
 * and the percent; each tip holds an equal share of 0..100.
 */
public class SplashDialog extends Dialog {
    private final TextView mTextView;
    private String[] mTips = {"Loading"};
    private int mPercent = 0;

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        // Back cannot close it; only dismissSplash or dismiss takes it down.
        setCancelable(false);
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        mTextView.setPadding(0, 0, 0, 96);
        setContentView(mTextView);
        setBackgroundColor(Color.BLACK);
        setFontColor(Color.WHITE);
        // Fills the text at once, so it reads "Loading 0%" before any call arrives.
        update();
    }

    public void dismissSplash() {
        dismiss();
    }

    public void setFontColor(int color) {
        mTextView.setTextColor(color);
    }

    public void setTips(String[] tips) {
        mTips = tips;
        update();
    }

    public void setBackgroundColor(int color) {
        getWindow().setBackgroundDrawable(new ColorDrawable(color));
    }

    public void setPercent(int percent) {
        mPercent = percent;
        update();
    }

    public void showTextInfo(boolean show) {
        mTextView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    private void update() {
        // The tip index is percent times tip count over 100, clamped to the array. With three
        // tips, 33 gives 99 / 100 = 0, 34 gives 1, and 100 gives 3, clamped to 2. An empty array
        // shows only the percent.
        String tip = mTips.length == 0 ? "" : mTips[Math.max(0, Math.min(mTips.length - 1, mPercent * mTips.length / 100))];
        mTextView.setText(tip + " " + mPercent + "%");
    }
}
