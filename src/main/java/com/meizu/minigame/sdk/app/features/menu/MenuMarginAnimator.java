/*
 * Drives the margins of an MzMenuView from a ValueAnimator's animated value, moving it sideways or
 * vertically by rewriting its LinearLayout params on every frame. The constructor flags pick one
 * motion, checked in the order slideIn, hideRight, hideTop, showTop, and the view must sit in a
 * LinearLayout for the cast to succeed.
 */
package com.meizu.minigame.sdk.app.features.menu;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

class MenuMarginAnimator implements ValueAnimator.AnimatorUpdateListener {
    final MzMenuView view;
    final boolean slideIn;
    final int startRightMargin;
    final int endRightMargin;
    final boolean hideRight;
    final boolean hideTop;
    final int startTopMargin;
    final boolean showTop;
    final int endTopMargin;

    MenuMarginAnimator(MzMenuView view, boolean slideIn, int startRightMargin, int endRightMargin, boolean hideRight,
                       boolean hideTop, int startTopMargin, boolean showTop, int endTopMargin) {
        this.view = view;
        this.slideIn = slideIn;
        this.startRightMargin = startRightMargin;
        this.endRightMargin = endRightMargin;
        this.hideRight = hideRight;
        this.hideTop = hideTop;
        this.startTopMargin = startTopMargin;
        this.showTop = showTop;
        this.endTopMargin = endTopMargin;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Expects a float animated value. Only the chosen margin moves and the other keeps its
        // current value; hiding pulls the right margin toward 10 or the top margin toward 75. For
        // example, a right margin of 100 at value 0.5 becomes 100 - 90 * 0.5 = 55.
        float value = (float) animation.getAnimatedValue();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        int rightMarginTemp = params.rightMargin;
        int topMarginTemp = params.topMargin;
        if (slideIn) {
            int diff = endRightMargin - startRightMargin;
            rightMarginTemp = (int) (startRightMargin + diff * value);
        } else if (hideRight) {
            rightMarginTemp = (int) (startRightMargin - (startRightMargin - 10) * value);
        } else if (hideTop) {
            topMarginTemp = (int) (startTopMargin - (startTopMargin - 75) * value);
        } else if (showTop) {
            int diff = endTopMargin - startTopMargin;
            topMarginTemp = (int) (startTopMargin + diff * value);
        }

        params.topMargin = topMarginTemp;
        params.rightMargin = rightMarginTemp;
        view.setLayoutParams(params);
    }

}
