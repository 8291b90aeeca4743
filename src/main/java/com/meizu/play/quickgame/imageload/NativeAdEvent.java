package com.meizu.play.quickgame.imageload;

public class NativeAdEvent extends AdEvent {

    public NativeAdEvent(String adId) {
        super(adId);
    }
}
