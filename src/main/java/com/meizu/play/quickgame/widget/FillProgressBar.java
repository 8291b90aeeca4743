/*
 * A FrameLayout subclass whose protected constructor passes a null context and whose onLayout
 * throws NullPointerException on every call.
 */
package com.meizu.play.quickgame.widget;

import android.widget.FrameLayout;

public class FillProgressBar extends FrameLayout {

    protected FillProgressBar() {
        super(null);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        throw null;
    }
}
