/*
 * Fetches a GDT splash ad and lets the SDK show it directly in adContainer. A dismissal ends in
 * finish, which sends onFinish to adListener. pause and resume hold back a dismissal that arrives
 * while the host is paused, and deliver it on resume. The no-ad and setup-error paths call onFail,
 * and a click is forwarded as onClick.
 */
package com.sm.weather.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.sm.weather.util.LogUtil;

public class GdtSplashAd extends AdView2 {
    private SplashAD splashAd = null;
    // Cleared while paused, so a dismissal then is deferred until resume()
    private boolean autoFinish = true;
    // Set by pause() and cleared by resume()
    private boolean paused = false;

    public GdtSplashAd(Context context) {
        super(context);
    }

    /**
     * Runs for every SDK dismissal and finishes at once when not paused. While paused it only sets
     * autoFinish back to true as a marker for resume(). A second dismissal within the same pause
     * then finishes immediately.
     */
    private void onDismissed() {
        if (autoFinish) {
            finish();
        } else {
            autoFinish = true;
        }
    }

    @Override
    public void release() {
        super.release();
        if (splashAd != null) {
            splashAd = null;
        }
    }

    @Override
    public void load(String appId, final String posId, int width, int height, ViewGroup adContainer, ViewGroup placeholderView, AdListener adListener) {
        super.load(appId, posId, width, height, adContainer, placeholderView, adListener);
        try {
            // Without context or container the placeholder is hidden and the method returns
            // without notifying adListener.
            if (context == null || this.adContainer==null) {
                if (this.placeholderView != null) this.placeholderView.setVisibility(View.GONE);
                return;
            }
            LogUtil.logInfo("GdtSplashAd", "currentThread=" + Thread.currentThread());
            // Only dismissal, no-ad and click reach adListener. The other callbacks just log.
            SplashADListener listener = new SplashADListener() {
                @Override
                public void onADDismissed() {
                    LogUtil.logInfo("GdtSplashAd", "onADDismissed");
                    onDismissed();
                }

                @Override
                public void onNoAD(AdError adError) {
                    LogUtil.logInfo("GdtSplashAd", "onNoAD");
                    try {
                        if (adError != null) {
                            // A null adError skips the report, but onFail is still called.
                            reportError("gdtsplash.error", adError.getErrorMsg());
                        }
                        if (GdtSplashAd.this.adListener != null) {
                            LogUtil.logInfo("GdtSplashAd", "onFail,currentThread=" + Thread.currentThread());
                            GdtSplashAd.this.adListener.onFail(GdtSplashAd.this);
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onADPresent() {
                    LogUtil.logInfo("GdtSplashAd", "onADPresent");
                }

                @Override
                public void onADClicked() {
                    LogUtil.logInfo("GdtSplashAd", "onADClicked");
                    if (GdtSplashAd.this.adListener != null) {
                        LogUtil.logInfo("GdtSplashAd", "onClick,currentThread=" + Thread.currentThread());
                        GdtSplashAd.this.adListener.onClick(GdtSplashAd.this);
                    }
                }

                @Override
                public void onADTick(long millisUntilFinished) {
                    LogUtil.logInfo("GdtSplashAd", "onADTick");
                }

                @Override
                public void onADExposure() {
                    LogUtil.logInfo("GdtSplashAd", "onADExposure");
                }

                @Override
                public void onADLoaded(long expireTimestamp) {
                    LogUtil.logInfo("GdtSplashAd", "onADLoaded");
                }
            };
            splashAd = new SplashAD(context, posId, listener);
            // The SDK fetches the ad and places its view in the container itself, so this class
            // adds no view.
            splashAd.fetchAndShowIn(this.adContainer);
        } catch (Exception e) {
            // A setup exception is reported under "gdtsplash.exception" and turned into onFail.
            reportError("gdtsplash.exception", e.getMessage());
            if (this.adListener != null) {
                LogUtil.logInfo("GdtSplashAd", "onFail,currentThread=" + Thread.currentThread());
                this.adListener.onFail(this);
            }
        }
    }

    @Override
    public void pause() {
        // Clearing autoFinish holds back any dismissal until resume.
        super.pause();
        paused = true;
        autoFinish = false;
    }

    @Override
    public void resume() {
        super.resume();
        // Cases: pause, dismiss, then resume finishes here. Pause then resume with no dismiss
        // leaves autoFinish false, so nothing finishes. Resume with no pause before it
        // finishes nothing.
        if (paused && autoFinish) {
            onDismissed();
        }
        // Both flags are reset so that the next pause starts fresh.
        paused = false;
        autoFinish = true;
    }

    /**
     * Public so that other code can end the splash directly. An exception from the listener is
     * swallowed.
     */
    public void finish() {
        try {
            if (adListener != null) {
                LogUtil.logInfo("GdtSplashAd", "onFinish,currentThread=" + Thread.currentThread());
                adListener.onFinish(this);
            }
        } catch (Exception e) {

        }
    }
}
