package com.meizu.play.quickgame.imageload;

public class ActivityResultEvent {
    private final int requestCode;
    private final int resultCode;

    public ActivityResultEvent(int requestCode, int resultCode) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "ActivityResultEvent{requestCode=" + requestCode + ", resultCode=" + resultCode + "}";
    }
}
