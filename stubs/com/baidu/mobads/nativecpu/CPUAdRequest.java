package com.baidu.mobads.nativecpu;

/**
 * Stand-in for the Baidu Mobads content feed request settings (com.baidu.mobads.nativecpu.CPUAdRequest): holds
 * what the builder was given.
 */
public class CPUAdRequest {
    private int downloadAppConfirmPolicy;

    public static class Builder {
        private int downloadAppConfirmPolicy;

        public Builder setDownloadAppConfirmPolicy(int policy) {
            this.downloadAppConfirmPolicy = policy;
            return this;
        }

        public CPUAdRequest build() {
            CPUAdRequest request = new CPUAdRequest();
            request.downloadAppConfirmPolicy = downloadAppConfirmPolicy;
            return request;
        }
    }
}
