package com.meizu.play.quickgame.imageload;

public class AccelerometerEvent extends EventHolder {
    private boolean start;
    private int sensorType;

    public AccelerometerEvent(boolean start) {
        this.start = start;
    }

    public boolean isStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
    }

    public int getSensorType() {
        return sensorType;
    }

    public void setSensorType(int sensorType) {
        this.sensorType = sensorType;
    }

    @Override
    public String toString() {
        return "AccelerometerEvent{" + "action=" + getAction() + ", start=" + start + ", sensorType=" + sensorType + "}";
    }
}
