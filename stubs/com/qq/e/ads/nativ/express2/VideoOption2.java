// Stand-in for the GDT ad SDK's VideoOption2 (ad service not rebuilt): video settings for ads that never load.
package com.qq.e.ads.nativ.express2;

public class VideoOption2 {

    /**
     * This stub's policy offers only WIFI, whereas the GDT SDK's AutoPlayPolicy also has ALWAYS
     * and NEVER.
     */
    public enum AutoPlayPolicy {
        WIFI
    }

    final AutoPlayPolicy autoPlayPolicy;
    final boolean autoPlayMuted;
    final boolean detailPageMuted;
    final int maxVideoDuration;
    final int minVideoDuration;

    private VideoOption2(Builder builder) {
        autoPlayPolicy = builder.autoPlayPolicy;
        autoPlayMuted = builder.autoPlayMuted;
        detailPageMuted = builder.detailPageMuted;
        maxVideoDuration = builder.maxVideoDuration;
        minVideoDuration = builder.minVideoDuration;
    }

    public static class Builder {
        private AutoPlayPolicy autoPlayPolicy = AutoPlayPolicy.WIFI;
        private boolean autoPlayMuted;
        private boolean detailPageMuted;
        private int maxVideoDuration;
        private int minVideoDuration;

        public Builder setAutoPlayPolicy(AutoPlayPolicy policy) {
            autoPlayPolicy = policy;
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            autoPlayMuted = muted;
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            detailPageMuted = muted;
            return this;
        }

        public Builder setMaxVideoDuration(int seconds) {
            maxVideoDuration = seconds;
            return this;
        }

        public Builder setMinVideoDuration(int seconds) {
            minVideoDuration = seconds;
            return this;
        }

        public VideoOption2 build() {
            return new VideoOption2(this);
        }
    }
}
