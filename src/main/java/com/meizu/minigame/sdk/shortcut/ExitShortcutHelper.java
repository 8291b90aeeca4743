/*
 * Offers a create-shortcut dialog when the player leaves a game, and builds that dialog.
 * initShortcutConfig fetches a ShortcutConfigBean asynchronously and stores it in the inherited
 * config field. getExitActionType and getExitFrequency read that field. showExitShortcutDialog
 * checks the activity and the inherited shouldCreateShortcut rule, then asks the GameActivity to
 * show the dialog, whose fragment createDialogFragment supplies as an ExitDialogProvider.
 */
package com.meizu.minigame.sdk.shortcut;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meizu.minigame.sdk.StringIds;
import com.meizu.minigame.sdk.activity.GameActivity;
import com.meizu.minigame.sdk.download.RequestManager2;
import com.meizu.minigame.sdk.common.network.data.ShortcutConfigBean;
import com.meizu.minigame.sdk.common.widgets.CheckableAlertDialog;
import com.meizu.minigame.sdk.o.d.ResultCallback;
import com.meizu.minigame.sdk.runtime.cache.AppCacheManager;
import com.meizu.minigame.sdk.runtime.model.AppInfo;
import com.meizu.minigame.sdk.runtime.loader.AppInfoLoader;
import com.meizu.minigame.sdk.statistics2.PlatformStatisticsMgr;
import com.meizu.minigame.sdk.statistics2.SourceInfo;
import com.meizu.play.quickgame.utils.Utils;

import app.common.util.log.LogHelper;

public class ExitShortcutHelper extends ShortcutProvider {
    @Override
    public ShortcutProvider.ShortcutDialogFragment createDialogFragment() {
        return new ExitDialogProvider();
    }

    /**
     * Returns true only when the dialog was requested. A finishing or destroyed activity, an empty
     * package name or a negative shouldCreateShortcut answer gives false. The cast throws
     * ClassCastException if the activity is not a GameActivity.
     */
    public boolean showExitShortcutDialog(Activity activity, String pkgName, int orientation, String quickgameScene) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (!TextUtils.isEmpty(pkgName) && this.shouldCreateShortcut(activity, pkgName, quickgameScene)) {
                ((GameActivity)activity).showCreateShortcutDialog(pkgName, "exitApp", orientation);
                return true;
            } else {
                Utils.log("ConfigShortcut", "remindMzShortcut return false");
                return false;
            }
        } else {
            return false;
        }
    }

    public void initShortcutConfig(Context context, String pkgName) {
        Utils.log("ConfigShortcut", "initShortcutConfig context pkg =" + pkgName);
        // The result arrives later through the callback, so config may still be null or stale when
        // the getters run right after this call.
        RequestManager2.getInstance().fetchShortcutConfig(context, 1, pkgName, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                ShortcutConfigBean model = (ShortcutConfigBean)object;
                LogHelper.log("initShortcutConfig onSuccess model =", model, "ConfigShortcut");
                config = model;
            }

            // Errors are dropped, leaving config unchanged.
            @Override
            public void onError(Exception error) {
            }
        });
    }

    /**
     * Falls back to 0 while config or its value is null, for example before any fetch succeeds.
     */
    public int getExitActionType() {
        return this.config != null && this.config.getValue() != null ? this.config.getValue().exitActionType : 0;
    }

    public int getExitFrequency() {
        return this.config != null && this.config.getValue() != null ? this.config.getValue().exitFrequency : 0;
    }

    public static class ExitDialogProvider extends ShortcutProvider.ShortcutDialogFragment<CheckableAlertDialog> {
        @NonNull
        protected CheckableAlertDialog buildDialog() {
            String app = this.getString(StringIds.appName);
            String game = "";
            if (!TextUtils.isEmpty(this.packageName) && AppCacheManager.getInstance(this.getActivity()).isCached(this.packageName)) {
                AppInfo appInfo = AppInfoLoader.forPackage(this.packageName).load().getAppInfo();
                if (appInfo != null) {
                    game = appInfo.getName();
                }
            }

            // The message text depends on the back mode
            String content;
            // backMode 0 names both app and game, 1 names only the game, and any other value uses
            // the alternate text with both.
            switch(this.backMode) {
                case 0:
                    content = this.getString(StringIds.exitShortcutMessage, app, game);
                    break;
                case 1:
                    content = this.getString(StringIds.exitShortcutMessageGameOnly, game);
                    break;
                default:
                    content = this.getString(StringIds.exitShortcutMessageAlternate, app, game);
            }

            CheckableAlertDialog dialog = new CheckableAlertDialog(this.getActivity());
            dialog.setTitle(this.getString(StringIds.shortcutDialogTitle, game));
            dialog.setMessage(content);
            // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE, and clicks on
            // both go to this fragment as the listener.
            dialog.setButtonWithText(-1, StringIds.shortcutConfirmButton, this);
            dialog.setButtonWithText(-2, StringIds.shortcutCancelButton, this);
            dialog.setCheckMessage(false, dialog.getContext().getString(StringIds.shortcutNoRemindCheckbox));
            // Disables back-press cancel on both dialog and fragment and outside-touch dismissal,
            // leaving the buttons to close it.
            dialog.setCancelable(false);
            this.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // A show event is reported each time the dialog is built, carrying the runtime.source
            // system property, which is null if unset.
            SourceInfo sourceInfo = new SourceInfo();
            sourceInfo.put("original", System.getProperty("runtime.source"));
            PlatformStatisticsMgr.getInstance().reportCreateShortcutDialogShow(this.packageName, sourceInfo);
            return dialog;
        }
    }
}
