/*
 * Keeps a static map from package name to AppItem, built from AppCacheManager's cache entries, and
 * uses it to classify a package file against what is already cached. getAppInfo and
 * loadAppInfoFromFile fill the map lazily, while loadAppList builds a fresh list on the io
 * scheduler without touching the map. A static AppListener, attached by registerAppListener,
 * evicts removed packages from the map and starts an AppCleanTask for them. The map is a plain
 * HashMap with no locking.
 */
package com.meizu.minigame.sdk.app;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.meizu.minigame.sdk.runtime.SaasRuntime;
import com.meizu.minigame.sdk.runtime.app.AppCleanTask;
import com.meizu.minigame.sdk.runtime.cache.AppCacheEntry;
import com.meizu.minigame.sdk.runtime.cache.AppCacheManager;
import com.meizu.minigame.sdk.runtime.cache.AppFileReader;
import com.meizu.minigame.sdk.runtime.cache.AppListener;
import com.meizu.minigame.sdk.runtime.model.AppInfo;
import com.meizu.minigame.sdk.o.g.SdkUtils;
import com.meizu.minigame.sdk.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppManager {
    /**
     * Null until the first lookup, and replaced as a whole rather than refilled in place.
     */
    private static Map<String, AppItem> appCache;

    /**
     * Only removal is acted on; added and changed apps leave the map as it is, so an entry can
     * keep an older version until it is evicted or overwritten by loadAppInfoFromFile.
     */
    private static AppListener listener = new AppListener() {
        @Override
        public void onAppAdded(String packageName, AppInfo info) {
        }

        @Override
        public void onAppChanged(String packageName, AppInfo info) {
        }

        @Override
        public void onAppRemoved(String packageName) {
            evictApp(packageName);
            new AppCleanTask(SaasRuntime.getInstance().getContext(), packageName).execute();
        }
    };

    private final static String TAG = "AppManager";

    public static AppItem getAppInfo(Context context, String packageName) {
        // An empty map counts as unbuilt here, so after every entry has been evicted the next call
        // rereads AppCacheManager; loadAppInfoFromFile only checks for null.
        if (appCache == null || appCache.isEmpty()) {
            // Filled into a separate map and then assigned, so appCache only ever points at a
            // completed map.
            Map<String, AppItem> newCache = new HashMap<>();
            fillCache(context, newCache);
            appCache = newCache;
        }
        return appCache.get(packageName);
    }

    public static Observable<List<AppItem>> loadAppList(final Context context) {
        // Cold Observable: the cache is read again on each subscription, on an io thread, and
        // exactly one list is emitted before completion; entries without AppInfo are skipped.
        return Observable.create(new ObservableOnSubscribe<List<AppItem>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<AppItem>> emitter) throws Exception {
                List<AppCacheEntry> appCaches = AppCacheManager.getInstance(context).getAppCaches();
                String rootPath = context.getDir("resource", 0).getAbsolutePath();
                List<AppItem> appList = new ArrayList<>();
                for (AppCacheEntry appCache : appCaches) {
                    // Resource directory of this entry; for example, root "/r" and dir name "x"
                    // give "/r/x". Its size is reported per entry, not as a total.
                    String extractedPath = rootPath + File.separatorChar + appCache.getResourceDirName();
                    AppInfo appInfo = appCache.getAppInfo();
                    if (appInfo != null) {
                        Uri thumb = appCache.getThumbUri();
                        // Unlike the cached items, the path here is the thumbnail URI path, or an
                        // empty string when there is no thumbnail.
                        AppItem app = new AppItem(appInfo.getName(), (thumb != null) ? thumb.getPath() : "",
                            appInfo.getPackageName(), appInfo.getVersionCode(), 0, appInfo.getThumb());
                        SdkUtils.reportFolderSize(context, Utils.folderSize(new File(extractedPath)));
                        appList.add(app);
                    }
                }
                emitter.onNext(appList);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    private static void fillCache(Context context, Map<String, AppItem> newCache) {
        List<AppCacheEntry> appCaches = AppCacheManager.getInstance(context).getAppCaches();
        for (AppCacheEntry appCache : appCaches) {
            AppInfo appInfo = appCache.getAppInfo();
            if (appInfo != null) {
                AppItem app = new AppItem(appInfo, 0);
                newCache.put(app.getPackageName(), app);
            }
        }
    }

    /**
     * Compares the AppInfo read from a package file with the cached entry for the same package.
     * For example, cached version 3 and file version 5 give a new item with state 2, both at 5
     * give state 0, and a package that is not cached gives state 1. When the cached version is
     * higher, or the cached app is reported unavailable, the cached item comes back unchanged and
     * without the file. A failed read returns null.
     */
    public static AppItem loadAppInfoFromFile(File file) {
        if (appCache == null) {
            Map<String, AppItem> newCache = new HashMap<>();
            fillCache(SaasRuntime.getInstance().getContext(), newCache);
            appCache = newCache;
        }
        AppInfo app = AppFileReader.readAppInfo(file.getPath());
        if (app != null) {
            AppItem cachedApp = appCache.get(app.getPackageName());
            if (cachedApp == null) {
                cachedApp = new AppItem(app, 1);
            } else {
                if (!AppCacheManager.getInstance(SaasRuntime.getInstance().getContext())
                    .isAppAvailable(app.getPackageName())) {
                    Log.e(TAG, "Invalid file state");
                    return cachedApp;
                }
                if (cachedApp.getVersion() < app.getVersionCode()) {
                    cachedApp = new AppItem(app, 2);
                } else if (cachedApp.getVersion() != app.getVersionCode()) {
                    return cachedApp;
                } else {
                    cachedApp = new AppItem(app, 0);
                }
            }
            // Only the three new-item branches reach this point, so the file is attached and the
            // new item replaces the cached entry.
            cachedApp.setFile(file);
            appCache.put(cachedApp.getPackageName(), cachedApp);
            return cachedApp;
        }
        return null;
    }
    /**
     * Does nothing when the map is unbuilt or lacks the package.
     */
    public static void evictApp(String packageName) {
        if (appCache!= null && appCache.containsKey(packageName)) appCache.remove(packageName);
    }

    /**
     * Removals are evicted only after this has run; each call passes the same static listener.
     */
    public static void registerAppListener() {
        Context context = SaasRuntime.getInstance().getContext();
        AppCacheManager.getInstance(context).addListener(listener);
    }
}
