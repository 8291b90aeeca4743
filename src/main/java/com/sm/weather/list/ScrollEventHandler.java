/*
 * Callbacks for scroll deltas with finger-down and fling flags, touch events, and scroll offsets
 * moving from old to new values.
 */
package com.sm.weather.list;

import android.view.MotionEvent;

/**
 * 滚动与触摸事件回调
 */
public interface ScrollEventHandler {

    void dispatchScroll(int dx, int dy, boolean vFingerDown, boolean vFlingOperation);

    /**
     * 处理触摸事件
     *
     * @param event 触摸事件
     * @return 是否处理
     */
    boolean handleTouch(MotionEvent event);

    void onScrollChanged(int l, int t, int oldL, int oldT);
}
