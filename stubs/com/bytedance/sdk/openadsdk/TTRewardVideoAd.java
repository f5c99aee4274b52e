// Part of the ad SDK stand-in: a reward video ad, played as VideoAd describes; when it completes the
// reward of the slot is verified.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity;

public class TTRewardVideoAd extends VideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
        void onSkippedVideo();
    }

    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        super(slot, 0xFFC62828, TTRewardExpressVideoActivity.class);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        play(activity);
    }

    @Override void shown() { listener.onAdShow(); }
    @Override void barClicked() { listener.onAdVideoBarClick(); }
    @Override void skipped() { listener.onSkippedVideo(); }
    @Override public void closed() { listener.onAdClose(); }

    @Override
    void completed() {
        listener.onVideoComplete();
        listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName);
    }
}
