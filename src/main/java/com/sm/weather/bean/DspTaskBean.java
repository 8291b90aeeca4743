package com.sm.weather.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One DSP (outside) task from dspAppTaskData: type 1 opens or downloads the app packagename from url; other types open url.
 */
public class DspTaskBean extends BaseBean {

    @SerializedName("dspid")
    private int dspid;
    @SerializedName("title")
    private String title;
    @SerializedName("icon")
    private String icon;
    @SerializedName("url")
    private String url;
    @SerializedName("type")
    private int type;
    @SerializedName("packagename")
    private String packagename;

    public int getdspid() {
        return dspid;
    }

    public void setdspid(int dspid) {
        this.dspid = dspid;
    }

    public String gettitle() {
        return title;
    }

    public void settitle(String title) {
        this.title = title;
    }

    public String geticon() {
        return icon;
    }

    public void seticon(String icon) {
        this.icon = icon;
    }

    public String geturl() {
        return url;
    }

    public void seturl(String url) {
        this.url = url;
    }

    public int gettype() {
        return type;
    }

    public void settype(int type) {
        this.type = type;
    }

    public String getpackagename() {
        return packagename;
    }

    public void setpackagename(String packagename) {
        this.packagename = packagename;
    }
}
