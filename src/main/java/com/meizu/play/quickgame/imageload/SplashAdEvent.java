package com.meizu.play.quickgame.imageload;

public class SplashAdEvent extends AdEvent {

    public SplashAdEvent(String adId) {
        super(adId);
    }
}
