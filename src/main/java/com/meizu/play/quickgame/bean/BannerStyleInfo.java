package com.meizu.play.quickgame.bean;

/**
 * Position and size of a banner ad, in pixels, as the game gives them.
 */
public class BannerStyleInfo {
    private int left;
    private int top;
    private int width;
    private int height;

    public BannerStyleInfo(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String toString() {
        return "BannerStyleInfo{left=" + left + ", top=" + top + ", width=" + width + ", height=" + height + "}";
    }
}
