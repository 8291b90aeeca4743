/*
 * Static get and put helpers for one SharedPreferences file named smweather, opened in private
 * mode. Each method opens the file on first use from whatever Context it receives and caches it in
 * a static field, so later calls ignore their Context argument.
 */
package com.sm.weather.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {
    private static SharedPreferences prefs;
    /**
     * 获取布尔值
     */
    public static boolean getBoolean(Context context, String str1, Boolean value1) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("smweather", Context.MODE_PRIVATE);
        }
        // Returns value1 when the key is missing; value1 is unboxed here, so a null default throws
        // NullPointerException.
        return prefs.getBoolean(str1, value1);
    }

    /**
     * 获取int值
     */
    public static int getInt(Context context, String str1, int value1) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("smweather", Context.MODE_PRIVATE);
        }
        return prefs.getInt(str1, value1);
    }

    /**
     * 获取String
     */
    public static String getString(Context context, String str1, String value1) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("smweather", Context.MODE_PRIVATE);
        }
        return prefs.getString(str1, value1);
    }

    /**
     * 添加布尔值
     */
    public static void putBoolean(Context context, String str1, Boolean value1) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("smweather", Context.MODE_PRIVATE);
        }
        // commit writes synchronously and blocks the calling thread until the write finishes; its
        // boolean result is discarded, and putInt and putString do the same.
        prefs.edit().putBoolean(str1, value1).commit();
    }

    /**
     * 添加int值
     */
    public static void putInt(Context context, String str1, int value1) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("smweather", Context.MODE_PRIVATE);
        }
        prefs.edit().putInt(str1, value1).commit();
    }

    /**
     * 添加String
     */
    public static void putString(Context context, String str1, String value1) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("smweather", Context.MODE_PRIVATE);
        }
        prefs.edit().putString(str1, value1).commit();
    }
}
