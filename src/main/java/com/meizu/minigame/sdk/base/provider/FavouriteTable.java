package com.meizu.minigame.sdk.base.provider;

import android.net.Uri;

import com.meizu.minigame.sdk.o.g.SdkUtils;

/**
 * The favourite games (columns packageName, type, name, updateTime) behind the app's ".internal"
 * authority.
 */
public class FavouriteTable {
    public static final String TABLE_NAME = "favourite";

    public static final Uri favouriteUri =
            Uri.parse("content://" + SdkUtils.getApplication().getPackageName() + ".internal/" + TABLE_NAME);
}
