package com.meizu.minigame.sdk.runtime.cache;

import android.content.Context;

import com.meizu.minigame.sdk.runtime.app.AppCleanTask;

/**
 * Cache helpers for callers outside the runtime.
 */
public class AppCacheUtils {
    /** Clears the game's data. */
    public static void clear(Context context, String packageName) {
        new AppCleanTask(context, packageName).execute();
    }
}
