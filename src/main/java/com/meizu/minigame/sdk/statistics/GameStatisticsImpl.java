/*
 * Logs each game event and forwards it to PlatformStatistics, but only when the parameter map is a
 * HashMap.
 */
package com.meizu.minigame.sdk.statistics;

import android.util.Log;

import com.meizu.minigame.sdk.common.statistics.PlatformStatistics;
import com.meizu.play.quickgame.utils.EmptyMarker;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏统计实现类
 */
public class GameStatisticsImpl implements EmptyMarker {

    public void recordEvent(String eventName, Map params) {
        Log.i("GameStatisticsImpl", "GameStatisticsImpl: eventName = " + eventName + ", params = " + params);
        // A null or non-HashMap params fails this check, so the event is logged but not sent.
        if (params instanceof HashMap) {
            PlatformStatistics.getInstance().sendEvent(eventName, (HashMap) params);
        }
    }
}
