package com.sm.weather.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A task of the task centre, handed between screens as Gson JSON in the "task" extra.
 */
public class TaskBean extends BaseBean {

    @SerializedName("id")
    private int id;
    @SerializedName("type")
    private int type;
    @SerializedName("url")
    private String url;
    @SerializedName("adurl")
    private String adurl;
    @SerializedName("newsurl")
    private String newsurl;
    @SerializedName("icon")
    private String icon;
    @SerializedName("taskname")
    private String taskname;
    @SerializedName("tasktitle")
    private String tasktitle;
    @SerializedName("overtime")
    private int overtime;
    @SerializedName("sonnum")
    private int sonnum;
    @SerializedName("sonover")
    private int sonover;
    @SerializedName("completetype")
    private int completetype;

    public int getid() {
        return id;
    }

    public void setid(int id) {
        this.id = id;
    }

    public int gettype() {
        return type;
    }

    public void settype(int type) {
        this.type = type;
    }

    public String geturl() {
        return url;
    }

    public void seturl(String url) {
        this.url = url;
    }

    public String getadurl() {
        return adurl;
    }

    public void setadurl(String adurl) {
        this.adurl = adurl;
    }

    public String getnewsurl() {
        return newsurl;
    }

    public void setnewsurl(String newsurl) {
        this.newsurl = newsurl;
    }

    public String geticon() {
        return icon;
    }

    public void seticon(String icon) {
        this.icon = icon;
    }

    public String gettaskname() {
        return taskname;
    }

    public void settaskname(String taskname) {
        this.taskname = taskname;
    }

    public String gettasktitle() {
        return tasktitle;
    }

    public void settasktitle(String tasktitle) {
        this.tasktitle = tasktitle;
    }

    public int getovertime() {
        return overtime;
    }

    public void setovertime(int overtime) {
        this.overtime = overtime;
    }

    public int getsonnum() {
        return sonnum;
    }

    public void setsonnum(int sonnum) {
        this.sonnum = sonnum;
    }

    public int getsonover() {
        return sonover;
    }

    public void setsonover(int sonover) {
        this.sonover = sonover;
    }

    public int getcompletetype() {
        return completetype;
    }

    public void setcompletetype(int completetype) {
        this.completetype = completetype;
    }
}
