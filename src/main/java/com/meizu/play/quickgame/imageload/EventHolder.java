package com.meizu.play.quickgame.imageload;

/**
 * Base of the bus events that carry the name of the JS call they answer.
 */
public class EventHolder {
    private String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{action=" + action + "}";
    }
}
