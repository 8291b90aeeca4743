/*
 * A floating view that the user drags inside a RelativeLayout parent, positioned through the
 * rightMargin and bottomMargin of its layout params rather than its left and top.
 * onInterceptTouchEvent records the down state (raw finger position, right edge, bottom gap) and
 * takes the gesture from children once the finger moves more than 30 px. onTouchEvent then shifts
 * the margins on each ACTION_MOVE, and on ACTION_UP chooses the nearest edge and starts a 200 ms
 * linear animation whose frames go to EnvelopeAnimListener.
 */
package com.meizu.play.quickgame.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meizu.play.quickgame.utils.DeviceDateUtils;
import com.meizu.play.quickgame.utils.Utils;

/**
 * 这是一个可以拖动的浮窗类。
 */

public class EnvelopeView extends LinearLayout {

    /**
     * onInterceptTouchEvent stores raw screen coordinates here for its 30 px threshold, while the
     * ACTION_DOWN branch of onTouchEvent overwrites them with view-local coordinates.
     */
    private float downX;
    private float downY;
    private Context context;
    //得到滑动前手指坐标点x,y
    int downRawX = 0;
    int downRawY = 0;
    //滑动前，右边的坐标
    int downRight = 0;
    //滑动前，窗口bottom到窗口的toParent bottom的距离
    int downBottomGap = 0;

    public EnvelopeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        int w = DeviceDateUtils.getScreenWidth((Activity) context);
        int h = DeviceDateUtils.getScreenHeight((Activity) context);
        int barHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            barHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        int screenWidth = Utils.dp2px(context, 62);
        int maxWidth = Utils.dp2px(context, 62);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Utils.log("EnvelopeView", "ACTION_DOWN");
                downX = event.getX();
                downY = event.getY();
                long downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                Utils.log("EnvelopeView", "ACTION_MOVE");
                //得到拖动后的坐标点x,y
                float rawX2 = event.getRawX();
                float rawY2 = event.getRawY();

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                //根据拖动进行左右滑动
                int newRight = (int) (((ViewGroup) getParent()).getWidth() - (rawX2 - downRawX + downRight));
                //根据滑动进行上下滑动
                int newBottom = (int) (downRawY - rawY2 + downBottomGap);
                //考虑到超出边界的情况
                if (newRight < 10 || getWidth() + newRight + 10 > ((ViewGroup) getParent()).getWidth()) {
                    newRight = layoutParams.rightMargin;
                }
                if (newBottom < 30 || getHeight() + newBottom + 30 > ((ViewGroup) getParent()).getHeight()) {
                    // The vertical limit is 30 px; when broken, the bottom margin becomes the
                    // view's current gap to the parent's bottom.
                    newBottom = ((ViewGroup) getParent()).getHeight() - getBottom();
                }

                layoutParams.rightMargin = newRight;
                layoutParams.bottomMargin = newBottom;
                setLayoutParams(layoutParams);//必须每次拖动后重新设置位置
                break;
            case MotionEvent.ACTION_UP:
                int left = getLeft();
                int right = ((ViewGroup) getParent()).getWidth() - getRight();
                int top = getTop();
                int bottom = ((ViewGroup) getParent()).getHeight() - getBottom();

                boolean toLeft = false;
                boolean toRight = false;
                boolean toTop = false;
                boolean toBottom = false;
                // Chooses the smallest of the four gaps, e.g. left 20, right 900, top 400, bottom
                // 1200 selects toLeft; equal gaps favour right over left, bottom over top, and the
                // top or bottom edge over the side.
                if (left < right) {
                    if (top < bottom) {
                        if (left < top) {
                            toLeft = true;
                        } else {
                            toTop = true;
                        }
                    } else {
                        if (left < bottom) {
                            toLeft = true;
                        } else {
                            toBottom = true;
                        }
                    }
                } else {
                    if (top < bottom) {
                        if (right < top) {
                            toRight = true;
                        } else {
                            toTop = true;
                        }
                    } else {
                        if (right < bottom) {
                            toRight = true;
                        } else {
                            toBottom = true;
                        }
                    }
                }

                final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
                animator.setInterpolator(new LinearInterpolator());
                animator.setDuration(200);

                int currentBottomMargin = ((RelativeLayout.LayoutParams) getLayoutParams()).bottomMargin;
                // Snap targets: e.g. a 1920 px tall parent and a 200 px view give a bottom margin
                // of 1690, and a 1080 px wide parent and a 150 px view give a right margin of 920.
                int gonnaBeBottomMargin = ((ViewGroup) getParent()).getHeight() - 30 - getHeight();
                int currentRightMargin = ((RelativeLayout.LayoutParams) getLayoutParams()).rightMargin;
                int gonnaBeRightMargin = ((ViewGroup) getParent()).getWidth() - 10 - getWidth();

                animator.addUpdateListener(new EnvelopeAnimListener(this, toLeft, currentRightMargin, gonnaBeRightMargin, toRight, toTop, currentBottomMargin, gonnaBeBottomMargin, toBottom));
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
                int rightMargin = ((RelativeLayout.LayoutParams) getLayoutParams()).rightMargin;
                int topMargin = ((RelativeLayout.LayoutParams) getLayoutParams()).topMargin;
                break;
        }

        return true;
    }

    @Override
    public boolean dispatchDragEvent(DragEvent event) {
        return super.dispatchDragEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();

                downRawX = (int) ev.getRawX();
                downRawY = (int) ev.getRawY();
                downRight = getRight();
                downBottomGap = ((ViewGroup) getParent()).getHeight() - getBottom();
                break;

            case MotionEvent.ACTION_MOVE:
                // Past 30 px on either axis the gesture is intercepted and goes to onTouchEvent;
                // smaller moves leave taps to the children.
                if (Math.abs(downX - ev.getRawX()) > 30 ||
                        Math.abs(downY - ev.getRawY()) > 30) {
                    return true;
                }

        }
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

}
