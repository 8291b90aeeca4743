/*
 * Implements AppInfoParserSpec by delegating to AppInfo in three ways: loading by app name through
 * a Context, parsing a JSON object directly, or reading a file as UTF-8 text and parsing it as
 * JSON.
 */
package com.meizu.minigame.sdk.app.storage;

import android.content.Context;
import android.util.Log;

import com.meizu.minigame.sdk.runtime.app.AppInfoParserSpec;
import com.meizu.minigame.sdk.runtime.model.AppInfo;
import com.meizu.minigame.sdk.utils.FileUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoParser implements AppInfoParserSpec {
    @Override
    public AppInfo loadFromContext(Context context, String appName) {
        return AppInfo.load(context, appName);
    }

    @Override
    public AppInfo parseFile(File appInfoFile) {
        try {
            // IO and JSON errors are logged with the file path and turn into a null result; any
            // other exception is not caught here.
            String infoData = FileUtils.readFileAsString(appInfoFile.getPath(), "UTF-8");
            return AppInfo.fromJson(new JSONObject(infoData));
        } catch (IOException | JSONException e) {
            Log.e("AppInfo", "app info parse File fail. file path: " + appInfoFile.getPath(), e);
        }
        return null;
    }

    @Override
    public AppInfo parseJson(JSONObject appInfoJson) {
        return AppInfo.fromJson(appInfoJson);
    }
}
