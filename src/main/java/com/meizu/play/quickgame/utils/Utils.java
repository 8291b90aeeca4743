/*
 * Collects static helpers for display units, logging, version strings, money formatting and
 * runtime probing. Most methods log through log(), which prefixes the tag via
 * LogHelper.withPrefix, while DebugLog stays silent unless the public SHOW_LOG flag is switched
 * on. Besides that flag, the only static state is a main-thread Handler created on first request.
 */
package com.meizu.play.quickgame.utils;

import app.common.util.log.LogHelper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public class Utils {
    public static boolean SHOW_LOG = false;
    private static final String SUB_TAG = "Utils";
    public static final String TAG = "SaasGameRuntime";
    private static Handler sMainThreadHandler;
    private String mSd = null;

    /**
     * Adding 0.5 before the int cast rounds positive values to nearest: 3 px at density 2.0 gives
     * 1.5 + 0.5, which becomes 2 dp.
     */
    public static int px2dp(Context context, float pxValue) {
        return (int) ((pxValue / context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * At density 2.75, 10 dp gives 27.5 + 0.5, which truncates to 28 px.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) ((context.getResources().getDisplayMetrics().density * dpValue) + 0.5f);
    }

    public static void hideSoftInput(Activity activity) {
        // The literal is the system name of the input method service.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
        View currentFocus = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (currentFocus != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    public static void log(String tag, String msg) {
        Log.i(LogHelper.withPrefix("SaasGameRuntime_", tag), " : " + msg);
    }

    public static void DebugLog(String tag, String msg) {
        if (SHOW_LOG) {
            Log.i("SaasGameRuntime", tag + " : " + msg);
        }
    }

    public static void logE(String tag, String msg) {
        Log.e(LogHelper.withPrefix("SaasGameRuntime_", tag), " : " + msg);
    }

    /**
     * Returns a signed difference rather than just -1, 0 or 1; a null on either side returns -1.
     */
    public static int compareAppVersion(String version1, String version2) {
        if (version1 == null || version2 == null) {
            log("SaasGameRuntime", "compareAppVersion version1  =" + version1 + "version2 =" + version2);
            return -1;
        }
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        int min = Math.min(parts1.length, parts2.length);
        // Example: "1.10" against "1.9" ties on the first part, then the second parts differ in
        // length by 2 - 1, so the loop stops with diff 1 and 1.10 counts as newer.
        int diff = 0;
        // a longer part wins first, equal lengths compare lexically
        for (int i = 0; i < min && (diff = parts1[i].length() - parts2[i].length()) == 0; i++) {
            diff = parts1[i].compareTo(parts2[i]);
            if (diff != 0) {
                break;
            }
        }
        // When all shared parts match, the version with more parts wins: "1.2.0" against "1.2"
        // yields 1.
        if (diff == 0) {
            diff = parts1.length - parts2.length;
        }
        LogHelper.log(new StringBuilder().append("compareAppVersion version1  =").append(version1).append("version2 =")
                .append(version2).append("diff ="), diff, "SaasGameRuntime");
        return diff;
    }

    /**
     * Compares part by part as integers, treating missing parts as 0, so "1.2" equals "1.2.0";
     * returns 1, -1 or 0. A non-numeric part throws NumberFormatException.
     */
    public static int compareVersion(String versionName, String oldVersionName) {
        log("SaasGameRuntime", "compareVersion versionName =" + versionName + "  oldVersionName = " + oldVersionName);
        if (TextUtils.isEmpty(versionName)) {
            log("SaasGameRuntime", "Error versionName is null");
            return -1;
        }
        String[] parts = versionName.split("\\.");
        String[] oldParts = oldVersionName.split("\\.");
        for (int i = 0; i < parts.length || i < oldParts.length; i++) {
            int current = i < parts.length ? Integer.parseInt(parts[i]) : 0;
            int old = i < oldParts.length ? Integer.parseInt(oldParts[i]) : 0;
            if (current > old) {
                log("SaasGameRuntime", "isExceedCurrentVersion true");
                return 1;
            }
            if (current != old) {
                log("SaasGameRuntime", "isExceedCurrentVersion false");
                return -1;
            }
        }
        log("SaasGameRuntime", "version is same");
        return 0;
    }

    public static String addQuotation(String text) {
        return "\"" + text + "\"";
    }

    /**
     * Compares against the fixed 3.0.5: 1 when newer, 0 when equal, -1 when older or empty.
     */
    public static int isExceedCurrentVersion(String versionName) {
        log("SaasGameRuntime", "isExceedCurrentVersion versionName =" + versionName + "  currentVersionName = 3.0.5");
        return compareVersion(versionName, "3.0.5");
    }

    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static void printMap(Map<?, ?> map, String tag) {
        log("SaasGameRuntime", LogHelper.newBuilder("printMap size =").append(map.size()).toString());
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            log(tag, LogHelper.newBuilder("printMap").append(entry.getKey()).append("=").append(entry.getValue()).toString());
        }
    }

    /**
     * Created on first call and reused afterwards; it always posts to the main looper.
     */
    public static Handler getMainThreadHandler() {
        if (sMainThreadHandler == null) {
            sMainThreadHandler = new Handler(Looper.getMainLooper());
        }
        return sMainThreadHandler;
    }

    /**
     * Walks Application to mLoadedApk to mActivityThread and invokes getProcessName by reflection;
     * any failure prints the stack trace and returns null.
     */
    public static String getAppProcessName(Application application) {
        try {
            Field field = application.getClass().getField("mLoadedApk");
            field.setAccessible(true);
            Object loadedApk = field.get(application);
            Field declaredField = loadedApk.getClass().getDeclaredField("mActivityThread");
            declaredField.setAccessible(true);
            Object activityThread = declaredField.get(loadedApk);
            return (String) activityThread.getClass().getDeclaredMethod("getProcessName").invoke(activityThread);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Divides by 100 as a float and then trims, so 150 gives "1.5" and 200 gives "2.0", trimmed to
     * "2".
     */
    public static String fenToYuan(int fen) {
        return subZeroAndDot(String.valueOf(fen / 100.0f));
    }

    /**
     * For example "1.5" gives 150 and "0.015" rounds to 2.
     */
    public static int yuanToFen(String yuan) {
        // Rounds to the nearest cent. Non-numeric text throws NumberFormatException.
        return Math.round(Float.parseFloat(yuan) * 100.0f);
    }

    /**
     * Only strings with a dot after the first character are trimmed: "2.50" becomes "2.5" and
     * "3.00" becomes "3", while "100" keeps its zeros.
     */
    public static String subZeroAndDot(String number) {
        return number.indexOf(".") > 0 ? number.replaceAll("0+?$", "").replaceAll("[.]$", "") : number;
    }

    /**
     * Asks the app ClassLoader for the art library path through the hidden findLibrary; a path
     * containing lib64 means 64-bit. With no path it falls back to os.arch containing "64", and
     * any reflection failure is logged and treated as 64-bit.
     */
    public static boolean isART64(Context context) {
        try {
            ClassLoader classLoader = context.getClassLoader();
            Method findLibrary = ClassLoader.class.getDeclaredMethod("findLibrary", String.class);
            findLibrary.setAccessible(true);
            Object libraryPath = findLibrary.invoke(classLoader, "art");
            if (libraryPath != null) {
                return ((String) libraryPath).contains("lib64");
            }
            boolean is64Bit = true;
            if (System.getProperty("os.arch") == null || !System.getProperty("os.arch").contains("64")) {
                is64Bit = false;
            }
            return is64Bit;
        } catch (Exception e) {
            Log.e("SaasGameRuntime", LogHelper.newBuilder("isART64 error:").append(e.getMessage()).toString());
            return true;
        }
    }
}
