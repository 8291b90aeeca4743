/*
 * Extends the platform WebView so one registered ScrollEventHandler receives both over-scroll and
 * ordinary scroll-change callbacks, each after the base class has handled it. Over-scroll and
 * touch events are also written to the log. Setting a new handler replaces the old one, and with
 * none set the view behaves as a plain WebView.
 */
package com.sm.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.sm.weather.list.ScrollEventHandler;
import com.sm.weather.util.LogUtil;

public class NestedScrollWebView extends WebView {
    /**
     * Null until setOnScrollChangedListener is called, so both callbacks check it before
     * forwarding.
     */
    private ScrollEventHandler scrollListener;

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onOverScrolled(
            int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        LogUtil.logInfo("ScrollWebView", "onOverScrolled,scrollX=" + scrollX + ",scrollY=" + scrollY + ",clampedX=" + clampedX + ",clampedY=" + clampedY);
        // The base class runs first, so the handler sees the scroll state after it has been
        // applied.
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (this.scrollListener != null) {
            // clampedX and clampedY report whether the scroll position was held at an over-scroll
            // limit.
            this.scrollListener.dispatchScroll(scrollX, scrollY, clampedX, clampedY);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.scrollListener != null) {
            // Receives the new and the old scroll origin, as passed to this callback.
            this.scrollListener.onScrollChanged(l, t, oldl, oldt);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        LogUtil.logInfo("ScrollWebView", "onTouchEvent");
        return super.onTouchEvent(event);
    }

    /**
     * 滑动监听
     *
     */
    public void setOnScrollChangedListener(ScrollEventHandler listener) {
        this.scrollListener = listener;
    }

}
