/*
 * When the right exposure view's visibility changes, exposure is reported only if the checker
 * accepts its on-screen area; the visibility value itself is ignored.
 */
package com.meizu.flyme.quickcardsdk.view.creator.impl;

import com.meizu.flyme.quickcardsdk.view.exposure.check.ExposeChecker;
import com.meizu.flyme.quickcardsdk.widget.expose.VisibilityListener;

class RightVisibilityListener implements VisibilityListener {

    final CombineCardCreator creator;

    RightVisibilityListener(CombineCardCreator creator) {
        this.creator = creator;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        if (ExposeChecker.getInstance().checkExposeArea(creator.rightExpose)) {
            creator.rightExpose.expose();
        }
    }

}
