package com.meizu.play.quickgame.imageload;

public class NetWorkEvent extends EventHolder {

    public NetWorkEvent(String action) {
        setAction(action);
    }
}
