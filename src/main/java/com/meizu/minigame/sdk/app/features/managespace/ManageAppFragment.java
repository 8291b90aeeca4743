/*
 * Hosts the list of installed quick apps as a three-state screen: loading, empty, or the list with
 * its letter bar. The presenter drives it: onResume and becoming visible again trigger
 * loadAppList, which calls showLoadingState and later showEmptyState or showApps. setState then
 * toggles the views and, for the list, pushes the stored apps into the adapter. Row taps go to the
 * presenter to open the detail screen, and a confirmed clear-all cleans every listed package off
 * the main thread before reloading.
 */
package com.meizu.minigame.sdk.app.features.managespace;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.flyme.quickcardsdk.widget.recyclerview.RecyclerFastScrollLetter;
import com.meizu.minigame.sdk.DrawableIds;
import com.meizu.minigame.sdk.LayoutIds;
import com.meizu.minigame.sdk.app.AppItem;
import com.meizu.minigame.sdk.runtime.cache.QuickAppManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ManageAppFragment extends Fragment implements ManageAppView {

    /**
     * The last list received by showApps; setState(DISPLAY) copies it into the adapter, and
     * onDeleteConfirmed reads its package names.
     */
    @NonNull
    private List<AppItem> apps = new ArrayList<>();

    private View loadingView;
    private View emptyView;
    private RecyclerView recyclerView;
    private AppListAdapter appListAdapter;
    private RecyclerFastScrollLetter letterScroller;

    /**
     * Starts as LOADING, so the first onCreateView shows the loading view; the value survives view
     * recreation.
     */
    private int state = LOADING;
    /**
     * Distinct codes for the three screens; for any other value the switch in setState returns
     * before touching views.
     */
    private static final int LOADING = 17;
    private static final int DISPLAY = 18;
    private static final int EMPTY = 19;

    private FragmentActivity activity;
    @NonNull
    private ManageAppPresenter presenter;

    @Override
    public void accept2(ManageAppPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Applies one screen: exactly one of the loading, empty and list views is shown, and the
     * letter bar is visible only with the list, INVISIBLE otherwise so it keeps its space. Views
     * are null after onDestroyView, so each is checked before use.
     */
    private void setState(int newState) {
        if (state != EMPTY && state != LOADING && state != DISPLAY) {
            return;
        }
        state = newState;
        int loading = View.GONE;
        int empty = View.GONE;
        int display = View.GONE;
        int refresh = View.INVISIBLE;
        switch (newState) {
            case LOADING:
                loading = View.VISIBLE;
                break;
            case DISPLAY:
                display = View.VISIBLE;
                refresh = View.VISIBLE;
                // update section colors
                letterScroller.setLetterColors(appListAdapter.getColorMap());
                break;
            case EMPTY:
                empty = View.VISIBLE;
                break;
            default:
                return;
        }
        if (loadingView != null) {
            loadingView.setVisibility(loading);
        }
        if (emptyView != null) {
            emptyView.setVisibility(empty);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(display);
            // Data is pushed only while the list is actually visible, that is in DISPLAY.
            if (appListAdapter != null
                    && recyclerView.getVisibility() == View.VISIBLE) {
                appListAdapter.setData(apps);
            }
        }
        if (letterScroller != null) {
            letterScroller.setVisibility(refresh);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is a FragmentActivity; getActivity2 and finishActivity use
        // this reference.
        activity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragment_manage_app, container, false);
        Context context = getContext();

        emptyView = rootView.findViewById(DrawableIds.empty_view);
        loadingView = rootView.findViewById(DrawableIds.loading_view);

        recyclerView = rootView.findViewById(DrawableIds.app_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        appListAdapter = new AppListAdapter(new ManageAppItemClickListener());
        recyclerView.setAdapter(appListAdapter);

        letterScroller = rootView.findViewById(DrawableIds.letter_scroller);
        letterScroller.attachToRecyclerView(recyclerView);

        // Re-applies the current state so a recreated view matches what was last shown before any
        // new load arrives.
        setState(state);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the presenter's pending loads so their results do not reach a destroyed
        // fragment.
        presenter.run();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the views makes the null checks in setState skip them until onCreateView runs
        // again.
        emptyView = null;
        loadingView = null;
        appListAdapter = null;
        recyclerView = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back from the detail fragment unhides this one, so the list is reloaded to show
        // any cleared or removed app.
        if (!hidden) {
            ((ManageAppPresenterImpl) presenter).loadAppList();
        }
    }

    @Override
    public void onResume() {
        // Reloads on every resume as well as on unhide, so both paths can start a load.
        super.onResume();
        ((ManageAppPresenterImpl) presenter).loadAppList();
    }

    public void showLoadingState() {
        setState(LOADING);
    }

    public void showEmptyState() {
        setState(EMPTY);
    }

    public void showLoadError() {
    }

    @Override
    public FragmentActivity getActivity2() {
        return activity;
    }

    public void finishActivity() {
        activity.finish();
    }

    /**
     * Runs the clear-all on the IO scheduler and reloads on the main thread afterward. Only the
     * positive button clears, but any other button value still emits, so the list is reloaded
     * either way. The package names are read from apps on the IO thread when the task runs.
     */
    public void onDeleteConfirmed(final int which) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> e) throws Exception {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    List<String> pkgs = new ArrayList<String>();
                    for (AppItem item : apps) {
                        pkgs.add(item.getPackageName());
                    }
                    // do clean...
                    QuickAppManager.clearAll(activity, pkgs);
                }
                // as the task is done, notify the subscriber
                e.onNext("");
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // load data after cleaning
                        ((ManageAppPresenterImpl) presenter).loadAppList();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        // reload to show what remains when cleaning did not finish
                        ((ManageAppPresenterImpl) presenter).loadAppList();
                    }
                });

    }

    /**
     * Keeps a reference to the presenter's sorted list and switches to DISPLAY, which hands it to
     * the adapter.
     */
    public void showApps(List<AppItem> apps) {
        this.apps = apps;
        setState(DISPLAY);
    }

    /**
     * Passed to each view holder; it forwards a row tap to the presenter as the item's package
     * name.
     */
    public class ManageAppItemClickListener {

        void onItemClick(AppItem item) {
            String pkg = item.getPackageName();
            // show app detail;
            ((ManageAppPresenterImpl) presenter).showQuickAppDetail(pkg);
        }
    }
}
