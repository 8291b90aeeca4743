/*
 * Listens to the quit-dialog ad and reaches the activity's quitAd field through the QuitAdRunnable
 * that created it. Only failure is handled: the failed ad is destroyed, and one ad from the backup
 * source is loaded into the same dialog containers. That backup ad has no listener, so a second
 * failure ends the chain.
 */
package com.sm.weather.ui.activity;

import com.sm.weather.ad.AdManager;
import com.sm.weather.ad.AdView2;
import com.sm.weather.util.LogUtil;

class QuitAdListener implements AdView2.AdListener {
    final QuitAdRunnable quitAdRunnable;

    QuitAdListener(QuitAdRunnable quitAdRunnable) {
        this.quitAdRunnable = quitAdRunnable;
    }

    @Override
    public void onLoaded(AdView2 adView) {
    }

    @Override
    public void onShown(AdView2 adView) {
    }

    @Override
    public void onFail(AdView2 adView) {
        LogUtil.logInfo("MainActivity", "mainquit onFail");
        try {
            if (this.quitAdRunnable.activity.quitAd != null) {
                this.quitAdRunnable.activity.quitAd.destroy();
                this.quitAdRunnable.activity.quitAd = null;
            }
            this.quitAdRunnable.activity.quitAd = AdManager.loadAd(this.quitAdRunnable.activity
                    , AdManager.getBackupAdSource("mainquit", adView),
                    this.quitAdRunnable.relativeLayout, this.quitAdRunnable.linearLayout, null);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClosed(AdView2 adView) {
    }
}
