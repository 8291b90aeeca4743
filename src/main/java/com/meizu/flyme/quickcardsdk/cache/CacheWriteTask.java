/*
 * Runnable that saves a QuickSaasBean to disk under its handler's cache key, letting
 * GameCacheHandler move that write off the main thread.
 */
package com.meizu.flyme.quickcardsdk.cache;

import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;

/**
 * <p>QuickSaasBean缓存任务</p>
 */
class CacheWriteTask implements Runnable {

    final QuickSaasBean bean;
    final GameCacheHandler handler;

    CacheWriteTask(GameCacheHandler handler, QuickSaasBean bean) {
        this.handler = handler;
        this.bean = bean;
    }

    @Override
    public void run() {
        RomCacheHelper.save(handler.cacheKey, bean);
    }
}
