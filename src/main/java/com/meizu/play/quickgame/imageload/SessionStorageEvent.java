package com.meizu.play.quickgame.imageload;

public class SessionStorageEvent extends EventHolder {
    private String key;
    private String value;

    public SessionStorageEvent(String action) {
        setAction(action);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "SessionStorageEvent{" + "action=" + getAction() + ", key=" + key + ", value=" + value + "}";
    }
}
