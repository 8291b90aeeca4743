/*
 * Extends the com.tencent.smtt.sdk WebView so one registered ScrollEventHandler receives both
 * over-scroll and ordinary scroll-change callbacks, each after the base class has handled it.
 * Over-scroll and touch events are also written to the log. Setting a new handler replaces the old
 * one, and with none set it acts as the base WebView.
 */
package com.sm.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sm.weather.list.ScrollEventHandler;
import com.sm.weather.util.LogUtil;
import com.tencent.smtt.sdk.WebView;

public class ScrollWebView extends WebView {
    /**
     * Null until setOnScrollChangedListener is called, so both callbacks check it before
     * forwarding.
     */
    private ScrollEventHandler scrollListener;

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onOverScrolled(
            int x,
            int y,
            boolean clampedX,
            boolean clampedY
    ){
        LogUtil.logInfo("ScrollWebView", "onOverScrolled,scrollX=" + x + ",scrollY=" + y + ",clampedX=" + clampedX + ",clampedY=" + clampedY);
        // The base class runs first, so the handler sees the scroll already applied.
        super.onOverScrolled(x, y, clampedX, clampedY);
        if (this.scrollListener != null) {
            // clampedX and clampedY report whether the position was held at an over-scroll limit.
            this.scrollListener.dispatchScroll(x, y, clampedX, clampedY);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.scrollListener != null) {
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
