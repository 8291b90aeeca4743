/*
 * Callback set mirroring a view's over-scroll, scroll-change and touch-intercept hooks, so an
 * implementer can follow scrolling and answer interception requests.
 */
package com.sm.weather.inter;

import android.view.MotionEvent;

/**
 * 滚动变化监听
 */
public interface OnScrollChangeListener {
    void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
                                   boolean clampedY);
    void onScrollChanged(int l, int t, int oldl,
                                    int oldt);

    boolean onInterceptTouchEvent(MotionEvent ev);
}
