package com.meizu.minigame.sdk.platform.distribution;

/**
 * The game install service's types.
 */
public final class DistributionService {
    private DistributionService() {
    }

    /** The outcome of one install: its status (0 done, 2/9 failed, 11 off shelf), reason and error. */
    public static class InstallResult {
        private final int status;
        private final int reason;
        private final Throwable error;

        public InstallResult(int status, int reason, Throwable error) {
            this.status = status;
            this.reason = reason;
            this.error = error;
        }

        public int getStatus() {
            return status;
        }

        public int getReason() {
            return reason;
        }

        public Throwable getError() {
            return error;
        }
    }
}
