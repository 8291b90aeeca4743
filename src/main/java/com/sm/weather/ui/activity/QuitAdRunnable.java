/*
 * Posted to the quit dialog's view so it runs after layout, then loads the quit ad into the
 * dialog's containers. It first checks that the activity is resumed and that the dialog's base
 * context is an Activity neither finishing nor destroyed, and returns otherwise. Any quitAd
 * already held is destroyed before the new one replaces it, and QuitAdListener handles a failed
 * load.
 */
package com.sm.weather.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sm.weather.ad.AdManager;

class QuitAdRunnable implements Runnable {
    final MainActivity activity;
    final AlertDialog dialog;
    /**
     * Ad container and layout from the dialog, passed to AdManager.loadAd and reused by
     * QuitAdListener for the backup load.
     */
    final RelativeLayout relativeLayout;
    final LinearLayout linearLayout;

    QuitAdRunnable(MainActivity activity, AlertDialog dialog, RelativeLayout relativeLayout, LinearLayout linearLayout) {
        this.activity = activity;
        this.dialog = dialog;
        this.relativeLayout = relativeLayout;
        this.linearLayout = linearLayout;
    }

    @Override
    public void run() {
        try {
            Context dialogContext = dialog.getContext();
            Context baseContext = ((ContextWrapper) dialogContext).getBaseContext();
            if (this.activity.isScreenResumed() && baseContext != null && baseContext instanceof Activity) {
                if (((Activity) baseContext).isFinishing() || ((Activity) baseContext).isDestroyed()) {
                    return;
                }
            } else
                return;

            if (this.activity.quitAd != null) {
                this.activity.quitAd.destroy();
                this.activity.quitAd = null;
            }

            this.activity.quitAd = AdManager.loadAd(this.activity,
                    AdManager.getAdSource("mainquit"), relativeLayout, linearLayout, new QuitAdListener(this));
        } catch (Exception e) {

        }
    }
}
