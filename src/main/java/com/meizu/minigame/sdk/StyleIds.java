/*
 * Exposes style resource IDs as int constants, mostly taken from the app's R.style entries.
 */
package com.meizu.minigame.sdk;

import com.sm.weather.R;

public final class StyleIds {
    public static final int ALERT_DIALOG_THEME = R.style.AlertDialogTheme;

    /**
     * These three colour constants are fixed literals, not R.style references, so they keep these
     * values whatever the R class holds.
     */
    public static final int COLOR_ACCENT = 2131820976;

    public static final int COLOR_TEXT = 2131820977;

    public static final int COLOR_BACKGROUND = 2131820978;

    public static final int description_text_style = R.style.description_text_style;

    public static final int item_text_style = R.style.item_text_style;

    public static final int title_text_style = R.style.title_text_style;
}
