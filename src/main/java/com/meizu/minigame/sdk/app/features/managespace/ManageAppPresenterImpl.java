/*
 * Loads the installed quick app list for the list fragment and opens the detail fragment on
 * request. loadAppList shows the loading state, subscribes to AppManager's list, sorts it on the
 * main thread and hands it back as the empty or list state. Subscriptions are held in one
 * CompositeDisposable that run disposes. The view is cast to ManageAppFragment throughout, so only
 * that fragment can serve as its view.
 */
package com.meizu.minigame.sdk.app.features.managespace;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meizu.minigame.sdk.AnimIds;
import com.meizu.minigame.sdk.DrawableIds;
import com.meizu.minigame.sdk.app.AppItem;
import com.meizu.minigame.sdk.app.AppManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.List;

public class ManageAppPresenterImpl implements ManageAppPresenter {

    @Nullable
    private ManageAppView view;

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Wires itself into the view at once through accept2, so the fragment has its presenter before
     * it is shown; a null view throws here.
     */
    public ManageAppPresenterImpl(@Nullable ManageAppView view) {
        this.view = view;
        view.accept2(this);
    }

    @Override
    public void run() {
        // After dispose, a CompositeDisposable disposes anything added later at once, so loads
        // started after run never deliver.
        disposables.dispose();
    }

    /**
     * Opens the detail fragment only if none tagged QuickAppDetailFragment exists; otherwise the
     * call does nothing and pkg is ignored. The new fragment gets pkg as its "pkg" argument and
     * gets its presenter before the transaction. The list is hidden rather than removed, so
     * unhiding it later triggers onHiddenChanged and a reload.
     */
    public void showQuickAppDetail(String pkg) {
        FragmentManager fm = view.getActivity2().getSupportFragmentManager();
        ManageSpaceFragment spaceFragment =
                (ManageSpaceFragment) fm.findFragmentByTag("QuickAppDetailFragment");
        if (spaceFragment == null) {
            spaceFragment = new ManageSpaceFragment();
            Bundle args = new Bundle();
            args.putString("pkg", pkg);
            spaceFragment.setArguments(args);
            new QuickAppDetailPresenterImpl(spaceFragment);
            // set animations & show detail fragment
            fm.beginTransaction()
                    .setCustomAnimations(AnimIds.fragment_enter, 0)
                    .hide((Fragment) view)
                    .add(DrawableIds.fragment_container, spaceFragment, "QuickAppDetailFragment")
                    .commit();
        }
    }

    public void loadAppList() {
        ((ManageAppFragment) view).showLoadingState();

        disposables.add(AppManager.loadAppList(view.getActivity2())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(@NonNull Object apps) throws Exception {
                        List<AppItem> appItems = (List<AppItem>) apps;
                        // Sorting gives the adapter runs of equal initials, which its letter index
                        // depends on.
                        Collections.sort(appItems, new AppItem.AppItemComparator());
                        handleAppList(appItems);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        ((ManageAppFragment) view).showLoadError();
                    }
                }));

    }

    /**
     * Routes a result: null goes to showLoadError, an empty list to the empty state, anything else
     * to the list.
     */
    private void handleAppList(@NonNull List<AppItem> apps) {
        if (apps == null) {
            ((ManageAppFragment) view).showLoadError();
            return;
        }
        if (apps.isEmpty()) {
            ((ManageAppFragment) view).showEmptyState();
        } else {
            ((ManageAppFragment) view).showApps(apps);
        }
    }
}
