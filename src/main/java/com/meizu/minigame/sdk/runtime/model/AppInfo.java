package com.meizu.minigame.sdk.runtime.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.minigame.sdk.resource.model.CheckResult;
import com.meizu.minigame.sdk.utils.FileUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * The manifest of one game package (manifest.json in the package): package, name, version,
 * icon, thumb, summary, type. The whole manifest is kept as the game info that GameActivity hands
 * to the engine (with "packageName" set).
 */
public class AppInfo {
    private static final String TAG = "AppInfo";
    public static final String MANIFEST = "manifest.json";

    private String packageName;
    private String name;
    private String versionName;
    private int versionCode;
    private String icon;
    private String thumb;
    private String summary;
    private String type;
    private String path;
    private File directory;
    private JSONObject gameInfo;

    /** Reads the installed manifest of appName under getDir("resource"); null when absent. */
    public static AppInfo load(Context context, String appName) {
        if (context == null || TextUtils.isEmpty(appName)) {
            return null;
        }
        return fromDirectory(new File(context.getDir("resource", Context.MODE_PRIVATE), appName));
    }

    /** The manifest installed in dir, attached to it; null when absent or unreadable. */
    public static AppInfo fromDirectory(File dir) {
        AppInfo info = fromFile(new File(dir, MANIFEST));
        if (info != null) {
            info.attach(dir);
        }
        return info;
    }

    static AppInfo fromFile(File manifest) {
        if (!manifest.isFile()) {
            return null;
        }
        try {
            return fromJson(new JSONObject(FileUtils.readFileAsString(manifest.getPath(), "UTF-8")));
        } catch (Exception e) {
            Log.e(TAG, "read manifest fail: " + manifest, e);
            return null;
        }
    }

    public static AppInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        AppInfo info = new AppInfo();
        info.read(json);
        return TextUtils.isEmpty(info.packageName) ? null : info;
    }

    private void read(JSONObject json) {
        packageName = json.optString("package", json.optString("packageName", null));
        name = json.optString("name", packageName);
        versionName = json.optString("versionName", null);
        versionCode = json.optInt("versionCode", 0);
        icon = json.optString("icon", null);
        thumb = json.optString("thumb", icon);
        summary = json.optString("description", json.optString("summary", null));
        type = json.optString("type", "game");
        try {
            gameInfo = new JSONObject(json.toString());
            gameInfo.put("packageName", packageName);
        } catch (JSONException e) {
            gameInfo = json;
        }
    }

    /** Ties the info to its install directory: icon paths resolve inside it. */
    public void attach(File dir) {
        directory = dir;
        path = resolve(icon);
    }

    /** A file of the package by its manifest path ("/Common/logo.png"), or null. */
    public String resolve(String relative) {
        if (directory == null || TextUtils.isEmpty(relative)) {
            return null;
        }
        return new File(directory, relative.startsWith("/") ? relative.substring(1) : relative).getAbsolutePath();
    }

    /** Reads the manifest again from the install directory. */
    public AppInfo refresh() {
        if (directory != null) {
            AppInfo fresh = fromFile(new File(directory, MANIFEST));
            if (fresh != null) {
                packageName = fresh.packageName;
                name = fresh.name;
                versionName = fresh.versionName;
                versionCode = fresh.versionCode;
                icon = fresh.icon;
                thumb = fresh.thumb;
                summary = fresh.summary;
                type = fresh.type;
                gameInfo = fresh.gameInfo;
                path = resolve(icon);
            }
        }
        return this;
    }

    public AppInfo load() {
        return refresh();
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getIcon() {
        return icon;
    }

    public String getThumb() {
        return thumb;
    }

    public String getSummary() {
        return summary;
    }

    public String getType() {
        return type;
    }

    public String getAppType() {
        return type;
    }

    /** The icon file of the installed package. */
    public String getPath() {
        return path;
    }

    public File getDirectory() {
        return directory;
    }

    public JSONObject getGameInfo() {
        return gameInfo;
    }

    /** Valid when the package is installed with its manifest read. */
    public CheckResult getCheckResult() {
        return new CheckResult(directory != null && new File(directory, MANIFEST).isFile());
    }

    @Override
    public String toString() {
        return "AppInfo(" + packageName + ", " + name + ", " + versionCode + ")";
    }
}
