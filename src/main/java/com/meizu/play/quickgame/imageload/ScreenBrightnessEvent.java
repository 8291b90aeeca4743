package com.meizu.play.quickgame.imageload;

public class ScreenBrightnessEvent extends EventHolder {
    private float brightness;
    private boolean keepScreenOn;

    public ScreenBrightnessEvent() {
    }

    public ScreenBrightnessEvent(float brightness) {
        this.brightness = brightness;
    }

    public float getBrightness() {
        return brightness;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public boolean isKeepScreenOn() {
        return keepScreenOn;
    }

    public void setKeepScreenOn(boolean keepScreenOn) {
        this.keepScreenOn = keepScreenOn;
    }

    @Override
    public String toString() {
        return "ScreenBrightnessEvent{" + "action=" + getAction() + ", brightness=" + brightness + ", keepScreenOn=" + keepScreenOn + "}";
    }
}
