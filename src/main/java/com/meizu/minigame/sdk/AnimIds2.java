package com.meizu.minigame.sdk;

import com.sm.weather.R;

public final class AnimIds2 {
    public static final int ANIM_ENTER = 2130968579;

    public static final int ANIM_EXIT = 2130968580;

    public static final int ANIM_FADE = 2130968581;

    public static final int showPlayTimeIcon = R.bool.showPlayTimeIcon;
}
