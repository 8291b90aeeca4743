package com.meizu.minigame.sdk.runtime.cache;

import android.net.Uri;
import android.text.TextUtils;

import com.meizu.minigame.sdk.runtime.model.AppInfo;
import com.meizu.minigame.sdk.utils.FileUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One installed game: its directory getDir("resource")/<package> and the manifest read from it.
 */
public class AppCacheEntry {
    /** Told of each package that is installed; every method has a default. */
    public interface Callback2 {
        default void onInstalled(String pkg, AppCacheEntry entry) {
        }
    }

    private static final List<Callback2> CALLBACKS = new CopyOnWriteArrayList<>();

    private final String packageName;
    private final File directory;
    private AppInfo appInfo;

    AppCacheEntry(String packageName, File directory) {
        this.packageName = packageName;
        this.directory = directory;
    }

    public static void addCallback(Callback2 callback) {
        if (callback != null) {
            CALLBACKS.add(callback);
        }
    }

    static void notifyInstalled(AppCacheEntry entry) {
        for (Callback2 callback : CALLBACKS) {
            callback.onInstalled(entry.packageName, entry);
        }
    }

    public String getPackageName() {
        return packageName;
    }

    /** True when the directory holds a readable manifest. */
    boolean exists() {
        return getAppInfo() != null;
    }

    public AppInfo getAppInfo() {
        if (appInfo == null) {
            appInfo = AppInfo.fromDirectory(directory);
        }
        return appInfo;
    }

    /** The manifest of the installed package. */
    public AppInfo getManifest() {
        return getAppInfo();
    }

    public Uri getIconUri() {
        AppInfo info = getAppInfo();
        return info == null ? null : fileUri(info.resolve(info.getIcon()));
    }

    public Uri getThumbUri() {
        AppInfo info = getAppInfo();
        return info == null ? null : fileUri(info.resolve(info.getThumb()));
    }

    private static Uri fileUri(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        return Uri.fromFile(new File(path));
    }

    /** The directory name under getDir("resource"): the package name. */
    public String getResourceDirName() {
        return directory.getName();
    }

    public File getDirectory() {
        return directory;
    }

    /** The disk size of the unpacked package. */
    public long getCacheSize() {
        return FileUtils.getDiskUsage(directory);
    }
}
