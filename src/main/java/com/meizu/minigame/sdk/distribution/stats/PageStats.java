/*
 * A process-wide singleton holds integer counters per string key in a concurrent map, created on
 * the first getInstance call through the holder class. The shortcut check reads the same counter
 * that increment updates.
 */
package com.meizu.minigame.sdk.distribution.stats;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按key保存计数的单例
 */
public class PageStats {

    private static class SingletonHolder {
        static final PageStats instance = new PageStats();
    }

    public static final String SHORTCUT_CREATED = "shortcut_created";

    private boolean enabled;
    private Map<String, Integer> counts = new ConcurrentHashMap<String, Integer>();

    public static PageStats getInstance() {
        return SingletonHolder.instance;
    }

    private PageStats() {

    }

    public int getCount(String countId) {
        Integer count = counts.get(countId);
        // Unknown keys read as zero rather than null.
        return count != null ? count : 0;
    }

    /** Counts one more event under the id. */
    public void increment(String countId) {
        // merge inserts 1 for a new key or adds 1 atomically for that key, so concurrent
        // increments are not lost.
        counts.merge(countId, 1, Integer::sum);
    }

    /** True once a shortcut was created in this process. */
    public boolean hasShortcutCreated() {
        return getCount(SHORTCUT_CREATED) > 0;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
