/*
 * A horizontal scroller that passes its scroll offset and maximum scroll range to an attached
 * Today24HourView on every draw, so the chart can follow scrolling. Nothing is passed on until
 * setToday24HourView has been called.
 */
package com.sm.weather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.sm.weather.util.AppUtils;

public class IndexHorizontalScrollView extends MyHorizontalScrollView {

    private static final String TAG = IndexHorizontalScrollView.class.getSimpleName();

    private Today24HourView today24HourView;

    private Paint textPaint;


    public IndexHorizontalScrollView(Context context) {
        this(context, null);
    }

    public IndexHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int hOffset = computeHorizontalScrollOffset();

        // 可滚动的最大距离
        int range = (computeHorizontalScrollRange() - AppUtils.getScreenWidth(getContext()));

        if (today24HourView != null) {
            today24HourView.setScrollOffset(hOffset, range);
        }


    }

    public void setToday24HourView(Today24HourView today24HourView) {
        this.today24HourView = today24HourView;
    }
}
