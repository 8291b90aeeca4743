/*
 * Moves an EnvelopeView on each frame of a float ValueAnimator by rewriting one of its
 * RelativeLayout margins, right or bottom. The constructor fixes which margin changes and its
 * start and end values. onAnimationUpdate reads the current animated value, computes the margin
 * from it and writes the params back through setLayoutParams, which re-lays out the view.
 */
package com.meizu.play.quickgame.widget;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class EnvelopeAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final EnvelopeView target;
    final boolean animateRight;
    final int rightStart;
    final int rightEnd;
    final boolean shrinkRight;
    final boolean animateBottom;
    final int bottomStart;
    final int bottomEnd;
    final boolean shrinkBottom;
    EnvelopeAnimListener(EnvelopeView target, boolean animateRight, int rightStart, int rightEnd, boolean shrinkRight, boolean animateBottom, int bottomStart, int bottomEnd, boolean shrinkBottom) {
        this.target = target;
        this.animateRight = animateRight;
        this.rightStart = rightStart;
        this.rightEnd = rightEnd;
        this.shrinkRight = shrinkRight;
        this.animateBottom = animateBottom;
        this.bottomStart = bottomStart;
        this.bottomEnd = bottomEnd;
        this.shrinkBottom = shrinkBottom;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs an animator that yields Float values, as ValueAnimator.ofFloat does; an
        // int animator would throw ClassCastException here.
        float fraction = (Float) valueAnimator.getAnimatedValue();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) target.getLayoutParams();
        int src_bottom = params.bottomMargin;
        int src_right = params.rightMargin;
        // The branches form one else-if chain, so only one margin changes per frame and the other
        // keeps its value from the params.
        if (this.animateRight) {
            src_right = (int) ((((float) (this.rightEnd - this.rightStart)) * fraction) + ((float) this.rightStart));
        } else if (this.shrinkRight) {
            // Runs toward a fixed margin of 10, not rightEnd: with rightStart 50 a value of 0.5
            // gives 50 - 40 * 0.5 = 30, and a value of 1 gives 10. The bottom shrink below works
            // the same way toward 30.
            src_right = (int) (((float) this.rightStart) - ((((float) (this.rightStart - 10)) * fraction)));
        } else if (this.animateBottom) {
            src_bottom = (int) (((float) this.bottomStart) + (((float) (this.bottomEnd - this.bottomStart)) * fraction));
        } else if (this.shrinkBottom) {
            src_bottom = (int) (((float) this.bottomStart) - ((((float) (this.bottomStart - 30)) * fraction)));
        }
        params.bottomMargin = src_bottom;
        params.rightMargin = src_right;
        target.setLayoutParams(params);
    }
}
