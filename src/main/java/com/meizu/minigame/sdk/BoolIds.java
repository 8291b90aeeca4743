/*
 * Exposes boolean resource IDs from the app's R class as int constants.
 */
package com.meizu.minigame.sdk;

import com.sm.weather.R;

public final class BoolIds {
    public static final int BACK_SHOWS_TIPS = R.bool.back_shows_tips;

    public static final int FULL_SCREEN_ADAPT = R.bool.full_screen_adapt;

    /**
     * A fixed literal, not an R.bool reference.
     */
    public static final int ANIM_FADE = 2130968581;

    public static final int showPlayTimeIcon = R.bool.showPlayTimeIcon;
}
