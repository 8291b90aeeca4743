/*
 * Statistics sink that starts the usage-stats backend matching the current process and routes each
 * event kind to a different backend. Count events are only logged. RPK property events go to
 * PlatformStatistics, and platform property events go to MzUsageStatsHelper.onEvent.
 */
package com.meizu.minigame.sdk.statistics;

import android.app.Application;
import android.util.Log;

import com.meizu.minigame.sdk.common.statistics.PlatformStatistics;
import com.meizu.minigame.sdk.common.statistics.MzUsageStatsHelper;
import com.meizu.minigame.sdk.statistics2.StatisticsSink;
import com.meizu.minigame.sdk.utils.ProcessUtils;

import java.util.HashMap;
import java.util.Map;

public class StatisticsProviderImpl implements StatisticsSink {

    public StatisticsProviderImpl(Application application) {
        Log.d("StatisticsProviderImpl", "StatisticsProviderImpl =" + ProcessUtils.isMainProcess(application));
        // Only the main process gets the usage-stats handler. Elsewhere
        // UsageStatsMessageHandler.getInstance() stays null, and the platform events of a game
        // process go to the stats helper set up here.
        if (ProcessUtils.isMainProcess(application)) {
            UsageStatsMessageHandler.init(application);
        } else {
            MzUsageStatsHelper.init(application);
        }
    }

    /**
     * Only logs the event; eventId appears under the label appPackage and nothing is forwarded.
     */
    public void recordCountEvent(String eventId, String category,
                                 String key, Map<String, String> params) {
        Log.i("StatisticsProviderImpl", "recordCountEvent: appPackage=" + eventId + ", category=" + category + ", key=" + key + ", params=" + params);
    }

    /**
     * 上报RPK使用时长等统计信息
     */
    public void recordRPKPropertyEvent(String eventName, HashMap params) {
        Log.i("StatisticsProviderImpl", "recordRPKPropertyEvent: eventName = " + eventName + ", params = " + params);
        PlatformStatistics.getInstance().sendEvent(eventName, params);
    }

    public void recordPlatformPropertyEvent(String eventName, Map<String, String> params) {
        Log.i("StatisticsProviderImpl", "recordPlatformPropertyEvent: eventName = " + eventName + ", params = " + params);
        // Works in either process because both constructor branches initialize MzUsageStatsHelper;
        // in the main process this happens inside the UsageStatsMessageHandler constructor.
        MzUsageStatsHelper.onEvent(eventName, params);
    }
}
