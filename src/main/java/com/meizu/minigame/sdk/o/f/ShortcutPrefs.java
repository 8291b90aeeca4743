package com.meizu.minigame.sdk.o.f;

import android.content.Context;

/**
 * The shortcut config cache and the recommend-prompt record, in the SDK's preferences.
 */
public class ShortcutPrefs {
    private static final String KEY_UPDATE_TIME = "shortcut_config_update_time";
    private static final String KEY_CONFIG = "shortcut_config";
    private static final String KEY_RECOMMEND_SHOW_RECORD = "recommend_show_record";
    private static final SharedPrefsStore STORE = new SharedPrefsStore();

    public static Object getStore() {
        return STORE;
    }

    public static long getShortcutUpdateTime(Context context) {
        return SharedPrefsStore.prefs(context).getLong(KEY_UPDATE_TIME, 0);
    }

    public static void setShortcutUpdateTime(Context context, long time) {
        SharedPrefsStore.prefs(context).edit().putLong(KEY_UPDATE_TIME, time).apply();
    }

    public static String getShortcutConfig(Context context) {
        return SharedPrefsStore.prefs(context).getString(KEY_CONFIG, null);
    }

    public static void setShortcutConfig(Context context, String config) {
        SharedPrefsStore.prefs(context).edit().putString(KEY_CONFIG, config).apply();
    }

    /** The comma-separated times the recommend prompt was shown. */
    public static String getRecommendShowRecord(Context context) {
        return SharedPrefsStore.prefs(context).getString(KEY_RECOMMEND_SHOW_RECORD, null);
    }
}
