/*
 * A HorizontalScrollView that reports touches, over-scrolls and scroll changes to an optional
 * ScrollEventHandler set through setOnScrollChangedListener. During each move it also decides
 * whether the parent may take over the gesture: mainly vertical moves go to the parent, while
 * horizontal or unclear moves stay here.
 */
package com.sm.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.sm.weather.list.ScrollEventHandler;
import com.sm.weather.util.LogUtil;

public class MyHorizontalScrollView extends HorizontalScrollView {
    /**
     * Stays null until setOnScrollChangedListener is called; each callback checks for null first.
     */
    private ScrollEventHandler scrollListener = null;
    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        LogUtil.logInfo("MyHorizontalScrollView", "onInterceptTouchEvent");

        boolean handled = false;
        if(scrollListener!=null) {
            // The handler gets the first say: if it returns true, this view intercepts the gesture
            // without asking the superclass.
            handled = scrollListener.handleTouch(event);
        }
        if (!handled) {
            handled = super.onInterceptTouchEvent(event);
        }

        return handled;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        LogUtil.logInfo("MyHorizontalScrollView", "onOverScrolled"
                + ",scrollX=" + scrollX
                + ",scrollY=" + scrollY
                + ",clampedX=" + clampedX
                + ",clampedY=" + clampedY);
        // The handler is notified after the superclass has applied the scroll, so it sees the
        // updated position.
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
        try {

            LogUtil.logInfo("MyHorizontalScrollView","onTouchEvent,ev.getY="+ev.getY()+",ev.getX()="+ev.getX()+",getHistorySize="+ev.getHistorySize());
            if(ev.getHistorySize()>0) {
                // Compares the current point with the newest historical sample of this event.
                float disX = Math.abs(ev.getX() - ev.getHistoricalX(ev.getHistorySize() - 1));
                float disY = Math.abs(ev.getY() - ev.getHistoricalY(ev.getHistorySize() - 1));
                // Vertical wins only if it moved more than 1 px and by more than 3 px beyond the
                // horizontal. For example, dx 2 and dy 6 lets the parent intercept, while dx 4 and
                // dy 6 keeps the gesture here.
                if (disY > 1 && disY > disX + 3) {
                    // Y方向滑动优先级高
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // X方向滑动优先级高
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }else{
                // An event with no history, such as the first touch, keeps the parent from
                // intercepting.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }catch (Exception ex){
        }
        return super.onTouchEvent(ev);
    }

    public void setOnScrollChangedListener(ScrollEventHandler listener) {
        scrollListener = listener;
    }

}
