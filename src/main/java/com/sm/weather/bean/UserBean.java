package com.sm.weather.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The one stored user row (table user). A new UserBean is the logged-out user: accesstype 0 and
 * empty strings, which go into the request forms as they are.
 */
public class UserBean {

    @SerializedName("accesstoken")
    private String accesstoken = "";
    @SerializedName("accesstype")
    private int accesstype;
    @SerializedName("nickname")
    private String nickname = "";
    @SerializedName("usericon")
    private String usericon = "";
    @SerializedName("newsurl")
    private String newsurl = "";
    @SerializedName("sex")
    private int sex;
    @SerializedName("changshangtoken")
    private String changshangtoken = "";
    @SerializedName("changshangtype")
    private int changshangtype;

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

    public String getnewsurl() {
        return newsurl;
    }

    public void setnewsurl(String newsurl) {
        this.newsurl = newsurl;
    }

    public int getsex() {
        return sex;
    }

    public void setsex(int sex) {
        this.sex = sex;
    }

    public String getchangshangtoken() {
        return changshangtoken;
    }

    public void setchangshangtoken(String changshangtoken) {
        this.changshangtoken = changshangtoken;
    }

    public int getchangshangtype() {
        return changshangtype;
    }

    public void setchangshangtype(int changshangtype) {
        this.changshangtype = changshangtype;
    }
}
