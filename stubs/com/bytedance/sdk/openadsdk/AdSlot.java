// Stand-in for the ad SDK's request: keeps what the stand-in's answers use.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final String codeId;
    final int adCount;
    final String rewardName;
    final int rewardAmount;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        adCount = Math.max(1, builder.adCount);
        rewardName = builder.rewardName;
        rewardAmount = builder.rewardAmount;
    }

    public static class Builder {
        private String codeId;
        private int adCount;
        private String rewardName;
        private int rewardAmount;

        public Builder setCodeId(String codeId) { this.codeId = codeId; return this; }
        public Builder setAdCount(int adCount) { this.adCount = adCount; return this; }
        public Builder setRewardName(String rewardName) { this.rewardName = rewardName; return this; }
        public Builder setRewardAmount(int rewardAmount) { this.rewardAmount = rewardAmount; return this; }
        public Builder setSupportDeepLink(boolean support) { return this; }
        /**
         * Ignored in this stub. The real SDK uses this size, in dp, for the template ads it
         * renders.
         */
        public Builder setExpressViewAcceptedSize(float width, float height) { return this; }
        public Builder setImageAcceptedSize(int width, int height) { return this; }
        public Builder setUserID(String userId) { return this; }
        public Builder setMediaExtra(String mediaExtra) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public AdSlot build() { return new AdSlot(this); }
    }
}
