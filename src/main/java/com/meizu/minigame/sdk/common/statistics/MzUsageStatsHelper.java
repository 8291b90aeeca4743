package com.meizu.minigame.sdk.common.statistics;

import android.app.Application;
import android.util.Log;

import com.meizu.statsapp.stats.d_2;
import com.meizu.statsapp.stats.g_2;

import java.util.Map;

/**
 * Every method below dereferences mStaticsProxy, which stays null until init has run, so calling
 * any of them first throws NullPointerException. All calls except getPageDuration log their
 * arguments, including whole property maps, at debug level.
 */
public class MzUsageStatsHelper {
    private static final String TAG = "MzUsageStatsHelper";
    private static final String APP_KEY = "YOUR_STATS_APP_KEY";
    private static g_2 mStaticsProxy;

    /**
     * Registers with APP_KEY first, then caches the instance from g_2.k() for every later call.
     * Run it once with the Application before any event.
     */
    public static void init(Application app) {
        g_2.e(app, d_2.APP, APP_KEY);
        g_2 proxy = g_2.k();
        mStaticsProxy = proxy;
    }

    /**
     * The shorter onEvent overloads forward to the same call, passing null for the page name and
     * properties they do not take.
     */
    public static void onEvent(String eventName) {
        Log.d(TAG, "onEvent: eventName = [" + eventName + "]");
        mStaticsProxy.f(eventName, null, null);
    }

    public static void onEvent(String eventName, Map<String, String> props) {
        Log.d(TAG, "onEvent: eventName = [" + eventName + "], properties = [" + props + "]");
        mStaticsProxy.f(eventName, null, props);
    }

    public static void onEvent(String eventName, String pageName, Map<String, String> props) {
        Log.d(TAG, "onEvent: eventName = [" + eventName + "], pageName = [" + pageName + "], properties = [" + props + "]");
        mStaticsProxy.f(eventName, pageName, props);
    }

    /**
     * Takes the same arguments as the three-argument onEvent plus libId, but goes through a
     * different proxy method.
     */
    public static void onEventLib(String eventName, String pageName, Map<String, String> props, String libId) {
        Log.d(TAG, "onEventLib: eventName = [" + eventName + "], pageName = [" + pageName + "], properties = [" + props + "], libPackageName = [" + libId + "]");
        mStaticsProxy.g(eventName, pageName, props, libId);
    }

    public static void onEventRealTime(String eventName, String pageName, Map<String, String> props) {
        Log.d(TAG, "onEventRealTime: eventName = [" + eventName + "], pageName = [" + pageName + "], properties = [" + props + "]");
        mStaticsProxy.n(eventName, pageName, props);
    }

    public static void onPageStart(String pageName) {
        Log.d(TAG, "onPageStart: pageName = [" + pageName + "]");
        mStaticsProxy.m(pageName);
    }

    public static void onPageStop(String pageName) {
        Log.d(TAG, "onPageStop: pageName = [" + pageName + "]");
        mStaticsProxy.r(pageName);
    }

    public static String getSessionId() {
        Log.d(TAG, "getSessionId");
        return mStaticsProxy.q();
    }

    public static String getUMID() {
        Log.d(TAG, "getUMID");
        return mStaticsProxy.v();
    }

    public static String getSource() {
        Log.d(TAG, "getSource");
        return mStaticsProxy.t();
    }

    public static void setAttributes(Map<String, String> attrs) {
        Log.d(TAG, "setAttributes: attributes = [" + attrs + "]");
        mStaticsProxy.i(attrs);
    }

    public static void onBackgroundUse(long startTimeMilli, long endTimeMilli, long totalTimeMilli) {
        Log.d(TAG, "onBackgroundUse: startTime = [" + startTimeMilli + "], endTime = [" + endTimeMilli + "], duration = [" + totalTimeMilli + "]");
        mStaticsProxy.d(startTimeMilli, endTimeMilli, totalTimeMilli);
    }

    /**
     * This is the only call here that writes no debug log line.
     */
    public static long getPageDuration(String pageName) {
        return mStaticsProxy.a(pageName);
    }
}
