package com.meizu.minigame.sdk.runtime.app;

import android.content.Context;

import com.meizu.minigame.sdk.app.storage.AppStorage;
import com.meizu.minigame.sdk.runtime.service.ServiceRegistry;

/**
 * Clears the data a game keeps outside its package (cache, files, database, prefs and external
 * dirs of the registered ApplicationProvider), and measures it.
 */
public class AppCleanTask {
    private final Context context;
    private final String packageName;

    public AppCleanTask(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    private AppStorageSpec storage() {
        Object provider = ServiceRegistry.getInstance().getService("ApplicationProvider");
        return provider instanceof AppStorageSpec ? (AppStorageSpec) provider : new AppStorage();
    }

    public void execute() {
        if (context == null || packageName == null) {
            return;
        }
        storage().clearCache(context, packageName);
    }

    public long getDataSize() {
        if (context == null || packageName == null) {
            return 0;
        }
        return storage().getCacheSize(context, packageName);
    }
}
