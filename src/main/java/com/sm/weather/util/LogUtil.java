/*
 * Logging entry points that produce no output, so calls such as DownloadUtil's size and progress
 * logging have no effect.
 */
package com.sm.weather.util;

/**
 * 日志工具，方法体均为空
 */
public class LogUtil {
    public static void logVerbose(String name, String msg) {
    }

    public static void logDebug(String name, String msg) {
    }

    public static void logInfo(String name, String msg) {
    }
    public static void logWarning(String name, String msg)
    {
    }
    public static void logError(String name, String msg)
    {
    }
}
