package com.sm.weather.widget;

/**
 * A mutable x/y position of one cloud or streak tile (Sprite.position), in pixels.
 */
public class CloudPosition {
    public int x;
    public int y;

    public CloudPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
