// Part of the ad SDK stand-in: the callback of the user's "not interested" choice on an ad.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String reason);
        void onCancel();
        void onRefuse();
    }
}
