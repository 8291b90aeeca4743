package com.meizu.minigame.sdk;

import com.sm.weather.R;

/** The app's layout resources under the names the SDK code uses. */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int LAYOUT_MAIN = R.layout.layout_main;
}
