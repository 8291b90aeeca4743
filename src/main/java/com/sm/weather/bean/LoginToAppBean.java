package com.sm.weather.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the login calls: errno 1 is success; data is the signed-in user, read into the user row's own bean.
 */
public class LoginToAppBean {

    @SerializedName("errno")
    private int errno;
    @SerializedName("errmsg")
    private String errmsg;
    @SerializedName("data")
    private UserBean data;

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

    public UserBean getData() {
        return data;
    }

    public void setData(UserBean data) {
        this.data = data;
    }
}
