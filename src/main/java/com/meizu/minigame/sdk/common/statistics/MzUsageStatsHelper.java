/*
 * Static front for the StatsTracker statistics library. init registers the app with the tracker
 * and stores the tracker instance in a static field. Every other method logs its arguments under
 * TAG at debug level and forwards them unchanged to that stored instance. init must therefore run
 * before any other method, because until then the field is null and each forwarding call throws
 * NullPointerException. The shorter onEvent overloads pass null for the page name, and also for
 * the properties when none are given.
 */
package com.meizu.minigame.sdk.common.statistics;

import android.app.Application;
import android.util.Log;

import com.meizu.statsapp.stats.AppType;
import com.meizu.statsapp.stats.StatsTracker;

import java.util.Map;

public class MzUsageStatsHelper {
    private static final String TAG = "MzUsageStatsHelper";
    private static final String APP_KEY = "YOUR_STATS_APP_KEY";
    /**
     * Shared by every method and written only in init, so calls made before init see null.
     */
    private static StatsTracker mStaticsProxy;

    /**
     * Registers with APP_KEY first, then caches the instance from StatsTracker.getInstance() for every later call.
     * Run it once with the Application before any event.
     */
    public static void init(Application app) {
        // Registration comes first so that getInstance on the next line returns the configured
        // tracker.
        StatsTracker.init(app, AppType.APP, APP_KEY);
        StatsTracker proxy = StatsTracker.getInstance();
        mStaticsProxy = proxy;
    }

    public static void onEvent(String eventName) {
        Log.d(TAG, "onEvent: eventName = [" + eventName + "]");
        // Both the page name and the properties are sent as null.
        mStaticsProxy.onEvent(eventName, null, null);
    }

    public static void onEvent(String eventName, Map<String, String> props) {
        Log.d(TAG, "onEvent: eventName = [" + eventName + "], properties = [" + props + "]");
        mStaticsProxy.onEvent(eventName, null, props);
    }

    public static void onEvent(String eventName, String pageName, Map<String, String> props) {
        Log.d(TAG, "onEvent: eventName = [" + eventName + "], pageName = [" + pageName + "], properties = [" + props + "]");
        mStaticsProxy.onEvent(eventName, pageName, props);
    }

    public static void onEventLib(String eventName, String pageName, Map<String, String> props, String libId) {
        Log.d(TAG, "onEventLib: eventName = [" + eventName + "], pageName = [" + pageName + "], properties = [" + props + "], libPackageName = [" + libId + "]");
        // libId is the tracker's last argument and is logged as the library package name.
        mStaticsProxy.onEventLib(eventName, pageName, props, libId);
    }

    public static void onEventRealTime(String eventName, String pageName, Map<String, String> props) {
        Log.d(TAG, "onEventRealTime: eventName = [" + eventName + "], pageName = [" + pageName + "], properties = [" + props + "]");
        // The tracker method is spelled onEventRealtime, unlike this wrapper's name.
        mStaticsProxy.onEventRealtime(eventName, pageName, props);
    }

    public static void onPageStart(String pageName) {
        Log.d(TAG, "onPageStart: pageName = [" + pageName + "]");
        mStaticsProxy.onPageStart(pageName);
    }

    public static void onPageStop(String pageName) {
        Log.d(TAG, "onPageStop: pageName = [" + pageName + "]");
        mStaticsProxy.onPageStop(pageName);
    }

    public static String getSessionId() {
        Log.d(TAG, "getSessionId");
        return mStaticsProxy.getSessionId();
    }

    public static String getUMID() {
        Log.d(TAG, "getUMID");
        return mStaticsProxy.getUMID();
    }

    public static String getSource() {
        Log.d(TAG, "getSource");
        return mStaticsProxy.getSource();
    }

    public static void setAttributes(Map<String, String> attrs) {
        Log.d(TAG, "setAttributes: attributes = [" + attrs + "]");
        mStaticsProxy.setAttributes(attrs);
    }

    public static void onBackgroundUse(long startTimeMilli, long endTimeMilli, long totalTimeMilli) {
        Log.d(TAG, "onBackgroundUse: startTime = [" + startTimeMilli + "], endTime = [" + endTimeMilli + "], duration = [" + totalTimeMilli + "]");
        mStaticsProxy.onBackgroundUse(startTimeMilli, endTimeMilli, totalTimeMilli);
    }

    /**
     * This is the only method here that writes no debug log before forwarding.
     */
    public static long getPageDuration(String pageName) {
        return mStaticsProxy.getPageDuration(pageName);
    }
}
