/*
 * Loads a KsAdSDK splash screen ad, fills the container with its view, and calls listener.onFinish
 * once the splash ends or is skipped while the host is resumed. load builds a scene from slotId
 * and requests the splash, and the load callback hands the ad to showSplashAd, which builds the
 * view with an interaction listener and attaches it. The end and skip callbacks and resume all go
 * through onSplashDone, which uses ready to hold back onFinish until resume. Clicks call onClick;
 * load or show errors call reportError and onFail.
 */
package com.sm.weather.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.sm.weather.util.LogUtil;

public class SplashAd2 extends AdView2 {
    // false until first resumed and while paused: a splash that ends during the pause is finished on resume
    private boolean ready = false;

    public SplashAd2(Context context) {
        super(context);
    }

    /**
     * Builds the ad view with callbacks for clicks, errors and the end of the splash; a null
     * context skips everything silently.
     */
    private void showSplashAd(KsSplashScreenAd ksSplashScreenAd) {
        try {
            if (context != null) {
                View view = ksSplashScreenAd.getView(context, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        try {
                            LogUtil.logInfo("KsSplashAd", "onADClicked");
                            if (listener != null) {
                                LogUtil.logInfo("KsSplashAd", "onAdClicked,currentThread=" + Thread.currentThread());
                                listener.onClick(SplashAd2.this);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onAdShowError(int code, String msg) {
                        // A show error is reported and sent to onFail; onFinish is not called on
                        // this path.
                        try {
                            LogUtil.logInfo("KsSplashAd", "onAdShowError," + code + msg);
                            reportError("kssplash.error", msg);
                            if (listener != null) {
                                LogUtil.logInfo("KsSplashAd", "onAdShowError,currentThread=" + Thread.currentThread());
                                listener.onFail(SplashAd2.this);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onAdShowEnd() {
                        LogUtil.logInfo("KsSplashAd", "onAdShowEnd");
                        SplashAd2.this.onSplashDone();
                    }

                    @Override
                    public void onAdShowStart() {
                        LogUtil.logInfo("KsSplashAd", "onAdShowStart");
                    }

                    @Override
                    public void onSkippedAd() {
                        LogUtil.logInfo("KsSplashAd", "onSkippedAd");
                        // Ending and skipping take the same route, so either one leads to onFinish
                        // through onSplashDone.
                        SplashAd2.this.onSplashDone();
                    }
                });
                // The view is attached only when the context is a non-finishing Activity and the
                // container exists; otherwise it is built but never shown and no listener is told.
                // The -1, -1 layout params are MATCH_PARENT for width and height.
                if (context != null && adContainer != null && context instanceof Activity && !((Activity) context).isFinishing()) {
                    adContainer.removeAllViews();
                    view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                    adContainer.addView(view);
                }
            }
        } catch (Exception e) {
            reportError("kssplash.exception2", e.getMessage());
            if (listener != null) {
                LogUtil.logInfo("KsSplashAd", "onFail,currentThread=" + Thread.currentThread());
                listener.onFail(this);
            }
        }
    }

    /**
     * With ready true, onFinish is sent now; with ready false, the splash has ended before the
     * first resume or during a pause, so ready is set and the next resume sends it. Trace: pause
     * sets ready to false, the splash ends and sets it to true, and resume then finds it true and
     * calls notifyFinish.
     */
    private void onSplashDone() {
        if (this.ready) {
            notifyFinish();
        } else {
            this.ready = true;
        }
    }

    @Override
    public void release() {
        // Only the base release runs; no splash state is held here.
        super.release();
    }

    @Override
    public void load(String memberId, String slotId, int width, int height, ViewGroup container, ViewGroup view, AdListener listener) {
        super.load(memberId, slotId, width, height, container, view, listener);
        try {
            // Both context and container are required, because the splash view is added to the
            // container.
            if (context == null || adContainer == null) {
                if (hideView != null) {
                    hideView.setVisibility(View.GONE);
                }
                return;
            }
            LogUtil.logInfo("KsSplashAd", "currentThread=" + Thread.currentThread());
            // Long.valueOf throws NumberFormatException for a non-numeric slotId; the catch
            // reports it under "kssplash.exception" and calls onFail.
            KsScene scene = new KsScene.Builder(Long.valueOf(slotId)).build();
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int code, String msg) {
                    try {
                        LogUtil.logInfo("KsSplashAd", "onError," + code + msg);
                        reportError("kssplash.error", msg);
                        if (SplashAd2.this.listener != null) {
                            LogUtil.logInfo("KsSplashAd", "onError,currentThread=" + Thread.currentThread());
                            SplashAd2.this.listener.onFail(SplashAd2.this);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onRequestResult(int requestResult) {
                    LogUtil.logInfo("KsSplashAd", "onRequestResult," + requestResult);
                }

                @Override
                public void onSplashScreenAdLoad(@NonNull KsSplashScreenAd ksSplashScreenAd) {
                    LogUtil.logInfo("KsSplashAd", "onSplashScreenAdLoad,currentThread=" + Thread.currentThread());
                    // The ad is shown straight from the load callback.
                    showSplashAd(ksSplashScreenAd);
                }
            });
        } catch (Exception e) {
            reportError("kssplash.exception", e.getMessage());
            if (this.listener != null) {
                LogUtil.logInfo("KsSplashAd", "onFail,currentThread=" + Thread.currentThread());
                this.listener.onFail(this);
            }
        }
    }

    @Override
    public void pause() {
        super.pause();
        // Clearing ready makes a splash that ends during the pause wait for resume before onFinish
        // is sent.
        this.ready = false;
    }

    @Override
    public void resume() {
        super.resume();
        // A true value here means the splash ended while paused or before the first resume, so
        // onSplashDone sends onFinish now; when it is false, only ready is set.
        if (this.ready) {
            onSplashDone();
        }
        this.ready = true;
    }

    /**
     * Public, so onFinish can also be sent directly; any exception from the listener is swallowed.
     */
    public void notifyFinish() {
        try {
            if (listener != null) {
                LogUtil.logInfo("KsSplashAd", "onFinish,currentThread=" + Thread.currentThread());
                listener.onFinish(this);
            }
        } catch (Exception e) {
        }
    }
}
