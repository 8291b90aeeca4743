package com.meizu.minigame.sdk;

import com.sm.weather.R;

/** The app's anim resources under the names the SDK code uses. */
public final class AnimIds {
    private AnimIds() {
    }

    public static final int ANIM_ENTER = R.anim.anim_enter;
    public static final int ANIM_EXIT = R.anim.anim_exit;
    public static final int ENVELOPE_OPEN_SCALE = R.anim.envelope_open_scale;
    public static final int POINT_SCALE = R.anim.point_scale;
    public static final int RED_ENVELOPE_SCALE = R.anim.red_envelope_scale;
    public static final int fragmentExit = R.anim.fragment_exit;
    public static final int fragment_enter = R.anim.fragment_enter;
    public static final int tip_in = R.anim.tip_in;
    public static final int tip_out = R.anim.tip_out;
}
