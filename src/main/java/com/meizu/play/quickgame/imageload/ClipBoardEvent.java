package com.meizu.play.quickgame.imageload;

public class ClipBoardEvent extends EventHolder {
    private String data;
    private int type;

    /**
     * @param type 1 set, 2 get
     */
    public ClipBoardEvent(int type) {
        this.type = type;
    }

    public ClipBoardEvent(String data, int type) {
        this.data = data;
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ClipBoardEvent{" + "action=" + getAction() + ", data=" + data + ", type=" + type + "}";
    }
}
