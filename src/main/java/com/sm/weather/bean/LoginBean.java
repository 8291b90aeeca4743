package com.sm.weather.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Plain answer of the backend: errno 1 means success, errmsg says why not. data is whatever the
 * call returns and is not read field by field.
 */
public class LoginBean {

    @SerializedName("errno")
    private int errno;
    @SerializedName("errmsg")
    private String errmsg;
    @SerializedName("data")
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
