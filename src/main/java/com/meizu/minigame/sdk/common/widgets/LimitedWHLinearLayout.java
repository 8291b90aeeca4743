/*
 * LinearLayout that caps its measured size. It measures normally, then, if the result exceeds a
 * maximum, measures again with an exact spec at that maximum.
 */
package com.meizu.minigame.sdk.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;

public class LimitedWHLinearLayout extends LinearLayout {
    private int maxHeight = Integer.MAX_VALUE;
    /**
     * Integer.MAX_VALUE means there is no cap until setMaxWidth is called.
     */
    private int maxWidth = Integer.MAX_VALUE;

    public LimitedWHLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(LimitedWHLinearLayout.class.getName());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        boolean needMeasure = false;
        int H = getMeasuredHeight();
        int W = getMeasuredWidth();
        if (H > this.maxHeight) {
            // 1073741824 is MeasureSpec.EXACTLY, which forces the cap as the final size.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(this.maxHeight, 1073741824);
            needMeasure = true;
        }
        // With maxWidth 600 and a first-pass width of 720, the layout is re-measured at exactly
        // 600.
        if (W > this.maxWidth) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(this.maxWidth, 1073741824);
            needMeasure = true;
        }
        // The second pass runs only when a cap applied, so an uncapped layout is measured once.
        if (needMeasure) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
