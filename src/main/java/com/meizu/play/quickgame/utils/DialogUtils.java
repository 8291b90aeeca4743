/*
 * Builds and shows AlertDialogs in one shared theme for a single Context, either as permission
 * prompts or as plain confirmation dialogs. showPermissionDialog first asks PermissionHelper
 * whether the scope is already allowed and, if so, calls onGranted with no dialog; otherwise the
 * user's choice is stored through PermissionHelper.updatePermission before the matching callback
 * runs. The showDialog overloads reuse the listeners set earlier with setPositiveListener and
 * setNegativeListener, so those setters must be called before showing for the buttons to do more
 * than dismiss the dialog.
 */
package com.meizu.play.quickgame.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.meizu.minigame.sdk.StyleIds;
import com.meizu.minigame.sdk.StringIds;
import com.meizu.play.quickgame.helper.PermissionHelper;

public class DialogUtils {
    private static final String SUB_TAG = "DialogUtils";
    public static final long TIME_OUT_LONG = 10000;
    public static final long TIME_OUT_NORMAL = 7000;
    public static final long TIME_OUT_SHORT = 5000;
    private Context mContext;
    /**
     * Shared by every showDialog overload; a null listener leaves the button with its default
     * dismiss-only behaviour.
     */
    private DialogInterface.OnClickListener mNegativeListener;
    private DialogInterface.OnClickListener mPositiveListener;

    /**
     * Receives the outcome of showPermissionDialog: onGranted runs at once for an allowed scope,
     * otherwise one of the two runs when the user presses a button.
     */
    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    public DialogUtils(Context context) {
        this.mContext = context;
    }

    public void setNegativeListener(DialogInterface.OnClickListener onClickListener) {
        this.mNegativeListener = onClickListener;
    }

    public void setPositiveListener(DialogInterface.OnClickListener onClickListener) {
        this.mPositiveListener = onClickListener;
    }

    public void showPermissionDialog(final String scope, final PermissionCallback permissionCallback) {
        Utils.log("DialogUtils", "showPermissionDialog scope =" + scope);
        // An allowed scope short-circuits: no dialog appears and nothing new is stored.
        if (PermissionHelper.checkPermission(scope)) {
            Utils.log("DialogUtils", "checkPermission true scope =" + scope);
            permissionCallback.onGranted();
            return;
        }
        // The title string resource is chosen per scope by PermissionHelper.getPermissionCode.
        String title = this.mContext.getResources().getString(PermissionHelper.getPermissionCode(scope));
        String positiveText = this.mContext.getResources().getString(StringIds.permission_allow);
        String negativeText = this.mContext.getResources().getString(StringIds.permission_deny);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext, StyleIds.ALERT_DIALOG_THEME);
        builder.setTitle(title).setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // The stored value is updated before onGranted runs, and likewise before onDenied
                // on the other button.
                PermissionHelper.updatePermission(DialogUtils.this.mContext, scope, true);
                permissionCallback.onGranted();
            }
        }).setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                PermissionHelper.updatePermission(DialogUtils.this.mContext, scope, false);
                permissionCallback.onDenied();
            }
        });
        AlertDialog dialog = builder.create();
        // Not cancelable, so back presses and outside touches cannot close it without a button
        // deciding the outcome.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void showDialog(String title, String positiveText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext, StyleIds.ALERT_DIALOG_THEME);
        // Single-button dialog; cancelable stays at the builder default, which is true.
        builder.setTitle(title).setPositiveButton(positiveText, this.mPositiveListener);
        builder.create().show();
    }

    /**
     * Same as the two-argument form, but passing false forces the user to press the button.
     */
    public void showDialog(String title, String positiveText, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext, StyleIds.ALERT_DIALOG_THEME);
        builder.setTitle(title).setPositiveButton(positiveText, this.mPositiveListener).setCancelable(cancelable);
        builder.create().show();
    }

    public void showDialog(String title, String negativeText, String positiveText) {
        Utils.log("DialogUtils", "showDialog ");
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext, StyleIds.ALERT_DIALOG_THEME);
        builder.setTitle(title).setPositiveButton(positiveText, this.mPositiveListener).setNegativeButton(negativeText, this.mNegativeListener);
        builder.create().show();
    }

    /**
     * The only overload that adds a message body beneath the title.
     */
    public void showDialog(String title, String message, String positiveText, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext, StyleIds.ALERT_DIALOG_THEME);
        builder.setTitle(title).setMessage(message).setPositiveButton(positiveText, this.mPositiveListener).setCancelable(cancelable);
        builder.create().show();
    }

    /**
     * Resource-id variant of the two-button dialog; each id must name a string resource or
     * getString throws Resources.NotFoundException.
     */
    public void showDialog(int titleResId, int negativeResId, int positiveResId) {
        Utils.log("DialogUtils", "showDialog");
        String title = this.mContext.getResources().getString(titleResId);
        String positiveText = this.mContext.getResources().getString(positiveResId);
        String negativeText = this.mContext.getResources().getString(negativeResId);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext, StyleIds.ALERT_DIALOG_THEME);
        builder.setTitle(title).setPositiveButton(positiveText, this.mPositiveListener).setNegativeButton(negativeText, this.mNegativeListener);
        builder.create().show();
    }
}
