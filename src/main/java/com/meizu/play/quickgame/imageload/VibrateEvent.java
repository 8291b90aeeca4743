package com.meizu.play.quickgame.imageload;

public class VibrateEvent extends EventHolder {
    private String vibrateType;

    public VibrateEvent(String vibrateType) {
        this.vibrateType = vibrateType;
    }

    public String getVibrateType() {
        return vibrateType;
    }

    public void setVibrateType(String vibrateType) {
        this.vibrateType = vibrateType;
    }

    @Override
    public String toString() {
        return "VibrateEvent{" + "action=" + getAction() + ", vibrateType=" + vibrateType + "}";
    }
}
