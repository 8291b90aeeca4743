/*
 * Loads one card's game list and delivers up to a display count of items to a callback. It tries
 * the in-memory GameCache first, then disk, and also takes the remote result passed to onSuccess.
 * done records that data or a failure has reached the callback, so later sources are ignored;
 * pending marks a load started by load() that observer notifications may still finish. A handler
 * that stores fresh data calls GameCacheObserver.notifyUpdate, which makes the registered handlers
 * for the same card key deliver from memory. Items rotate: unexposed and least-shown items come
 * first, and exposed flags reset once too few fresh items remain.
 */
package com.meizu.flyme.quickcardsdk.cache;

import com.meizu.flyme.quickcardsdk.net.ResponseCallback;
import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.request.SaasCallback;
import com.meizu.flyme.quickcardsdk.utils.LogUtility;
import com.meizu.flyme.quickcardsdk.utils.ThreadUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * <p>缓存机制</p>
 */
public class GameCacheHandler implements SaasCallback<QuickSaasBean>, GameCacheObserver.CacheObserver {

    /**
     * Card id as a string; the shared key for GameCache, the disk cache, observer flags and the
     * exposure count.
     */
    String cacheKey;
    /**
     * Card settings that supply the display limit and are copied into every delivered bean.
     */
    private QuickSaasBean config;
    private ResponseCallback<QuickSaasBean> callback;
    // 是否已经交付数据给业务层
    private boolean done = false;
    // 是否正在等待异步返回的数据
    private boolean pending = false;

    public GameCacheHandler(QuickSaasBean config, SaasCallback<QuickSaasBean> callback) {
        this.config = config;
        this.callback = callback;
        // config must not be null, since its id is read here.
        this.cacheKey = String.valueOf(this.config.getId());
    }

    public void load() {
        if (callback != null) {
            // Callbacks always run on the main thread: direct calls when already on it, otherwise
            // posted there.
            if (ThreadUtils.isMainThread()) {
                callback.onPrepare();
            } else {
                ThreadUtils.runOnMain(new PrepareTask(this, callback));
            }
        }
        // Each load starts a new cycle, so onUpdate and onError act again and data may be
        // delivered again.
        pending = true;
        done = false;
        try {
            //取内存缓存中取值
            List<QuickSaasBean.ContentBean> cache = GameCache.getInstance().getCardContents(
                    cacheKey);
            if (cache != null && config != null) {
                //内存存在数据
                int showMax = getShowMaxCount(config);
                // A memory hit delivers with this handler's config limit but leaves done false, so
                // a later onSuccess can still deliver remote data.
                deliverContent(showMax, cache);
            } else {
                //从磁盘取缓存
                loadFromDisk();
            }

        } catch (Throwable throwable) {
            // Any error, including one from the disk read, is only logged; the callback gets no
            // failure from this path.
            LogUtility.ee("GameCacheHandler", "get cache exception " + throwable.getMessage());
        }
    }

    @Override
    public void onSuccess(QuickSaasBean result) {
        if (!done) {
            if (result != null && result.getContent() != null) {
                boolean needReset = true;
                //缓存数据
                List<QuickSaasBean.ContentBean> contents = GameCache.getInstance().getCardContents(
                        cacheKey);

                //重置缓存数据
                List<QuickSaasBean.ContentBean> remoteContents = result.getContent();
                // The cache counts as current only when both lists have the same size and every
                // cached item is in the remote list by ContentBean equality; e.g. 10 remote items
                // against 10 cached with one item changed triggers a reset.
                if (remoteContents != null && contents != null && remoteContents.size() == contents.size()) {
                    if (remoteContents.containsAll(contents)) {
                        needReset = false;
                    }
                }
                if (needReset) {
                    LogUtility.dd("GameCacheHandler", "reset cache");
                    //取数据放入缓存
                    GameCache.getInstance().putCardContents(this.cacheKey, result.getContent());
                    //存入磁盘
                    if (ThreadUtils.isMainThread()) {
                        // Disk writes stay off the main thread: from there they go to a background
                        // task, and on any other thread they run inline.
                        ThreadUtils.runAsync(new CacheWriteTask(GameCacheHandler.this, result));
                    } else {
                        RomCacheHelper.save(this.cacheKey, result);
                    }
                    //重置曝光数
                    GameCacheObserver.getInstance().setExposedCount(cacheKey, 0);

                    // New content starts from an exposure count of 0; the display limit here comes
                    // from the remote bean, not from config.
                    int showMaxCount = getShowMaxCount(result);
                    deliverContent(showMaxCount, result.getContent());

                } else {
                    LogUtility.dd("GameCacheHandler", "reuse cache");
                    // Reusing the cached list keeps its exposed flags and sort order, so rotation
                    // carries on from where it was.
                    deliverContent(getShowMaxCount(result), contents);
                }
                this.done = true;
                // With update set to true, handlers waiting on this key deliver the new memory
                // contents, and then the update flag clears.
                GameCacheObserver.getInstance().notifyUpdate(cacheKey, true);
            } else {
                //更新缓存写状态
                GameCacheObserver.getInstance().setUpdated(cacheKey, false);
                // A null result or null content reports a failure with an empty message, but
                // leaves done false.
                reportFailure("", callback);
            }
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        if (!done) {
            // This handler's callback gets the failure once; other handlers on the key get
            // onError, which reports only if they are still pending and not done.
            reportFailure(errorMessage, callback);
            done = true;
            GameCacheObserver.getInstance().notifyError(cacheKey, errorMessage, true);
        }
    }

    @Override
    public void onFailure(String errorMessage, int code) {

    }

    @Override
    public void onPrepare() {

    }


    public void onError(String errorMsg) {
        // Called through notifyError; ignored unless a load is in progress, and pending clears so
        // later notifications do nothing.
        if (pending) {
            if (!done) {
                reportFailure(errorMsg, callback);
                done = true;
            }
            pending = false;
        }

    }

    public void onUpdate() {
        if (pending) {
            List<QuickSaasBean.ContentBean> cache;
            // Delivers memory data only if this handler has not delivered yet; done is set even
            // when memory holds nothing, so no failure is reported in that case.
            if (!done && config != null) {
                //取内存缓存中取值
                cache = GameCache.getInstance().getCardContents(
                        cacheKey);

                //处理数据
                if (cache != null) {
                    deliverContent(getShowMaxCount(config), cache);
                }
                done = true;
            }
            pending = false;
        }
    }

    /**
     * 数据处理
     */
    private void deliverContent(int showMaxCount, List<QuickSaasBean.ContentBean> cache) {
        // Without config nothing is delivered and the callback is not called.
        if (config == null) {
            return;
        }
        int showMax = showMaxCount;

        List<QuickSaasBean.ContentBean> contentList = new CopyOnWriteArrayList<>();

        // The delivered bean copies config's fields and gets a new content list, though the items
        // in it are the cached objects.
        QuickSaasBean bean = new QuickSaasBean();
        bean.setId(config.getId());
        bean.setKey(config.getKey());
        bean.setCardStyleUniqueId(config.getCardStyleUniqueId());
        bean.setGameIds(config.getGameIds());
        bean.setShowMax(config.getShowMax());
        bean.setOrder(config.getOrder());
        bean.setShowName(config.getShowName());
        bean.setTitle(config.getTitle());
        bean.setSource(config.getSource());

        // With at least showMax cached items, showMax distinct unexposed items are picked; with
        // fewer, all are delivered as they are. If showMax is 0, this branch is taken but nothing
        // is picked, so failure is reported.
        if (cache.size() >= showMax) {

            fillItems(contentList, cache, showMax);
            //初始化已过期数据
            int lastTimes = 0;
            while (contentList.size() < showMax) {
                int existCount = GameCacheObserver.getInstance().getExposedCount(cacheKey);
                // Example: 12 cached items, showMax 8, only 5 unexposed. The first fill takes
                // those 5. If the exposed count has reached 12 - 8 = 4, all flags and the count
                // reset, and the next fill adds 3 more while skipping the 5 already chosen.
                // lastTimes forces a reset after 10 rounds even when the count is lower.
                if (existCount >= cache.size() - showMax || lastTimes >= 10) {
                    //重置过期属性
                    for (int i = 0; i < cache.size(); i++) {
                        cache.get(i).setExposed(false);
                    }
                    //重置曝光数
                    GameCacheObserver.getInstance().setExposedCount(cacheKey, 0);
                }
                fillItems(contentList, cache, showMax);
                lastTimes++;
                if (lastTimes > 10) {
                    //计数归零，继续补齐数据
                    lastTimes = 0;
                }
            }
        } else {
            contentList.addAll(cache);
        }

        bean.setContent(contentList);

        // An empty selection is reported as a failure with an empty message rather than delivered.
        if (contentList.size() == 0) {
            reportFailure("", callback);
        } else {
            if (callback != null) {
                if (ThreadUtils.isMainThread()) {
                    callback.onSuccess(bean);
                } else {
                    ThreadUtils.runOnMain(new SuccessTask(this, callback, bean));
                }
            }
        }
    }

    /**
     * Uses the bean's showMax when it is non-zero; otherwise a default is chosen by the card
     * style's ordinal, e.g. ordinal 3 gives 10. Other ordinals keep 0, which leads deliverContent
     * to report failure.
     */
    private int getShowMaxCount(QuickSaasBean config) {
        if (config == null) {
            return 0;
        }
        int showMax = config.getShowMax();
        if (config.getShowMax() == 0) {
            int id = config.getCardStyleUniqueId().ordinal();
            switch (id) {
                case 1:
                    if (showMax == 0) {
                        showMax = 8;
                    }
                    break;
                case 3:
                    if (showMax == 0) {
                        showMax = 10;
                    }
                    break;
                case 6:
                    if (showMax == 0) {
                        showMax = 4;
                    }

                    break;
                case 7:
                    if (showMax == 0) {
                        showMax = 6;
                    }
                    break;
                default:

                    break;
            }
        }
        return showMax;
    }

    /**
     * Logs and calls onFailure on the main thread, posting there when called from another thread;
     * with a null callback nothing is reported or logged.
     */
    private <T> void reportFailure(final String message, final ResponseCallback<T> callback) {
        if (callback != null) {
            if (ThreadUtils.isMainThread()) {
                callback.onFailure(message);
                LogUtility.e("GameCacheHandler", message);
            } else {
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(message);
                        LogUtility.e("GameCacheHandler", message);
                    }
                });
            }
        }
    }

    /**
     * Sorts unexposed items before exposed ones, then fewer exposures first, then the older latest
     * exposure first; e.g. unexposed items with counts 2 and 0 sort as 0, 2.
     */
    private Comparator exposureComparator = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            //比较曝光属性，曝光数升序排列
            QuickSaasBean.ContentBean first = (QuickSaasBean.ContentBean) o1;
            QuickSaasBean.ContentBean second = (QuickSaasBean.ContentBean) o2;

            if ((first.isExposed() && !second.isExposed())) {
                return 1;
            } else if (second.isExposed() && !first.isExposed()) {
                return -1;
            } else if (first.getExposedCount() == second.getExposedCount()) {
                return Long.compare(first.getLatestExposedTime(), second.getLatestExposedTime());
            } else {
                return first.getExposedCount() - second.getExposedCount();
            }
        }
    };


    /**
     * Appends items until contentList holds size of them. It sorts recommendList in place, and
     * that is the list stored in GameCache, so the new order persists across calls.
     */
    private void fillItems(List<QuickSaasBean.ContentBean> contentList, List<QuickSaasBean.ContentBean> recommendList,
                             int size) {
        //当前数据放入集合去重
        Set<QuickSaasBean.ContentBean> data = new CopyOnWriteArraySet<>(contentList);
        if (recommendList.size() == 0) {
            return;
        }
        //最新数据重新排序
        Collections.sort(recommendList, exposureComparator);
        for (int i = 0; i < recommendList.size() && contentList.size() < size; i++) {
            //取未过期并去重数据
            QuickSaasBean.ContentBean contentBean = recommendList.get(i);
            LogUtility.d("GameCacheHandler", "initCardItemData---" + contentBean.getName() + "---exposed:" + contentBean.isExposed());
            // Only unexposed items not already in contentList are added; the set detects
            // duplicates by ContentBean equality.
            if (!contentBean.isExposed() && data.add(contentBean)) {
                LogUtility.d("GameCacheHandler", "initCardItemData---" + contentBean.getName());
                contentList.add(contentBean);
            }

        }
    }

    private void loadFromDisk() {
        // The disk is read once per key until the flag is cleared; if nothing is found, the
        // handler stays pending for onUpdate or a remote result.
        if (!GameCacheObserver.getInstance().isLoaded(cacheKey)) {
            QuickSaasBean result = (QuickSaasBean) RomCacheHelper.load(this.cacheKey);
            if (result != null && !done) {
                GameCache.getInstance().putCardContents(this.cacheKey, result.getContent());
                int showMaxCount = getShowMaxCount(result);
                deliverContent(showMaxCount, result.getContent());
                this.done = true;
                // Wakes the other pending handlers on this key; notifyUpdate clears the load flag,
                // but setLoaded below sets it back to true.
                GameCacheObserver.getInstance().notifyUpdate(cacheKey, false);
            }
            GameCacheObserver.getInstance().setLoaded(cacheKey, true);
        }
    }


}
