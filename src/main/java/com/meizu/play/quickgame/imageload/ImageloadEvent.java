/*
 * An immutable request to load an image from a URL into an ImageView, with a given corner value.
 * All three fields are final and set once by the constructor, and the class has no setters.
 */
package com.meizu.play.quickgame.imageload;

import android.widget.ImageView;

public class ImageloadEvent {
    private final int mCorner;
    private final ImageView mIcon;
    private final String mUrl;

    public ImageloadEvent(String url, int corner, ImageView icon) {
        this.mUrl = url;
        this.mCorner = corner;
        this.mIcon = icon;
    }

    public int getCorner() {
        return this.mCorner;
    }

    public ImageView getIcon() {
        return this.mIcon;
    }

    public String getUrl() {
        return this.mUrl;
    }

    @Override
    public String toString() {
        return "ImageloadEvent{mUrl='" + this.mUrl + '\'' + ", mCorner=" + this.mCorner + ", mIcon=" + this.mIcon + '}';
    }
}
