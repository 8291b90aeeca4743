package com.qq.e.ads.nativ.express2;

/**
 * Stand-in for the GDT ad SDK's express ad video settings (com.qq.e.ads.nativ.express2.VideoOption2): holds what
 * the builder was given; the stand-in's placeholder ads have no video.
 */
public class VideoOption2 {
    public enum AutoPlayPolicy {
        WIFI
    }

    private AutoPlayPolicy autoPlayPolicy;
    private boolean autoPlayMuted;
    private boolean detailPageMuted;
    private int maxVideoDuration;
    private int minVideoDuration;

    public static class Builder {
        private final VideoOption2 option = new VideoOption2();

        public Builder setAutoPlayPolicy(AutoPlayPolicy policy) {
            option.autoPlayPolicy = policy;
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            option.autoPlayMuted = muted;
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            option.detailPageMuted = muted;
            return this;
        }

        public Builder setMaxVideoDuration(int seconds) {
            option.maxVideoDuration = seconds;
            return this;
        }

        public Builder setMinVideoDuration(int seconds) {
            option.minVideoDuration = seconds;
            return this;
        }

        public VideoOption2 build() {
            return option;
        }
    }
}
