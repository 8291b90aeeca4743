package com.meizu.play.quickgame.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * One native ad as the game receives it in nativeAdvertiseLoad's adList.
 */
@Keep
public class NativeAdListBean {
    private String adId;
    private String title;
    private String desc;
    private int interactionType;
    private String icon;
    private List<String> imgUrlList;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    @Override
    public String toString() {
        return "NativeAdListBean{adId=" + adId + ", title=" + title + ", desc=" + desc + ", interactionType=" + interactionType + ", icon=" + icon + ", imgUrlList=" + imgUrlList + "}";
    }
}
