/*
 * Stores boolean shortcut flags in the private shortcut_sp preferences; both methods open them
 * from SdkUtils.getApplication when the cached instance is still null, then reuse that instance.
 */
package com.meizu.minigame.sdk.shortcut2;

import android.content.Context;
import android.content.SharedPreferences;

import com.meizu.minigame.sdk.o.g.SdkUtils;

public class ShortcutPrefs {
    private static SharedPreferences prefs;
    public static boolean getShortcutFlag(String key, boolean defValue) {
        if (prefs == null) {
            prefs = SdkUtils.getApplication().getSharedPreferences("shortcut_sp", Context.MODE_PRIVATE);
        }
        return prefs.getBoolean(key, defValue);
    }

    public static void putShortcutFlag(String key, boolean value) {
        if (prefs == null) {
            prefs = SdkUtils.getApplication().getSharedPreferences("shortcut_sp", Context.MODE_PRIVATE);
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // getShortcutFlag right after this call already sees the new value.
        prefs.edit().putBoolean(key, value).apply();
    }
}
