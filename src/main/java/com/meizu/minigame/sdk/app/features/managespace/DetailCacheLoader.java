/*
 * Builds the detail info for one package when an Observable is subscribed. If the cache manager
 * has an entry, it gathers app info, icon, saved push and redirect settings, cache size and data
 * size into one AppCacheInfo, emits it and completes; otherwise it signals an error. It runs on
 * whichever thread subscribes, which the detail presenter sets to the IO scheduler.
 */
package com.meizu.minigame.sdk.app.features.managespace;

import android.text.TextUtils;

import com.meizu.minigame.sdk.runtime.cache.AppCacheEntry;
import com.meizu.minigame.sdk.runtime.cache.AppCacheManager;
import com.meizu.minigame.sdk.runtime.app.AppCleanTask;
import com.meizu.minigame.sdk.runtime.model.AppInfo;
import com.meizu.minigame.sdk.utils.PreferenceUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

class DetailCacheLoader implements ObservableOnSubscribe<AppCacheInfo> {

    /**
     * Used only to reach the view's activity for the cache manager and the clean task.
     */
    final QuickAppDetailPresenterImpl presenter;
    final String packageName;

    DetailCacheLoader(QuickAppDetailPresenterImpl presenter, String pkg) {
        this.presenter = presenter;
        this.packageName = pkg;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<AppCacheInfo> e) throws Exception {
        AppCacheManager appCacheManager = AppCacheManager.getInstance(presenter.view.getActivity2());
        // Without a cache entry, the only thing emitted is the error, which the detail presenter
        // just logs.
        if (appCacheManager.hasCache(packageName)) {
            AppCacheInfo info = new AppCacheInfo();
            AppCacheEntry entry = appCacheManager.getEntry(packageName);
            AppInfo appInfo = entry.getAppInfo();
            // iconUri stays null when the app info has no icon string.
            if (!TextUtils.isEmpty(appInfo.getIcon())) {
                info.iconUri = entry.getIconUri();
            }
            info.info = appInfo;
            info.pushEnabled = PreferenceUtils.getConfigPush(packageName);
            info.urlRedirectEnabled = PreferenceUtils.getConfigUrlRedirect(packageName);
            info.cacheSize = entry.getCacheSize();
            // A clean task is built here only to read the package's data size.
            AppCleanTask task = new AppCleanTask(presenter.view.getActivity2(), packageName);
            info.dataSize = task.getDataSize();
            e.onNext(info);
            e.onComplete();
        } else {
            e.onError(new Throwable("has no cache"));
        }
    }
}
