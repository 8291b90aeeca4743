package com.meizu.minigame.sdk.o.f;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences file (com.meizu.minigame.sdk_prefs), shared by all its processes.
 */
public class SharedPrefsStore {
    static final String NAME = "com.meizu.minigame.sdk_prefs";
    private static final String KEY_LAUNCHER_CONFIG = "lite_game_launcher_config";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS);
    }

    public String getLauncherConfig(Context context) {
        return prefs(context).getString(KEY_LAUNCHER_CONFIG, null);
    }

    public void setLauncherConfig(Context context, String config) {
        prefs(context).edit().putString(KEY_LAUNCHER_CONFIG, config).commit();
    }
}
