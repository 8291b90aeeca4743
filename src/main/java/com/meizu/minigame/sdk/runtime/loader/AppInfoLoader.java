package com.meizu.minigame.sdk.runtime.loader;

import android.content.Context;
import android.content.SharedPreferences;

import com.meizu.minigame.sdk.runtime.SaasRuntime;
import com.meizu.minigame.sdk.runtime.model.AppInfo;

import java.io.File;

/**
 * The handle of one game package in the runtime: its installed info, its install directory and its
 * own preferences.
 */
public class AppInfoLoader {
    private final String packageName;
    private AppInfo appInfo;

    private AppInfoLoader(String packageName) {
        this.packageName = packageName;
    }

    public static AppInfoLoader forPackage(String pkg) {
        return new AppInfoLoader(pkg);
    }

    public static AppInfoLoader forApp(String pkg) {
        return forPackage(pkg);
    }

    /** The handle with its info read. */
    public static AppInfoLoader load(String pkg) {
        return forPackage(pkg).load();
    }

    private static Context context() {
        return SaasRuntime.getInstance() == null ? null : SaasRuntime.getInstance().getContext();
    }

    /** Reads the installed manifest. */
    public AppInfoLoader load() {
        appInfo = AppInfo.load(context(), packageName);
        return this;
    }

    /** The installed info: null when the package is not installed. */
    public AppInfo getAppInfo() {
        if (appInfo == null) {
            load();
        }
        return appInfo;
    }

    /** The installed info, read again from disk when reload is set. */
    public AppInfo getAppInfo(boolean reload) {
        if (reload) {
            load();
        }
        return getAppInfo();
    }

    public AppInfo loadAppInfo(boolean reload) {
        return getAppInfo(reload);
    }

    public AppInfoLoader getInfo() {
        return this;
    }

    public AppInfoLoader getCache() {
        return this;
    }

    public AppInfoLoader getSource() {
        return this;
    }

    /**
     * The install directory getDir("resource")/<package>; when installedOnly is set, null unless
     * the package is unpacked there.
     */
    public File getDirectory(boolean installedOnly) {
        Context context = context();
        if (context == null) {
            return null;
        }
        File dir = new File(context.getDir("resource", Context.MODE_PRIVATE), packageName);
        if (installedOnly && !new File(dir, AppInfo.MANIFEST).isFile()) {
            return null;
        }
        return dir;
    }

    /** The package's own preferences file of the given name. */
    public SharedPreferences getPreferences(String name, int mode) {
        return context().getSharedPreferences(packageName + "_" + name, mode);
    }
}
