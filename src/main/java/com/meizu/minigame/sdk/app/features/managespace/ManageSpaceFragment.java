/*
 * Shows one quick app's storage page for the package passed under the "pkg" argument: icon, name,
 * summary, cache, data and total sizes, two setting switches, and buttons to clear the cache or
 * remove the data. The presenter arrives through accept2 and is cast to
 * QuickAppDetailPresenterImpl for every load, clear and setting call, so it must be set before the
 * page resumes or any control is used. onResume asks the presenter to load details, and
 * showSpaceInfo is the public entry that fills the views from an AppCacheInfo. Clearing the cache
 * reloads in place, while removing data leaves for the fragment tagged "ManageAppFragment".
 */
package com.meizu.minigame.sdk.app.features.managespace;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meizu.flyme.quickcardsdk.QuickCardManager;
import com.meizu.flyme.quickcardsdk.config.CardConfig;
import com.meizu.flyme.quickcardsdk.models.CardCustomType;
import com.meizu.minigame.sdk.AnimIds;
import com.meizu.minigame.sdk.StyleIds;
import com.meizu.minigame.sdk.ColorResIds;
import com.meizu.minigame.sdk.DrawableIds;
import com.meizu.minigame.sdk.LayoutIds;
import com.meizu.minigame.sdk.StringIds;
import com.meizu.minigame.sdk.statistics.ManagerStatisticsReporter;
import com.meizu.minigame.sdk.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import app.common.util.log.LogHelper;

public class ManageSpaceFragment extends Fragment implements QuickAppDetailView {
    /**
     * Read from the "pkg" argument in onCreate; it is empty when the argument is absent, which
     * skips loading in onResume and hides the open-app row.
     */
    private String pkgName;
    /**
     * Host activity captured in onAttach; it builds the dialogs, reaches the support
     * FragmentManager and is returned by getActivity2.
     */
    private FragmentActivity activity;
    private TextView nameView, summaryView, cacheSizeView, totalSizeView, dataSizeView, clearCacheButton, clearDataButton;
    private View progressView, contentView, openAppRow;
    private Switch autoCleanSwitch, notifySwitch;
    private ImageView iconView;

    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Injected through accept2; every call site casts it to QuickAppDetailPresenterImpl, so a null
     * presenter fails with NullPointerException and another implementation fails with
     * ClassCastException at first use.
     */
    private QuickAppDetailPresenter presenter;

    @Override
    public void accept2(QuickAppDetailPresenter o) {
        presenter = o;
    }

    /**
     * Runs clearAppCache on an RxJava io thread, then reloads the details on the main thread so
     * the refreshed sizes are bound on the UI thread; the emitted value is ignored and only
     * triggers the reload once the clear has finished.
     */
    private void clearCacheAndRefresh() {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            ((QuickAppDetailPresenterImpl) presenter).clearAppCache(pkgName);
            emitter.onNext("");
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    ((QuickAppDetailPresenterImpl) presenter).loadQuickAppDetail(pkgName);
                });
    }

    /**
     * Asks the user to confirm clearing the cache. It reports 1 on confirm and 0 on the cancel
     * button or on dismissal by back or outside touch, so each outcome is reported once before any
     * clearing starts.
     */
    private void showClearCacheDialog() {
        AlertDialog mAlertDialog = new AlertDialog.Builder(activity, StyleIds.ALERT_DIALOG_THEME)
                .setTitle(StringIds.clearCacheDialogTitle)
                .setMessage(StringIds.clearCacheDialogMessage)
                .setPositiveButton(StringIds.dialogConfirm,
                        (dialogInterface, i) -> {
                            ManagerStatisticsReporter.getInstance().reportClearDataClick(pkgName, 1);
                            clearCacheAndRefresh();
                        })
                .setNegativeButton(StringIds.dialogCancel,
                        (dialogInterface, i) -> ManagerStatisticsReporter.getInstance().reportClearDataClick(pkgName, 0))
                .setOnCancelListener(dialog ->
                        ManagerStatisticsReporter.getInstance().reportClearDataClick(pkgName, 0))
                .create();
        // The dialog is shown only while the host activity is alive, because a dialog cannot be
        // displayed on the window of a finishing or destroyed activity.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed())
            mAlertDialog.show();
    }

    /**
     * Confirm removes the app's data through the presenter, reports the removal with the
     * "manager_space" source, and leaves this page; cancel just closes without reporting anything.
     */
    private void showClearDataDialog() {
        AlertDialog mAlertDialog = new AlertDialog.Builder(activity, StyleIds.ALERT_DIALOG_THEME)
                .setTitle(StringIds.clearDataDialogTitle)
                .setMessage(StringIds.clearDataDialogMessage)
                .setPositiveButton(StringIds.dialogConfirm,
                        (dialogInterface, i) -> {
                            // 清除数据
                            ((QuickAppDetailPresenterImpl) presenter).removeAppCache(pkgName);
                            ManagerStatisticsReporter.getInstance().reportRemoveRpk(pkgName, "manager_space");
                            // 返回到管理应用
                            backToManageApp();
                        })
                .setNegativeButton(StringIds.dialogCancel, null)
                .create();
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed())
            mAlertDialog.show();
    }

    /**
     * Multiplies both the thumb and the track drawables by the theme color when checked and by
     * gray when not; call it on every checked-state change to keep the colors in step.
     */
    private void tintSwitch(Switch view, boolean checked, int themeColor) {
        if (checked) {
            view.getThumbDrawable().setColorFilter(new PorterDuffColorFilter(themeColor, PorterDuff.Mode.MULTIPLY));
            view.getTrackDrawable().setColorFilter(new PorterDuffColorFilter(themeColor, PorterDuff.Mode.MULTIPLY));
        } else {
            view.getThumbDrawable().setColorFilter(new PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY));
            view.getTrackDrawable().setColorFilter(new PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY));
        }
    }

    /**
     * A null app or null info returns early, leaving the progress view showing and the content
     * unchanged.
     */
    private void bindSpaceInfo(AppCacheInfo app) {
        if (app == null || app.info == null) {
            return;
        }
        if (app.iconUri != null) {
            iconView.setImageURI(app.iconUri);
        }
        nameView.setText(app.info.getName());
        summaryView.setText(LogHelper.newBuilder("").append(app.info.getSummary()).toString());
        cacheSizeView.setText(FileUtils.formatFileSize(app.cacheSize));
        dataSizeView.setText(FileUtils.formatFileSize(app.dataSize));
        // Total is the sum of both sizes, each formatted by FileUtils; for example, 2 MB of data
        // and 3 MB of cache show 5 MB.
        totalSizeView.setText(FileUtils.formatFileSize(app.dataSize + app.cacheSize));
        progressView.setVisibility(View.GONE);
        // The open-app row is hidden when no package name was passed in the arguments.
        if ("".equals(pkgName)) {
            openAppRow.setVisibility(View.GONE);
        } else {
            openAppRow.setVisibility(View.VISIBLE);
        }
        // btn
        clearCacheButton.setClickable(app.dataSize > 0);
        clearCacheButton.setTextColor(getResources().getColor(app.dataSize > 0 ? ColorResIds.clearButtonEnabled : ColorResIds.clearButtonDisabled));
        contentView.setVisibility(View.VISIBLE);
        // switch
        if (autoCleanSwitch != null && notifySwitch != null) {
            int themeColor = getThemeColor();
            tintSwitch(autoCleanSwitch, app.pushEnabled, themeColor);
            tintSwitch(notifySwitch, app.urlRedirectEnabled, themeColor);
            autoCleanSwitch.setChecked(app.pushEnabled);
            notifySwitch.setChecked(app.urlRedirectEnabled);
        }
    }

    @Override
    public FragmentActivity getActivity2() {
        return activity;
    }

    /**
     * Public entry that fills the page from an AppCacheInfo by delegating to bindSpaceInfo; it
     * touches views, so it must run on the main thread.
     */
    public void showSpaceInfo(AppCacheInfo app) {
        bindSpaceInfo(app);
    }

    /**
     * A nonzero button color in QuickCardManager's card config wins. Otherwise the blue or red
     * resource is chosen by card style, and any other style, null included, gets themeDefault.
     * Example: no config and SAAS_RED_LIGHT give themeRed.
     */
    public int getThemeColor() {
        CardConfig config = QuickCardManager.getInstance().getCardConfig();
        CardCustomType type = QuickCardManager.getInstance().getCardStyle();
        int themeColor;
        if (config != null && config.getBg_btn_color() != 0) {
            themeColor = config.getBg_btn_color();
        } else if (CardCustomType.SAAS_BLUE == type || CardCustomType.SAAS_BLUE_LIGHT == type) {
            // blue
            themeColor = LogHelper.getResources().getColor(ColorResIds.themeBlue);
        } else if (CardCustomType.SAAS_RED == type || CardCustomType.SAAS_RED_LIGHT == type) {
            // red
            themeColor = LogHelper.getResources().getColor(ColorResIds.themeRed);
        } else if (CardCustomType.SAAS_TOMATO != type && CardCustomType.SAAS_TOMATO_LIGHT != type) {
            themeColor = LogHelper.getResources().getColor(ColorResIds.themeDefault);
        } else {
            themeColor = LogHelper.getResources().getColor(ColorResIds.themeDefault);
        }
        return themeColor;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is a FragmentActivity; any other context type throws
        // ClassCastException here.
        activity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the toolbar home item reach onOptionsItemSelected.
        setHasOptionsMenu(true);
        // Arguments must be set, or getArguments() returns null and this call throws; a missing
        // "pkg" key yields an empty name.
        pkgName = getArguments().getString("pkg", "");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.manageSpaceFragment, container, false);

        iconView = view.findViewById(DrawableIds.appIcon);
        nameView = view.findViewById(DrawableIds.appName);
        summaryView = view.findViewById(DrawableIds.appSummary);
        totalSizeView = view.findViewById(DrawableIds.totalSize);
        cacheSizeView = view.findViewById(DrawableIds.cacheSize);
        dataSizeView = view.findViewById(DrawableIds.dataSize);
        TextView minorVersionView = view.findViewById(DrawableIds.minorVersion);
        autoCleanSwitch = view.findViewById(DrawableIds.autoCleanSwitch);
        notifySwitch = view.findViewById(DrawableIds.notifySwitch);
        clearCacheButton = view.findViewById(DrawableIds.clearCacheButton);
        clearDataButton = view.findViewById(DrawableIds.clearDataButton);
        progressView = view.findViewById(DrawableIds.progress);
        openAppRow = view.findViewById(DrawableIds.openAppRow);
        contentView = view.findViewById(DrawableIds.content);

        // The theme color is read once here and captured by both listeners, so later style changes
        // do not affect their tinting.
        int themeColor = getThemeColor();
        // Each toggle retints the switch, stores the setting through the presenter, and reports
        // the new state as 1 or 0.
        autoCleanSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                tintSwitch(autoCleanSwitch, checked, themeColor);
                ((QuickAppDetailPresenterImpl) presenter).setPushConfig(pkgName, checked);
                ManagerStatisticsReporter.getInstance().reportPushClick(pkgName, checked ? 1 : 0);
            }
        });
        notifySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                tintSwitch(notifySwitch, checked, themeColor);
                ((QuickAppDetailPresenterImpl) presenter).setUrlRedirectConfig(pkgName, checked);
                ManagerStatisticsReporter.getInstance().reportUrlDirectClick(pkgName, checked ? 1 : 0);
            }
        });
        // Both buttons only open confirmation dialogs; the actual work runs from each dialog's
        // confirm button.
        clearCacheButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClearCacheDialog();
            }
        });
        clearDataButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClearDataDialog();
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toolbar home returns to the app list the same way removing data does, and consumes the
        // event.
        if (item.getItemId() == android.R.id.home) {
            backToManageApp();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so the sizes are fresh after returning to the page; it is
        // skipped for an empty package name.
        if (!TextUtils.isEmpty(pkgName)) {
            ((QuickAppDetailPresenterImpl) presenter).loadQuickAppDetail(pkgName);
        }
    }

    /**
     * Removes this fragment with the exit animation and shows the fragment tagged
     * "ManageAppFragment", which must already be in the activity's support FragmentManager. The
     * transaction runs asynchronously after commit.
     */
    public void backToManageApp() {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment manageAppFragment = fm.findFragmentByTag("ManageAppFragment");
        fm.beginTransaction()
                .setCustomAnimations(0, AnimIds.fragmentExit)
                .remove(this)
                .show(manageAppFragment)
                .commit();
    }

}
