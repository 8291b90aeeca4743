/*
 * Loads a single express ad from the ByteDance open ad SDK, renders it into a container and
 * reports the outcome to an AdListener. loadAd first checks the inherited context, container and
 * adNative. It then requests one ad, and when the ad arrives it binds the interaction, dislike and
 * download listeners before calling render(). onRenderSuccess swaps the rendered view into the
 * container and shows adLayout. Each failure path hides adLayout, and all of them except the
 * missing-prerequisite check also send onFail to the listener.
 */
package com.sm.weather.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.sm.weather.util.LogUtil;

import java.util.List;

public class NativeExpressAdLoader extends NativeAdBase {

    /**
     * Holds the ad taken from the last successful load. It stays set until clear() runs or a later
     * load replaces it.
     */
    private TTNativeExpressAd expressAd = null;
    /**
     * Becomes true on the first onDownloadActive callback. Nothing in this class resets it,
     * because onIdle is empty.
     */
    private boolean downloadStarted = false;

    public NativeExpressAdLoader(Context context) {
        super(context);
    }

    @Override

    public void clear() {
        // The base clear runs first, and only then is the local ad reference dropped.
        super.clear();
        if (expressAd != null) {
            expressAd = null;
        }
    }

    @Override

    public void loadAd(String position, String codeId, int adType, int packUpAdType, ViewGroup containerOld, ViewGroup container, AdListener listener) {
        // The base loadAd runs before the checks below, which read the inherited fields
        // (this.container, not the container parameter).
        super.loadAd(position, codeId, adType, packUpAdType, containerOld, container, listener);
        try {
            // When a prerequisite is missing, the layout is hidden and the method returns without
            // calling reportError or onFail, so the caller gets no callback for this load.
            if (context == null || this.container == null || adNative == null) {
                LogUtil.logInfo("TTAdNativeExpressAd", "mContainerParent is null");
                if (adLayout != null) {
                    adLayout.setVisibility(View.GONE);
                }
                return;
            }
            LogUtil.logInfo("TTAdNativeExpressAd", "currentThread=" + Thread.currentThread());
            // Asks for exactly one ad with deep links allowed. adType and packUpAdType are passed
            // as the accepted width and height of the express view.
            final AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(adType, packUpAdType)
                    .build();
            // The callbacks below run later, outside the outer try, so each one catches its own
            // exceptions.
            adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    // An exception thrown here, including one from the listener's onFail, is
                    // swallowed silently.
                    try {
                        LogUtil.logInfo("TTAdNativeExpressAd", "onError,message=" + message);
                        if (adLayout != null) {
                            adLayout.setVisibility(View.GONE);
                        }
                        reportError("ttnativeexpress.error", message);
                        if (NativeExpressAdLoader.this.listener != null) {
                            LogUtil.logInfo("TTAdNativeExpressAd", "onFail,currentThread=" + Thread.currentThread());
                            NativeExpressAdLoader.this.listener.onFail(NativeExpressAdLoader.this);
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    try {
                        // A null or empty list is treated like a load error, reported with the
                        // message "size=0".
                        if (ads == null || ads.size() == 0) {
                            LogUtil.logInfo("TTAdNativeExpressAd", "onNativeExpressAdLoad size=0");
                            if (adLayout != null) {
                                adLayout.setVisibility(View.GONE);
                            }
                            reportError("ttnativeexpress.error", "size=0");
                            if (NativeExpressAdLoader.this.listener != null) {
                                LogUtil.logInfo("TTAdNativeExpressAd", "onFail,currentThread=" + Thread.currentThread());
                                NativeExpressAdLoader.this.listener.onFail(NativeExpressAdLoader.this);
                            }
                            return;
                        }
                        // Only the first ad is used, which matches the single ad requested in the
                        // slot.
                        expressAd = ads.get(0);
                        // Listeners are bound before render() so that the render result reaches
                        // onRenderSuccess or onRenderFail below.
                        bindAdListeners(expressAd);
                        expressAd.render();
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {
            // This path covers exceptions thrown while building or submitting the request. It
            // hides the layout and reports onFail just as a load error does.
            LogUtil.logInfo("TTAdNativeExpressAd", "Exception");
            if (adLayout != null) {
                adLayout.setVisibility(View.GONE);
            }
            reportError("ttnativeexpress.exception", e.getMessage());
            if (this.listener != null) {
                LogUtil.logInfo("TTAdNativeExpressAd", "onFail,currentThread=" + Thread.currentThread());
                this.listener.onFail(NativeExpressAdLoader.this);
            }
        }
    }

    /**
     * Wires the rendered ad's callbacks to this loader. Clicks map to onClick, a render failure
     * maps to onFail, and a render success attaches the view. Download tracking is added only for
     * download-type ads. Any exception here is swallowed, which leaves the ad partly wired.
     */
    private void bindAdListeners(TTNativeExpressAd ad) {
        try {
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    // Reads the listener field at click time, so a null listener makes a click a
                    // no-op.
                    if (listener != null) {
                        LogUtil.logInfo("TTAdNativeExpressAd", "onClick,currentThread=" + Thread.currentThread());
                        listener.onClick(NativeExpressAdLoader.this);
                    }
                }

                @Override
                public void onAdShow(View view, int type) {
                }

                // A render failure hides the layout and sends onFail to the listener.
                @Override
                public void onRenderFail(View view, String msg, int code) {
                    LogUtil.logInfo("TTAdNativeExpressAd", "onRenderFail");
                    if (adLayout != null) {
                        adLayout.setVisibility(View.GONE);
                    }
                    if (listener != null) {
                        LogUtil.logInfo("TTAdNativeExpressAd", "onFail,currentThread=" + Thread.currentThread());
                        listener.onFail(NativeExpressAdLoader.this);
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    LogUtil.logInfo("TTAdNativeExpressAd", "pos=" + getPosition() + ",width=" + width + ",height=" + height);
                    // The container is cleared before the view is added, so it holds one ad view
                    // at a time and a new render replaces the previous one.
                    if (container != null) {
                        container.removeAllViews();
                        container.addView(view);
                    }
                    if (adLayout != null) {
                        adLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Registers the dislike menu before the interaction-type check, so every ad gets it,
            // not only download-type ads.
            bindDislikeCallback(ad, false);
            // 4: download-type interaction
            if (ad.getInteractionType() != 4) {
                return;
            }
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    // The flag latches on the first progress event. Later progress callbacks leave
                    // it as it is.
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
        } catch (Exception e) {

        }
    }

    /**
     * Attaches a dislike callback that hides the ad layout when the user picks a reason. It
     * returns early with no context. If the context is not an Activity, the cast throws and the
     * exception is swallowed, so no dislike callback is set.
     */
    private void bindDislikeCallback(TTNativeExpressAd ad, boolean customerStyle) {
        try {
            if (context == null) {
                return;
            }
            ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    LogUtil.logInfo("TTAdNativeExpressAd", "onSelected");
                    // Choosing a dislike reason only hides the layout. The listener is not
                    // notified and the container keeps the ad view.
                    if (adLayout != null) {
                        adLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onShow() {
                }
            });
        } catch (Exception e) {

        }
    }
}
