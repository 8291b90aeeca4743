package com.sm.weather.util;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * Small view animations.
 */
public class AnimUtils {

    /**
     * A one-second wobble of view (a little larger, rocking left and right, back to rest); the
     * caller sets the repeat and starts it.
     */
    public static ObjectAnimator createAnimator(View view) {
        PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.1f, -12f),
                Keyframe.ofFloat(0.3f, 12f),
                Keyframe.ofFloat(0.5f, -12f),
                Keyframe.ofFloat(0.7f, 12f),
                Keyframe.ofFloat(0.9f, -6f),
                Keyframe.ofFloat(1f, 0f));
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.5f, 1.1f),
                Keyframe.ofFloat(1f, 1f));
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.5f, 1.1f),
                Keyframe.ofFloat(1f, 1f));
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, rotation, scaleX, scaleY);
        animator.setDuration(1000);
        return animator;
    }
}
