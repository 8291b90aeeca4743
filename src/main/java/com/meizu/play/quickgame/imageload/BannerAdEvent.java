package com.meizu.play.quickgame.imageload;

import com.meizu.play.quickgame.bean.BannerStyleInfo;

public class BannerAdEvent extends AdEvent {
    private BannerStyleInfo styleInfo;

    public BannerAdEvent(String adId) {
        super(adId);
    }

    public BannerAdEvent(String adId, BannerStyleInfo styleInfo) {
        super(adId);
        this.styleInfo = styleInfo;
    }

    public BannerStyleInfo getStyleInfo() {
        return styleInfo;
    }
}
