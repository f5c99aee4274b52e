// Part of the ad SDK stand-in: an ad's view is a solid coloured box showing its code id. A click
// reports a click; a long click is the user closing the ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

final class Placeholder {
    private Placeholder() {
    }

    static View view(Context context, AdSlot slot, int colour, View.OnClickListener click, Runnable close) {
        TextView view = new TextView(context);
        view.setText(slot.codeId);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(colour);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        view.setOnClickListener(click);
        if (close != null) {
            view.setOnLongClickListener(v -> {
                close.run();
                return true;
            });
        }
        return view;
    }
}
