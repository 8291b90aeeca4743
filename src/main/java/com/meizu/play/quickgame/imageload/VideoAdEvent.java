package com.meizu.play.quickgame.imageload;

public class VideoAdEvent extends AdEvent {

    public VideoAdEvent(String adId) {
        super(adId);
    }
}
