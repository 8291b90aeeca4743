package com.meizu.play.quickgame.imageload;

/**
 * Type 1 starts the named gestures, type 2 closes them.
 */
public class GestureEvent {
    private String name;
    private final int type;

    public GestureEvent(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public GestureEvent(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "GestureEvent{name=" + name + ", type=" + type + "}";
    }
}
