package com.meizu.minigame.sdk.runtime.app;

import android.content.Context;

import com.meizu.minigame.sdk.runtime.model.AppInfo;

import org.json.JSONObject;

import java.io.File;

/**
 * Reads a game's manifest (registered as "AppInfoProvider").
 */
public interface AppInfoParserSpec {
    AppInfo loadFromContext(Context context, String appName);

    AppInfo parseFile(File appInfoFile);

    AppInfo parseJson(JSONObject appInfoJson);
}
