/*
 * Loads one interaction express ad through the inherited TT ad native handle and shows it over the
 * current Activity once it renders. load sends the request; on a non-empty result, and only while
 * alive is true, the first ad gets listeners from bindAdListeners and is rendered, and a
 * successful render calls showInteractionExpressAd with the context as the Activity. Unlike the
 * banner, no container is used; load failures go to reportError and listener.onFail, while a
 * failed render or a dismissal only hides hideView. release destroys the held ad after the base
 * release.
 */
package com.sm.weather.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.sm.weather.util.LogUtil;

import java.util.List;

public class InteractionExpressAd extends NativeAdBase {
    /**
     * Set on every non-empty load result, even when alive is false, so release can still destroy
     * an ad that was never rendered.
     */
    private TTNativeExpressAd expressAd = null;
    /**
     * Set to true on the first active-download callback and never reset; nothing in this class
     * reads it.
     */
    private boolean installed = false;

    public InteractionExpressAd(Context context) {
        super(context);
    }

    /**
     * Called from the load callback just before render(), so the render callbacks below reach this
     * object; any exception while binding is swallowed.
     */
    private void bindAdListeners(TTNativeExpressAd ad) {
        try {
            // AdInteractionListener adds onAdDismiss to the banner's listener set, which is used
            // here to hide hideView.
            ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                @Override
                public void onAdShow(View view, int type) {
                }

                @Override
                public void onAdClicked(View view, int type) {
                    if (InteractionExpressAd.this.listener != null) {
                        LogUtil.logInfo("TTAdInteractionExpressAd", "onClick,currentThread=" + Thread.currentThread());
                        InteractionExpressAd.this.listener.onClick(InteractionExpressAd.this);
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    // The ad is shown only when the context is an Activity; otherwise a successful
                    // render does nothing. It shows the stored expressAd, not the view passed in.
                    if (InteractionExpressAd.this.context != null && (InteractionExpressAd.this.context instanceof Activity)) {
                        InteractionExpressAd.this.expressAd.showInteractionExpressAd((Activity) InteractionExpressAd.this.context);
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    if (InteractionExpressAd.this.hideView != null) {
                        InteractionExpressAd.this.hideView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAdDismiss() {
                    // Dismissal only hides hideView; no listener is told.
                    if (InteractionExpressAd.this.hideView != null) {
                        InteractionExpressAd.this.hideView.setVisibility(View.GONE);
                    }
                }
            });
            // Only ads whose interaction type is 4 get a download listener, and its only effect is
            // the first active download setting installed.
            if (ad.getInteractionType() == 4) {
                ad.setDownloadListener(new TTAppDownloadListener() {
                    public void onIdle() {
                    }

                    public void onDownloadActive(long totalBytes, long currentBytes, String fileName, String appName) {
                        if (!InteractionExpressAd.this.installed) {
                            InteractionExpressAd.this.installed = true;
                        }
                    }

                    public void onDownloadPaused(long totalBytes, long currentBytes, String fileName, String appName) {
                    }

                    public void onDownloadFailed(long totalBytes, long currentBytes, String fileName, String appName) {
                    }

                    public void onInstalled(String fileName, String appName) {
                    }

                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void release() {
        // The base release runs first, then the ad is destroyed and nulled, so a second release
        // call skips the destroy.
        super.release();
        if (this.expressAd != null) {
            this.expressAd.destroy();
            this.expressAd = null;
        }
    }

    @Override
    public void load(String memberId, String slotId, int width, int height, ViewGroup container, ViewGroup view, AdListener listener) {
        super.load(memberId, slotId, width, height, container, view, listener);
        try {
            // Only context and adNative are required; a null container is accepted because the ad
            // shows itself over the Activity.
            if (this.context == null || this.adNative == null) {
                if (this.hideView != null) {
                    this.hideView.setVisibility(View.GONE);
                }
                return;
            }
            LogUtil.logInfo("TTAdInteractionExpressAd", "currentThread=" + Thread.currentThread());
            this.adNative.loadInteractionExpressAd(new AdSlot.Builder().setCodeId(slotId).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize((float) width, (float) height).build(), new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    try {
                        // Reports the error message under one key, then notifies onFail; the
                        // surrounding try keeps any exception from leaving this callback.
                        reportError("ttinteractionexpress.error", message);
                        if (InteractionExpressAd.this.listener != null) {
                            LogUtil.logInfo("TTAdInteractionExpressAd", "onFail,currentThread=" + Thread.currentThread());
                            InteractionExpressAd.this.listener.onFail(InteractionExpressAd.this);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ttNativeExpressAds) {
                    try {
                        if (ttNativeExpressAds == null || ttNativeExpressAds.size() == 0) {
                            if (hideView != null) {
                                hideView.setVisibility(View.GONE);
                            }
                            // An empty or null list counts as a failure: hideView is hidden,
                            // "size=0" is reported and onFail is called.
                            reportError("ttinteractionexpress.error", "size=0");
                            if (InteractionExpressAd.this.listener != null) {
                                LogUtil.logInfo("TTAdInteractionExpressAd", "onFail,currentThread=" + Thread.currentThread());
                                InteractionExpressAd.this.listener.onFail(InteractionExpressAd.this);
                            }
                            return;
                        }
                        expressAd = ttNativeExpressAds.get(0);
                        // When the inherited alive flag is false the ad is kept but neither bound
                        // nor rendered, and no listener call follows.
                        if (alive) {
                            if (expressAd != null) {
                                bindAdListeners(expressAd);
                                expressAd.render();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            // An exception while requesting hides hideView, reports the exception message under
            // its own key and notifies onFail.
            if (this.hideView != null) {
                this.hideView.setVisibility(View.GONE);
            }
            reportError("ttinteractionexpress.exception", e.getMessage());
            if (this.listener != null) {
                LogUtil.logInfo("TTAdInteractionExpressAd", "onFail,currentThread=" + Thread.currentThread());
                this.listener.onFail(this);
            }
        }
    }
}
