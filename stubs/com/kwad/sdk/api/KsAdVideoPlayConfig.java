package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK's feed video settings (com.kwad.sdk.api.KsAdVideoPlayConfig): holds what the
 * builder was given; the stand-in's placeholder ads have no video.
 */
public class KsAdVideoPlayConfig {
    private boolean videoSoundEnable;
    private boolean dataFlowAutoStart;

    public static class Builder {
        private final KsAdVideoPlayConfig config = new KsAdVideoPlayConfig();

        public Builder videoSoundEnable(boolean enable) {
            config.videoSoundEnable = enable;
            return this;
        }

        public Builder dataFlowAutoStart(boolean autoStart) {
            config.dataFlowAutoStart = autoStart;
            return this;
        }

        public KsAdVideoPlayConfig build() {
            return config;
        }
    }
}
