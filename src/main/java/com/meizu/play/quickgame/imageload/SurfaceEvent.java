package com.meizu.play.quickgame.imageload;

import android.view.ViewGroup;

/**
 * A surface size call of the game; its action names the kind (initSurfaceHW, setSurfaceWH,
 * setSurfaceScaleFull, setSurfaceScaleForceFull). The scale kinds keep the surface at the size of
 * its parent and scale it.
 */
public class SurfaceEvent extends EventHolder {
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.MATCH_PARENT;
    private int offsetX;
    private int offsetY;
    private float scale = 1f;
    private float scaleX = 1f;
    private float scaleY = 1f;

    public SurfaceEvent() {
    }

    public SurfaceEvent(int offsetY, int offsetX, float scale) {
        this.offsetY = offsetY;
        this.offsetX = offsetX;
        this.scale = scale;
        this.scaleX = scale;
        this.scaleY = scale;
    }

    public SurfaceEvent(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public SurfaceEvent(int paddingLeft, int paddingTop, float scaleX, float scaleY) {
        this.offsetX = paddingLeft;
        this.offsetY = paddingTop;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public String getType() {
        return getAction();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public float getScale() {
        return scale;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    @Override
    public String toString() {
        return "SurfaceEvent{type=" + getAction() + ", width=" + width + ", height=" + height + ", offsetX=" + offsetX
                + ", offsetY=" + offsetY + ", scale=" + scale + ", scaleX=" + scaleX + ", scaleY=" + scaleY + "}";
    }
}
