/*
 * A ScrollView that passes touches, over-scrolls and scroll changes to an optional
 * ScrollEventHandler set through setOnScrollChangedListener. Scrolling itself stays with the
 * superclass.
 */
package com.sm.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.sm.weather.list.ScrollEventHandler;
import com.sm.weather.util.LogUtil;

public class MyScrollView extends ScrollView {
    private ScrollEventHandler scrollListener = null;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        LogUtil.logInfo("MyScrollView", "onInterceptTouchEvent");

        boolean handled = false;
        if(scrollListener!=null) {
            // If the handler returns true, this view intercepts without consulting the superclass.
            handled = scrollListener.handleTouch(event);
        }
        if (!handled) {
            handled = super.onInterceptTouchEvent(event);
        }

        return handled;
    }


    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        LogUtil.logInfo("MyScrollView", "onOverScrolled"
                        +",scrollX="+scrollX
                        +",scrollY="+scrollY
                        +",clampedX="+clampedX
                        +",clampedY="+clampedY);
        // The superclass applies the scroll first, so the handler sees the updated position.
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if(this.scrollListener!=null){
            scrollListener.dispatchScroll(scrollX,scrollY,clampedX,clampedY);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(this.scrollListener!=null) {
            scrollListener.onScrollChanged(l,t,oldl,oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        LogUtil.logInfo("MyScrollView","onTouchEvent");
        // Touch handling is left entirely to ScrollView; this override only logs.
        boolean isConsumed = super.onTouchEvent(ev);
        return isConsumed;
    }

    public void setOnScrollChangedListener(ScrollEventHandler listener) {
        scrollListener = listener;
    }

}
