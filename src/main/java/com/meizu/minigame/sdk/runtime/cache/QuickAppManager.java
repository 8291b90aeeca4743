package com.meizu.minigame.sdk.runtime.cache;

import android.content.Context;

import com.meizu.minigame.sdk.runtime.app.AppCleanTask;

import java.util.List;

/**
 * The manage-space actions: clear a game's data, remove a game, remove several.
 */
public class QuickAppManager {
    public static void clearCache(Context context, String packageName) {
        new AppCleanTask(context, packageName).execute();
    }

    /** Removes the installed game; the listeners clear its data. */
    public static void removeCache(Context context, String packageName) {
        AppCacheManager.getInstance(context).remove(packageName);
    }

    public static void clearAll(Context context, List<String> packageNames) {
        if (packageNames == null) {
            return;
        }
        for (String packageName : packageNames) {
            removeCache(context, packageName);
        }
    }
}
