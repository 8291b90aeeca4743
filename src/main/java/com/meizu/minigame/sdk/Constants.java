package com.meizu.minigame.sdk;

import com.sm.weather.R;

/** The app's drawable resources under the names the SDK code uses. */
public final class Constants {
    private Constants() {
    }

    public static final int IMAGE_OPTIONS = R.drawable.image_options;
    public static final int column_well_cover_bg = R.drawable.column_well_cover_bg;
    public static final int column_well_cover_mask = R.drawable.column_well_cover_mask;
    public static final int empty_item_bullet = R.drawable.empty_item_bullet;
}
