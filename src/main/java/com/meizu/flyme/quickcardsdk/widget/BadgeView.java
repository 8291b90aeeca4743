package com.meizu.flyme.quickcardsdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * 红点角标。bindTarget 把目标视图包进一个 FrameLayout，角标按 setBadgeGravity/setBadgeMargins 叠在目标上；
 * HIDENUM 模式只画圆点不显示数字。
 */
public class BadgeView extends View {
    public enum DisplayMode {
        SHOWNUM,
        HIDENUM
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DisplayMode displayMode = DisplayMode.SHOWNUM;
    private int dotSizeDp = 4;
    private int gravity = Gravity.END | Gravity.TOP;
    private int[] marginsDp = new int[4];
    private int number;
    private boolean hidden;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        paint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setDisplayMode(DisplayMode mode) {
        this.displayMode = mode;
        invalidate();
    }

    public void setNumber(int number) {
        this.number = number;
        invalidate();
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        setVisibility(hidden ? GONE : VISIBLE);
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * 圆点半径（dp）
     */
    public void setDotSize(int sizeDp) {
        this.dotSizeDp = sizeDp;
        applyLayout();
    }

    public void setBadgeGravity(int gravity) {
        this.gravity = gravity;
        applyLayout();
    }

    /**
     * 角标相对目标的边距（dp）：左、上、右、下
     */
    public void setBadgeMargins(int left, int top, int right, int bottom) {
        marginsDp = new int[]{left, top, right, bottom};
        applyLayout();
    }

    /**
     * 把角标叠放到目标视图上
     */
    public void bindTarget(View target) {
        if (target == null) {
            return;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewParent parent = target.getParent();
        if (parent instanceof FrameLayout && ((FrameLayout) parent).getTag() == BadgeView.class) {
            ((FrameLayout) parent).addView(this);
        } else if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            group.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            container.setTag(BadgeView.class);
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this);
            if (params != null) {
                group.addView(container, index, params);
            } else {
                group.addView(container, index);
            }
        }
        applyLayout();
    }

    private void applyLayout() {
        if (!(getParent() instanceof FrameLayout)) {
            return;
        }
        int size = dp(dotSizeDp) * 2;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, gravity);
        params.setMargins(dp(marginsDp[0]), dp(marginsDp[1]), dp(marginsDp[2]), dp(marginsDp[3]));
        setLayoutParams(params);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hidden) {
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        if (displayMode == DisplayMode.SHOWNUM && number > 0) {
            textPaint.setTextSize(radius * 1.4f);
            canvas.drawText(number > 99 ? "99+" : String.valueOf(number), getWidth() / 2f,
                    getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
