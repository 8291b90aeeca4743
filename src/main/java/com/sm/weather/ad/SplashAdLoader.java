/*
 * Loads a splash ad, places its view in the container and ends the splash by sending onFinish to
 * the listener once. loadAd checks the inherited prerequisites and calls finish() at once if any
 * is missing. Otherwise it requests an express-size or an image-size ad depending on expressMode.
 * When the ad loads, its view replaces the container contents and adLayout is shown, and both skip
 * and time-over lead to finish(). A load error, a timeout or an exception sends onFail instead of
 * onFinish, so callers must handle either one as the end of the splash.
 */
package com.sm.weather.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.sm.weather.util.LogUtil;

public class SplashAdLoader extends NativeAdBase {

    /**
     * Chooses the slot type in loadAd. It starts false and no code in this class changes it, so
     * the image-size slot is used.
     */
    private boolean expressMode = false;
    /**
     * Guards finish() so that onFinish is sent at most once. clear() does not reset it, so an
     * instance finishes at most once over its lifetime.
     */
    private boolean finished = false;

    public SplashAdLoader(Context context) {
        super(context);
    }

    @Override
    public void clear() {
        // Only delegates to the base class. The finished flag stays as it was.
        super.clear();
    }

    @Override
    public void loadAd(String position, String codeId, int adType, int packUpAdType, ViewGroup containerOld, ViewGroup container, AdListener listener) {
        // The base loadAd runs first, so the checks below read the inherited context, container
        // and adNative.
        super.loadAd(position, codeId, adType, packUpAdType, containerOld, container, listener);
        try {
            // Unlike the other loaders, missing prerequisites end the splash through finish() with
            // onFinish rather than with onFail.
            if (context == null || this.container == null || adNative == null) {
                finish();
                return;
            }
            LogUtil.logInfo("TTAdSplashAd", "currentThread=" + Thread.currentThread());
            // Both slot types pass adType and packUpAdType as the accepted width and height. True
            // picks the express view size and false picks the image size.
            AdSlot adSlot = expressMode ? new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(adType, packUpAdType)
                    .build() : new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(adType, packUpAdType)
                    .build();
            adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @MainThread
                @Override
                public void onSplashAdLoad(TTSplashAd ad) {
                    try {
                        LogUtil.logInfo("TTAdSplashAd", "开屏广告请求成功");
                        // A successful callback with a null ad is treated as the end of the
                        // splash, not as a failure.
                        if (ad == null) {
                            finish();
                            return;
                        }
                        View view = ad.getSplashView();
                        // A missing view or container, or an Activity that is already finishing,
                        // ends the splash without attaching anything. If the context is not an
                        // Activity, the cast throws and the exception goes to the catch below as
                        // onFail.
                        if (view == null || SplashAdLoader.this.container == null || context == null || ((Activity) context).isFinishing()) {
                            finish();
                            return;
                        }
                        // Clearing the container first leaves the splash view as its only child.
                        SplashAdLoader.this.container.removeAllViews();
                        SplashAdLoader.this.container.addView(view);
                        if (adLayout != null) {
                            adLayout.setVisibility(View.VISIBLE);
                        }
                        //设置广告互动监听回调
                        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                LogUtil.logInfo("TTAdSplashAd", "onAdClicked");
                                if (SplashAdLoader.this.listener != null) {
                                    LogUtil.logInfo("TTAdSplashAd", "onClick,currentThread=" + Thread.currentThread());
                                    SplashAdLoader.this.listener.onClick(SplashAdLoader.this);
                                }
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                LogUtil.logInfo("TTAdSplashAd", "onAdShow");
                            }

                            @Override
                            public void onAdSkip() {
                                LogUtil.logInfo("TTAdSplashAd", "onAdSkip");
                                // Skip and time-over both route through finish(), so whichever
                                // comes second does nothing.
                                finish();
                            }

                            @Override
                            public void onAdTimeOver() {
                                LogUtil.logInfo("TTAdSplashAd", "onAdTimeOver");
                                finish();
                            }
                        });

                        // 4: download-type interaction
                        if (ad.getInteractionType() == 4) {
                            ad.setDownloadListener(new TTAppDownloadListener() {
                                // Each download listener keeps its own flag, scoped to the ad it
                                // was attached to.
                                boolean downloadStarted = false;

                                @Override
                                public void onIdle() {

                                }

                                @Override
                                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                    if (!downloadStarted) {
                                        downloadStarted = true;
                                    }
                                }

                                @Override
                                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                                }

                                @Override
                                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                                }

                                @Override
                                public void onInstalled(String fileName, String appName) {

                                }

                                @Override
                                public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                                }

                            });
                        }
                    } catch (Exception e) {
                        // An exception while attaching the view or the listeners sends onFail.
                        // finished stays false, so a later finish() would still send onFinish.
                        LogUtil.logInfo("TTAdSplashAd", "Exception1");
                        reportError("ttsplash.exception1", e.getMessage());
                        if (SplashAdLoader.this.listener != null) {
                            LogUtil.logInfo("TTAdSplashAd", "onFail,currentThread=" + Thread.currentThread());
                            SplashAdLoader.this.listener.onFail(SplashAdLoader.this);
                        }
                    }
                }

                @MainThread
                @Override
                public void onError(int code, String message) {
                    try {
                        LogUtil.logInfo("TTAdSplashAd", "onError,message=" + message);
                        // The error path does not call finish(), so the listener gets onFail and
                        // no onFinish.
                        reportError("ttsplash.error", message);
                        if (SplashAdLoader.this.listener != null) {
                            LogUtil.logInfo("TTAdSplashAd", "onFail,currentThread=" + Thread.currentThread());
                            SplashAdLoader.this.listener.onFail(SplashAdLoader.this);
                        }
                    } catch (Exception e) {

                    }
                }

                @MainThread
                @Override
                public void onTimeout() {
                    try {
                        LogUtil.logInfo("TTAdSplashAd", "onTimeout");
                        // A timeout is reported with an empty message and, like an error, sends
                        // onFail rather than onFinish.
                        reportError("ttsplash.timeout", "");
                        if (SplashAdLoader.this.listener != null) {
                            LogUtil.logInfo("TTAdSplashAd", "onFail,currentThread=" + Thread.currentThread());
                            SplashAdLoader.this.listener.onFail(SplashAdLoader.this);
                        }
                    } catch (Exception e) {

                    }
                }
            }, 3000);
        } catch (Exception e) {
            LogUtil.logInfo("TTAdSplashAd", "Exception2:" + e.getMessage());
            reportError("ttsplash.exception2", e.getMessage());
            if (this.listener != null) {
                LogUtil.logInfo("TTAdSplashAd", "onFail,currentThread=" + Thread.currentThread());
                this.listener.onFail(SplashAdLoader.this);
            }
        }
    }

    /**
     * Ends the splash by sending onFinish once. It is public, so a caller can end the splash
     * directly, and any call after the first does nothing.
     */
    public void finish() {
        try {
            // The flag is set before the listener is called, so a listener that calls finish()
            // again re-enters as a no-op.
            if (!finished) {
                finished = true;
                if (listener != null) {
                    LogUtil.logInfo("TTAdSplashAd", "onFinish,currentThread=" + Thread.currentThread());
                    listener.onFinish(SplashAdLoader.this);
                }
            }
        } catch (Exception e) {

        }
    }
}
