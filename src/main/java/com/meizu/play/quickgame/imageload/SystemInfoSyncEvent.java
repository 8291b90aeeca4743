package com.meizu.play.quickgame.imageload;

public class SystemInfoSyncEvent extends EventHolder {

    /** The name of the call: the action JsBridge sets. */
    public String getEventName() {
        return getAction();
    }
}
