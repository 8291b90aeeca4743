package com.meizu.play.quickgame.imageload;

public class InsertAdEvent extends AdEvent {

    public InsertAdEvent(String adId) {
        super(adId);
    }
}
