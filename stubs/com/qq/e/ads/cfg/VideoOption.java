package com.qq.e.ads.cfg;

/**
 * Stand-in for the GDT ad SDK's video settings (com.qq.e.ads.cfg.VideoOption): holds what the builder was given;
 * the stand-in's placeholder ads have no video.
 */
public class VideoOption {
    private boolean autoPlayMuted;
    private int autoPlayPolicy;
    private boolean detailPageMuted;

    public static class Builder {
        private boolean autoPlayMuted;
        private int autoPlayPolicy;
        private boolean detailPageMuted;

        public Builder setAutoPlayMuted(boolean muted) {
            this.autoPlayMuted = muted;
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            this.autoPlayPolicy = policy;
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            this.detailPageMuted = muted;
            return this;
        }

        public VideoOption build() {
            VideoOption option = new VideoOption();
            option.autoPlayMuted = autoPlayMuted;
            option.autoPlayPolicy = autoPlayPolicy;
            option.detailPageMuted = detailPageMuted;
            return option;
        }
    }
}
