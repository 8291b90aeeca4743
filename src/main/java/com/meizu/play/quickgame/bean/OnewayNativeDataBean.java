package com.meizu.play.quickgame.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The Oneway campaign answer: errorCode 200 with the ad's data, or an error code and message. The
 * tracking lists hold the URLs to call for each ad event.
 */
@Keep
public class OnewayNativeDataBean {
    private int errorCode;
    private String message;
    private DataBean data;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "OnewayNativeDataBean{errorCode=" + errorCode + ", message=" + message + ", data=" + data + "}";
    }

    @Keep
    public static class DataBean {
        private String sessionId;
        private String title;
        private String appName;
        private int interactionType;
        private String appIcon;
        private List<ImagesBean> images;
        private String clickUrl;
        private String appStoreId;
        private String deeplink;
        private TrackingEventsBean trackingEvents;

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public int getInteractionType() {
            return interactionType;
        }

        public void setInteractionType(int interactionType) {
            this.interactionType = interactionType;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public void setAppIcon(String appIcon) {
            this.appIcon = appIcon;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        public String getClickUrl() {
            return clickUrl;
        }

        public void setClickUrl(String clickUrl) {
            this.clickUrl = clickUrl;
        }

        public String getAppStoreId() {
            return appStoreId;
        }

        public void setAppStoreId(String appStoreId) {
            this.appStoreId = appStoreId;
        }

        public String getDeeplink() {
            return deeplink;
        }

        public void setDeeplink(String deeplink) {
            this.deeplink = deeplink;
        }

        public TrackingEventsBean getTrackingEvents() {
            return trackingEvents;
        }

        public void setTrackingEvents(TrackingEventsBean trackingEvents) {
            this.trackingEvents = trackingEvents;
        }

        @Override
        public String toString() {
            return "DataBean{sessionId=" + sessionId + ", title=" + title + ", appName=" + appName + ", interactionType=" + interactionType + ", appIcon=" + appIcon + ", images=" + images + ", clickUrl=" + clickUrl + ", appStoreId=" + appStoreId + ", deeplink=" + deeplink + ", trackingEvents=" + trackingEvents + "}";
        }

        @Keep
        public static class ImagesBean {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public String toString() {
                return "ImagesBean{url=" + url + "}";
            }
        }

        @Keep
        public static class TrackingEventsBean {
            private List<String> show;
            private List<String> click;
            private List<String> activeOpen;
            private List<String> apkDownloadStart;
            private List<String> apkDownloadFinish;
            private List<String> apkDownloadError;
            private List<String> packageAdded;
            private List<String> dp;
            private List<String> dpFail;

            public List<String> getShow() {
                return show;
            }

            public void setShow(List<String> show) {
                this.show = show;
            }

            public List<String> getClick() {
                return click;
            }

            public void setClick(List<String> click) {
                this.click = click;
            }

            public List<String> getActiveOpen() {
                return activeOpen;
            }

            public void setActiveOpen(List<String> activeOpen) {
                this.activeOpen = activeOpen;
            }

            public List<String> getApkDownloadStart() {
                return apkDownloadStart;
            }

            public void setApkDownloadStart(List<String> apkDownloadStart) {
                this.apkDownloadStart = apkDownloadStart;
            }

            public List<String> getApkDownloadFinish() {
                return apkDownloadFinish;
            }

            public void setApkDownloadFinish(List<String> apkDownloadFinish) {
                this.apkDownloadFinish = apkDownloadFinish;
            }

            public List<String> getApkDownloadError() {
                return apkDownloadError;
            }

            public void setApkDownloadError(List<String> apkDownloadError) {
                this.apkDownloadError = apkDownloadError;
            }

            public List<String> getPackageAdded() {
                return packageAdded;
            }

            public void setPackageAdded(List<String> packageAdded) {
                this.packageAdded = packageAdded;
            }

            public List<String> getDp() {
                return dp;
            }

            public void setDp(List<String> dp) {
                this.dp = dp;
            }

            public List<String> getDpFail() {
                return dpFail;
            }

            public void setDpFail(List<String> dpFail) {
                this.dpFail = dpFail;
            }

            @Override
            public String toString() {
                return "TrackingEventsBean{show=" + show + ", click=" + click + ", activeOpen=" + activeOpen + ", apkDownloadStart=" + apkDownloadStart + ", apkDownloadFinish=" + apkDownloadFinish + ", apkDownloadError=" + apkDownloadError + ", packageAdded=" + packageAdded + ", dp=" + dp + ", dpFail=" + dpFail + "}";
            }
        }
    }
}
