package com.meizu.flyme.quickcardsdk.models;

/**
 * 启动快游戏的请求：深链接和来源渠道
 */
public class QuickAppRequest {
    private String deepLink;
    private String sourceChannel;

    public String getDeepLink() {
        return deepLink;
    }

    public String getSourceChannel() {
        return sourceChannel;
    }

    public static class Builder {
        private String deepLink;
        private String sourceChannel;

        public Builder deepLink(String deepLink) {
            this.deepLink = deepLink;
            return this;
        }

        public Builder sourceChannel(String sourceChannel) {
            this.sourceChannel = sourceChannel;
            return this;
        }

        public QuickAppRequest build() {
            QuickAppRequest request = new QuickAppRequest();
            request.deepLink = deepLink;
            request.sourceChannel = sourceChannel;
            return request;
        }
    }
}
