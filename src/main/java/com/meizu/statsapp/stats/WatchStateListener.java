package com.meizu.statsapp.stats;

/**
 * 手表低电量/充电状态变化的监听
 */
public interface WatchStateListener extends WatchEnvironment.Listener {
    void onWatchStateChanged(String key, boolean value);
}
