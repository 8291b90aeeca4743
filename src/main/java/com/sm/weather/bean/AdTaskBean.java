package com.sm.weather.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The ad-task script fetched by AdPresenter; only handed on to the view.
 */
public class AdTaskBean {

    @SerializedName("errno")
    private int errno;
    @SerializedName("errmsg")
    private String errmsg;
    @SerializedName("data")
    private String data;

    public int getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getData() {
        return data;
    }
}
