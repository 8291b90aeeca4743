package com.meizu.flyme.quickcardsdk.utils;

import android.util.Log;

/**
 * SDK 日志。d/e 为普通日志，dd/ee 为带 "Saas#" 前缀的重点日志，ss 打印服务端返回的数据（IS_SHOW_SERVICE_RESULT 打开时）。
 */
public class LogUtility {
    public static boolean IS_SHOW_LOG = true;
    public static boolean IS_SHOW_SERVICE_RESULT = false;

    public static void d(String tag, String msg) {
        if (IS_SHOW_LOG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void dd(String tag, String msg) {
        Log.d("Saas#" + tag, String.valueOf(msg));
    }

    public static void ee(String tag, String msg) {
        Log.e("Saas#" + tag, String.valueOf(msg));
    }

    public static void ss(String tag, String msg) {
        if (IS_SHOW_SERVICE_RESULT) {
            Log.i("Saas#" + tag, String.valueOf(msg));
        }
    }
}
