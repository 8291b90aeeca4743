/*
 * Loads one banner express ad through the TT ad native handle inherited from NativeAdBase, renders
 * it, and places the rendered view into the container passed to load. load sends the request, and
 * its callback keeps the first ad, wires interaction, dislike and download listeners through
 * bindAdListeners, then calls render. The render callbacks then replace the container's content
 * and show or hide hideView. Every failure path ends with hideView set to GONE: a missing
 * prerequisite, a load error, an empty result, a failed render, an exception or a dislike choice.
 * release destroys the held ad after the base release.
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

public class BannerExpressAd extends NativeAdBase {
    /**
     * Set to true on the first active-download callback and never reset; nothing in this class
     * reads it.
     */
    private boolean installed = false;
    /**
     * The ad kept from the latest non-empty load result; it stays null until then and is destroyed
     * and cleared by release.
     */
    private TTNativeExpressAd expressAd = null;

    public BannerExpressAd(Context context) {
        super(context);
    }

    /**
     * Must run before render() in load so the render callbacks below reach this object. Any
     * exception thrown while binding is swallowed, so binding can stop partway without notice.
     */
    private void bindAdListeners(TTNativeExpressAd ad) {
        try {
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdShow(View view, int type) {
                }

                @Override
                public void onAdClicked(View view, int type) {
                    if (BannerExpressAd.this.listener != null) {
                        LogUtil.logInfo("TTAdBannerExpressAd", "onClick,currentThread=" + Thread.currentThread());
                        BannerExpressAd.this.listener.onClick(BannerExpressAd.this);
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    // Clearing first leaves the container holding only this rendered view, even
                    // when load runs again on the same container.
                    if (BannerExpressAd.this.adContainer != null) {
                        BannerExpressAd.this.adContainer.removeAllViews();
                        BannerExpressAd.this.adContainer.addView(view);
                    }
                    // hideView becomes visible only here, after a successful render; every other
                    // path in this class hides it.
                    if (BannerExpressAd.this.hideView != null) {
                        BannerExpressAd.this.hideView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    if (BannerExpressAd.this.hideView != null) {
                        BannerExpressAd.this.hideView.setVisibility(View.GONE);
                    }
                }
            });
            bindDislikeCallback(ad, false);
            // Only ads whose interaction type is 4 get a download listener, and its only effect is
            // the first active download setting installed.
            if (ad.getInteractionType() == 4) {
                ad.setDownloadListener(new TTAppDownloadListener() {
                    public void onIdle() {
                    }

                    public void onDownloadActive(long totalBytes, long currentBytes, String fileName, String appName) {
                        if (!BannerExpressAd.this.installed) {
                            BannerExpressAd.this.installed = true;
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

    /**
     * A null context skips the dislike callback entirely. The context is cast to Activity without
     * a check, so a non-Activity context throws ClassCastException, which the catch swallows, and
     * the ad gets no dislike callback.
     */
    private void bindDislikeCallback(TTNativeExpressAd ad, boolean custom) {
        try {
            if (this.context == null) {
                return;
            }
            ad.setDislikeCallback((Activity) this.context, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // Picking a dislike option only hides hideView; the rendered view stays in the
                    // container and no listener is told.
                    if (BannerExpressAd.this.hideView != null) {
                        BannerExpressAd.this.hideView.setVisibility(View.GONE);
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
        // The base load runs first; the checks below read the inherited fields after it returns.
        super.load(memberId, slotId, width, height, container, view, listener);
        try {
            // Unlike the interaction ad, a banner needs a container, because the rendered view is
            // added to it.
            if (this.context == null || this.adContainer == null || this.adNative == null) {
                if (this.hideView != null) {
                    this.hideView.setVisibility(View.GONE);
                }
                return;
            }
            LogUtil.logInfo("TTAdBannerExpressAd", "currentThread=" + Thread.currentThread());
            // Requests one ad for slotId with deep links supported; the accepted size is width by
            // height as floats, so 600 and 90 become 600.0f by 90.0f.
            this.adNative.loadBannerExpressAd(new AdSlot.Builder().setCodeId(slotId).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize((float) width, (float) height).build(), new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    if (BannerExpressAd.this.hideView != null) {
                        BannerExpressAd.this.hideView.setVisibility(View.GONE);
                    }
                    // A load error notifies listener.onFail, but an empty result below only hides
                    // hideView and tells no listener.
                    if (BannerExpressAd.this.listener != null) {
                        BannerExpressAd.this.listener.onFail(BannerExpressAd.this);
                    }
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ttNativeExpressAds) {
                    if (ttNativeExpressAds == null || ttNativeExpressAds.size() == 0) {
                        if (BannerExpressAd.this.hideView != null) {
                            BannerExpressAd.this.hideView.setVisibility(View.GONE);
                        }
                        return;
                    }
                    // Only the first ad of the list is used; any others are ignored.
                    BannerExpressAd.this.expressAd = ttNativeExpressAds.get(0);
                    BannerExpressAd.this.bindAdListeners(BannerExpressAd.this.expressAd);
                    BannerExpressAd.this.expressAd.render();
                }
            });
        } catch (Exception e) {
            // An exception while requesting only hides hideView; the listener is not told of the
            // failure.
            if (this.hideView != null) {
                this.hideView.setVisibility(View.GONE);
            }
        }
    }
}
