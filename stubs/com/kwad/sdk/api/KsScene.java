package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK's load request (com.kwad.sdk.api.KsScene): the slot id and what the builder was
 * given.
 */
public class KsScene {
    private final long posId;
    private int screenOrientation;
    private int adNum = 1;

    private KsScene(long posId) {
        this.posId = posId;
    }

    long getPosId() {
        return posId;
    }

    public static class Builder {
        private final KsScene scene;

        public Builder(long posId) {
            scene = new KsScene(posId);
        }

        public Builder screenOrientation(int orientation) {
            scene.screenOrientation = orientation;
            return this;
        }

        public Builder adNum(int count) {
            scene.adNum = count;
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
