/*
 * Re-applies full-screen, hidden-navigation system UI flags to its stored window whenever system
 * UI visibility changes, so bars that reappear are hidden again.
 */
package com.meizu.play.quickgame.utils;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * 沉浸模式UI listener. 系统UI可见性变化时, 将UI重新设置成沉浸模式.
 */
class ImmersiveUiListener implements View.OnSystemUiVisibilityChangeListener {
    final Window window;

    ImmersiveUiListener(Window window) {
        this.window = window;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        int flag;
        // API 19 and later get sticky immersive mode. Earlier versions use LOW_PROFILE instead.
        if (Build.VERSION.SDK_INT >= 19) {
            flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else
            flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        window.getDecorView().setSystemUiVisibility(flag);
    }
}
