package com.sm.weather.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the version check: the user's server token and settings, and versioninfo when a newer
 * APK is offered (force "0" = the update may be skipped).
 */
public class VersionBean {

    @SerializedName("errno")
    private int errno;
    @SerializedName("errmsg")
    private String errmsg;
    @SerializedName("data")
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("accesstoken")
        private String accesstoken;
        @SerializedName("accesstype")
        private int accesstype;
        @SerializedName("newsurl")
        private String newsurl;
        @SerializedName("permanentnotice")
        private boolean permanentnotice;
        @SerializedName("earlywarning")
        private boolean earlywarning;
        @SerializedName("morningpush")
        private boolean morningpush;
        @SerializedName("morningpushtime")
        private String morningpushtime;
        @SerializedName("nightpush")
        private boolean nightpush;
        @SerializedName("nightpushtime")
        private String nightpushtime;
        @SerializedName("versioninfo")
        private VersionInfoBean versionInfo;

        public String getaccesstoken() {
            return accesstoken;
        }

        public int getaccesstype() {
            return accesstype;
        }

        public String getnewsurl() {
            return newsurl;
        }

        public boolean getpermanentnotice() {
            return permanentnotice;
        }

        public boolean getearlywarning() {
            return earlywarning;
        }

        public boolean getMorningpush() {
            return morningpush;
        }

        public String getMorningpushtime() {
            return morningpushtime;
        }

        public boolean getNightpush() {
            return nightpush;
        }

        public String getNightpushtime() {
            return nightpushtime;
        }

        public VersionInfoBean getVersionInfo() {
            return versionInfo;
        }
    }

    public static class VersionInfoBean {
        @SerializedName("verurl")
        private String verurl;
        @SerializedName("force")
        private String force;
        @SerializedName("message")
        private String message;

        public String getVerurl() {
            return verurl;
        }

        public String getForce() {
            return force;
        }

        public String getMessage() {
            return message;
        }
    }
}
