package com.sm.weather.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the login calls: errno 1 is success; data is the signed-in user.
 */
public class LoginToAppBean {

    @SerializedName("errno")
    private int errno;
    @SerializedName("errmsg")
    private String errmsg;
    @SerializedName("data")
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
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
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("usericon")
        private String usericon;
        @SerializedName("sex")
        private int sex;

        public String getaccesstoken() {
            return accesstoken;
        }

        public void setaccesstoken(String accesstoken) {
            this.accesstoken = accesstoken;
        }

        public int getaccesstype() {
            return accesstype;
        }

        public void setaccesstype(int accesstype) {
            this.accesstype = accesstype;
        }

        public String getnickname() {
            return nickname;
        }

        public void setnickname(String nickname) {
            this.nickname = nickname;
        }

        public String getusericon() {
            return usericon;
        }

        public void setusericon(String usericon) {
            this.usericon = usericon;
        }

        public int getsex() {
            return sex;
        }

        public void setsex(int sex) {
            this.sex = sex;
        }
    }
}
