/*
 * Whenever window insets are applied, stores the top safe inset of the display cutout in the
 * owning DeviceHelper's fringeHeight.
 */
package com.meizu.play.quickgame.helper;

import app.common.util.log.LogHelper;

import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

class SafeInsetListener implements View.OnApplyWindowInsetsListener {
    final DeviceHelper owner;

    SafeInsetListener(DeviceHelper owner) {
        this.owner = owner;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // Reads the cutout from the decor view's root insets, not the insets argument. With no
        // cutout, fringeHeight keeps its earlier value, and the insets are returned unchanged.
        DisplayCutout cutout = owner.activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
        if (cutout != null) {//刘海屏
            owner.fringeHeight = cutout.getSafeInsetTop();
            LogHelper.appendAndLog(LogHelper.newBuilder("getSafeInsetTop mSafeInsetTop ="), owner.fringeHeight, "DeviceHelper");
        }
        return insets;
    }
}
