package com.meizu.minigame.sdk;

public final class ColorIds {
    public static final int COLOR_PRIMARY = 2131820849;

    public static final int COLOR_ACCENT = 2131820976;

    public static final int COLOR_TEXT = 2131820977;

    public static final int COLOR_BACKGROUND = 2131820978;
}
