/*
 * Serves the per-app detail fragment: loadQuickAppDetail runs DetailCacheLoader off the main
 * thread and hands the resulting AppCacheInfo to the fragment. The other methods apply user
 * actions at once: clearing and removing go to QuickAppManager, and the push and redirect switches
 * are written through PreferenceUtils, where the loader reads them back on the next load. run
 * disposes every load still pending.
 */
package com.meizu.minigame.sdk.app.features.managespace;

import android.util.Log;

import com.meizu.minigame.sdk.runtime.cache.QuickAppManager;
import com.meizu.minigame.sdk.utils.PreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class QuickAppDetailPresenterImpl implements QuickAppDetailPresenter {

    private final CompositeDisposable disposables = new CompositeDisposable();
    QuickAppDetailView view;

    /**
     * Wires itself into the view through accept2 at once; ManageAppPresenterImpl creates one for
     * each new detail fragment and keeps no reference to it.
     */
    public QuickAppDetailPresenterImpl(QuickAppDetailView view) {
        this.view = view;
        view.accept2(this);
    }

    public void loadQuickAppDetail(String pkg) {
        // Subscribes on Schedulers.io() and delivers on the main thread, where the fragment's views
        // may be touched.
        Disposable disposable = Observable.create(new DetailCacheLoader(this, pkg))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                               // The view is cast to ManageSpaceFragment, so that is the only view
                               // this presenter can show into.
                               @Override
                               public void accept(Object appCacheInfo) throws Exception {
                                   AppCacheInfo info = (AppCacheInfo) appCacheInfo;
                                   ((ManageSpaceFragment) view).showSpaceInfo(info);
                               }
                           },
                        new Consumer() {
                            // Errors, including the loader's no-cache error, are only logged; the
                            // view is not told.
                            @Override
                            public void accept(Object throwable) throws Exception {
                                Log.e("QuickAppDetailPresenter", "loadData",
                                        (Throwable) throwable);
                            }
                        });
        // Kept so run can stop a load whose result would otherwise reach a destroyed fragment.
        disposables.add(disposable);
    }

    @Override
    public void run() {
        disposables.dispose();
    }

    /**
     * Calls QuickAppManager on the calling thread; nothing here reloads the detail afterward.
     */
    public void clearAppCache(String pkg) {
        QuickAppManager.clearCache(view.getActivity2(), pkg);
    }

    /**
     * Persists at once; DetailCacheLoader reads it back with getConfigPush on the next load.
     */
    public void setPushConfig(String pkg, boolean enabled) {
        PreferenceUtils.setConfigPush(pkg, enabled);
    }

    /**
     * Like clearAppCache, this runs on the calling thread and does not refresh the view.
     */
    public void removeAppCache(String pkg) {
        QuickAppManager.removeCache(view.getActivity2(), pkg);
    }

    public void setUrlRedirectConfig(String pkg, boolean enabled) {
        PreferenceUtils.setConfigUrlRedirect(pkg, enabled);
    }
}
