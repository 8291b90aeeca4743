/*
 * Holds process-wide in-memory game lists keyed by string, shared through a lazily created
 * singleton. Each map is a ConcurrentHashMap, so threads can read and write without extra locking.
 * A put replaces the whole list for its key. GameCacheHandler keeps card contents here under the
 * card id, so later loads skip the disk.
 */
package com.meizu.flyme.quickcardsdk.cache;

import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.models.RegionSaasBean;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>游戏缓存</p>
 */
public class GameCache {

    private volatile static GameCache instance;

    private ConcurrentHashMap<String, List<RegionSaasBean.GameDetailsBean>> areaDetails
            = new ConcurrentHashMap<>();

    private ConcurrentHashMap<String, List<QuickSaasBean.ContentBean>> cardContents = new ConcurrentHashMap<>();

    private ConcurrentHashMap<String, List<RegionSaasBean.GameDetailsBean>> regionDetails =
            new ConcurrentHashMap<>();


    private ConcurrentHashMap<String, List<QuickSaasBean.ContentBean>> gameContents = new ConcurrentHashMap<>();


    private GameCache() {
    }

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that skip the lock.
     */
    public static GameCache getInstance() {
        if (null == instance) {
            synchronized (GameCache.class) {
                if (null == instance) {
                    instance = new GameCache();
                }
            }
        }
        return instance;
    }

    public List<RegionSaasBean.GameDetailsBean> getRegionDetails(String key) {
        return regionDetails.get(key);
    }

    /**
     * ConcurrentHashMap rejects null keys and values, so a null key or list throws
     * NullPointerException here and in the other put and get methods.
     */
    public void putRegionDetails(String key, List<RegionSaasBean.GameDetailsBean> data) {
        regionDetails.put(key, data);
    }

    public List<QuickSaasBean.ContentBean> getGameContents(String key) {
        return gameContents.get(key);
    }

    public void putGameContents(String key, List<QuickSaasBean.ContentBean> data) {
        gameContents.put(key, data);
    }

    public List<QuickSaasBean.ContentBean> getCardContents(String key) {
        return cardContents.get(key);
    }

    /**
     * Stores the caller's list object itself, so changes made to that list later, such as sorting,
     * are seen by every reader of this key.
     */
    public void putCardContents(String key, List<QuickSaasBean.ContentBean> data) {
        cardContents.put(key, data);
    }
}
