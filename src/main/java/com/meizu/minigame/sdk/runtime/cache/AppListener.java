package com.meizu.minigame.sdk.runtime.cache;

import com.meizu.minigame.sdk.runtime.model.AppInfo;

/**
 * Told by AppCacheManager when a game package is installed, replaced by a new version or removed.
 */
public interface AppListener {
    void onAppAdded(String pkg, AppInfo appInfo);

    void onAppRemoved(String pkg);

    /** A package was reinstalled; by default the same as onAppChanged. */
    default void onAppUpdated(String pkg, AppInfo appInfo) {
        onAppChanged(pkg, appInfo);
    }

    default void onAppChanged(String pkg, AppInfo appInfo) {
    }
}
