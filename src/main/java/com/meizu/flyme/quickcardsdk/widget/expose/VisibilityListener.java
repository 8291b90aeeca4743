package com.meizu.flyme.quickcardsdk.widget.expose;

/**
 * 曝光控件可见性变化回调
 */
public interface VisibilityListener {
    void onVisibilityChanged(int visibility);
}
