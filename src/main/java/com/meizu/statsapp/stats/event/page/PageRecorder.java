package com.meizu.statsapp.stats.event.page;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 记录每个页面的开始时间（墙钟时间和开机以来的时间）
 */
public class PageRecorder {
    private final Map<String, PageTimes> pages = new ConcurrentHashMap<>();

    public void start(String pageName) {
        PageTimes times = new PageTimes();
        times.startTime = System.currentTimeMillis();
        times.elapsedStart = SystemClock.elapsedRealtime();
        pages.put(pageName, times);
    }

    /**
     * 结束页面并返回它的开始时间，没有开始记录时返回 null
     */
    public PageTimes stop(String pageName) {
        return pageName == null ? null : pages.remove(pageName);
    }

    /**
     * 页面已持续的毫秒数，页面未开始时为 0
     */
    public long getDuration(String pageName) {
        PageTimes times = pageName == null ? null : pages.get(pageName);
        return times == null ? 0 : SystemClock.elapsedRealtime() - times.elapsedStart;
    }

    public static class PageTimes {
        public long startTime;
        public long elapsedStart;
    }
}
