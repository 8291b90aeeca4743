package com.meizu.minigame.sdk.runtime.app;

import android.content.Context;

import java.io.File;

/**
 * Where a game's own data lives (registered as "ApplicationProvider").
 */
public interface AppStorageSpec {
    void clearCache(Context context, String packageName);

    File getPrefDir(Context context, String appName);

    long getCacheSize(Context context, String packageName);
}
