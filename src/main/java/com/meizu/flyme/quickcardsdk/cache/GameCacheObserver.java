/*
 * Keeps per-key bookkeeping shared by every GameCacheHandler that loads the same card. It holds
 * the list of registered observers, flags for whether a disk load or remote update has run, and a
 * count of exposed items. notifyUpdate and notifyError walk the observers for a key and call
 * onUpdate or onError on each, so handlers waiting on that key finish once one of them gets data
 * or fails. Exposure counts are kept in memory and mirrored to QuickCardPrefs.
 */
package com.meizu.flyme.quickcardsdk.cache;

import android.text.TextUtils;

import com.meizu.flyme.quickcardsdk.utils.LogUtility;
import com.meizu.flyme.quickcardsdk.utils.QuickCardPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameCacheObserver {

    private volatile static GameCacheObserver instance;

    private Map<String, List<CacheObserver>> mCacheObservers = new HashMap<>();

    private Map<String, Boolean> mUpdateCache = new HashMap<>();
    private Map<String, Boolean> mLoadMap = new HashMap<>();
    private Map<String, Integer> mExposedMap = new HashMap<>();

    private GameCacheObserver() {

    }

    public static GameCacheObserver getInstance() {
        if (null == instance) {
            synchronized (GameCacheObserver.class) {
                if (null == instance) {
                    instance = new GameCacheObserver();
                }
            }
        }
        return instance;
    }

    /**
     * Reads prefs only on first access per key, with a default of 0, and serves the cached value
     * after that.
     */
    public int getExposedCount(String cacheKey) {
        if (mExposedMap.get(cacheKey) == null) {
            int count = QuickCardPrefs.getInstance().getInt(QuickCardPrefs.getPrefs(), cacheKey + "exposedCount", 0);
            mExposedMap.put(cacheKey, count);
        }
        return mExposedMap.get(cacheKey);
    }

    /**
     * Writes memory and prefs together, so a later getExposedCount returns count without reading
     * prefs.
     */
    public void setExposedCount(String cacheKey, int count) {
        mExposedMap.put(cacheKey, count);
        QuickCardPrefs.getInstance().putInt(QuickCardPrefs.getPrefs(), cacheKey + "exposedCount", count);
    }


    public void registerObserver(String cacheKey, CacheObserver cacheObservers) {
        // The update and load flags get false even when the observer is null or the key is empty,
        // because this happens before the argument check.
        if (mUpdateCache.get(cacheKey) == null) {
            mUpdateCache.put(cacheKey, false);
        }
        if (mLoadMap.get(cacheKey) == null) {
            mLoadMap.put(cacheKey, false);
        }
        if (cacheObservers == null || TextUtils.isEmpty(cacheKey)) {
            return;
        }
        List<CacheObserver> cacheObserverList = mCacheObservers.get(cacheKey);
        if (cacheObserverList == null) {
            cacheObserverList = new ArrayList<>();
            mCacheObservers.put(cacheKey, cacheObserverList);
        }
        cacheObserverList.add(cacheObservers);
    }

    public void notifyError(String cacheKey, String errorMsg, boolean update) {
        List<CacheObserver> cacheObserverList = mCacheObservers.get(cacheKey);
        //取出list监听集合
        if (cacheObserverList != null) {
            // Every registered observer must be a GameCacheHandler; the cast through a raw List
            // makes any other CacheObserver throw ClassCastException during the loop.
            for (GameCacheHandler cacheHandler : (List<GameCacheHandler>) (List) cacheObserverList) {
                cacheHandler.onError(errorMsg);
            }
            // update=true clears the remote-update flag for the key; false clears the
            // loaded-from-disk flag.
            if (update) {
                mUpdateCache.put(cacheKey, false);
            } else {
                mLoadMap.put(cacheKey, false);
            }

        }
    }

    public void notifyUpdate(String cacheKey, boolean update) {
        List<CacheObserver> cacheObserverList = mCacheObservers.get(cacheKey);
        if (cacheObserverList != null) {
            LogUtility.d("GameCacheObserver", "notifyUpdate---" + cacheObserverList.size());
            for (GameCacheHandler cacheHandler : (List<GameCacheHandler>) (List) cacheObserverList) {
                cacheHandler.onUpdate();
            }
            // Same flag rule as notifyError: a remote update clears the update flag, and a disk
            // load clears the load flag.
            if (update) {
                mUpdateCache.put(cacheKey, false);
            } else {
                mLoadMap.put(cacheKey, false);
            }
        }
    }

    public void unregisterObserver(String cacheKey, CacheObserver cacheObservers) {
        if (cacheObservers == null || TextUtils.isEmpty(cacheKey)) {
            return;
        }
        List<CacheObserver> cacheObserverList = mCacheObservers.get(cacheKey);
        if (cacheObserverList != null) {
            LogUtility.d("GameCacheObserver", "unRegisterObserverListener---" + cacheObserverList.size());
            // Removes only the first equal entry, so an observer registered twice stays in the
            // list once.
            cacheObserverList.remove(cacheObservers);
        }
    }


    /**
     * 设置缓存加载状态
     */
    public void setLoaded(String cacheKey, boolean load) {
        mLoadMap.put(cacheKey, load);
    }

    public boolean isLoaded(String cacheKey) {
        // Unknown keys count as not loaded.
        return mLoadMap.get(cacheKey) == null ? false : mLoadMap.get(cacheKey);
    }

    /**
     * 是否更新缓存
     */
    public void setUpdated(String key, boolean update) {
        mUpdateCache.put(key, update);
    }

    /**
     * Marker interface with no methods; the notify methods still require implementations to be
     * GameCacheHandler.
     */
    public interface CacheObserver {

    }

}
