/*
 * A FrameLayout that gives a WRAP_CONTENT dimension the shared default size in onMeasure and keeps
 * the measure-spec size on the other side.
 */
package com.meizu.flyme.quickcardsdk.view;

import android.content.Context;
import android.widget.FrameLayout;

public class GamePanelView extends FrameLayout {
    /**
     * Public and static, so a change applies to every instance measured afterwards.
     */
    public static int defaultWidth = 1000;
    public static int defaultHeight = 1000;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // For example, width WRAP_CONTENT with a 600 px height spec measures 1000×600. When
        // neither side is WRAP_CONTENT, the size from super.onMeasure stands.
        if (getLayoutParams().width == LayoutParams.WRAP_CONTENT && getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(defaultWidth, defaultHeight);
        } else if (getLayoutParams().width == LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(defaultWidth, heightSize);
        } else if (getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(widthSize, defaultHeight);
        }
    }

    protected GamePanelView(Context context) {
        super(context);
    }
}
