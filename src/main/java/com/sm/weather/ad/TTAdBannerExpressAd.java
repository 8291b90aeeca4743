/*
 * Loads one banner express ad through the TTAdNative created in TTAdBase and places the rendered
 * view into the container. loadAd stores the containers via AdBase, then requests a single ad at
 * the given width and height. The load callback keeps the first ad, binds the listeners and calls
 * render. The render-success callback swaps the container's children for the ad view and shows
 * containerParent, while a load error, an empty result or a dislike choice hides it. Clicks are
 * forwarded to the AdBase listener.
 */
package com.sm.weather.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class TTAdBannerExpressAd extends TTAdBase {

    private static final String TAG = "TTAdBannerExpressAd";

    /**
     * Ad kept from the load callback; destroy releases it, and it stays null if loading failed or
     * has not returned yet.
     */
    private TTNativeExpressAd mTTAd = null;
    private boolean mHasShowDownloadActive = false;

    //初始化方法
    public TTAdBannerExpressAd(Context context) {
        super(context);
    }

    //销毁广告
    @Override
    public void destroy() {
        // TTAdBase.destroy is empty, so the real work here is releasing the loaded ad.
        super.destroy();
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    public void loadAd(String adId, int width, int height, ViewGroup container, ViewGroup containerParent) {
        super.loadAd(adId, width, height, container, containerParent);

        // A missing container ends the load, since a banner has nowhere to go; the containers were
        // already stored by the base call above.
        if (mContext == null || mContainer == null || mTTAdNative == null) {
            return;
        }

        //加载广告
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (mContainerParent != null) {
                    mContainerParent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    if (mContainerParent != null) {
                        mContainerParent.setVisibility(View.GONE);
                    }
                    return;
                }

                // Only the first ad is used, matching the setAdCount(1) request.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                // Rendering reports back asynchronously; the view reaches the container only in
                // onRenderSuccess.
                mTTAd.render();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                if (mListener != null) {
                    mListener.onClick(TTAdBannerExpressAd.this);
                }
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                if (mContainer != null) {
                    // Clearing first keeps a repeated load from stacking several ad views in the
                    // same container.
                    mContainer.removeAllViews();
                    mContainer.addView(view);
                }

                if (mContainerParent != null) {
                    mContainerParent.setVisibility(View.VISIBLE);
                }
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // The download listener is attached only when the ad's interaction type is a download.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        //可选，下载回调监听
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // The dislike callback needs an Activity, so mContext is cast; picking any dislike reason
        // hides the whole slot.
        if (mContext == null) {
            return;
        }

        //使用默认个性化模板中默认dislike弹出样式
        ad.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                if (mContainerParent != null) {
                    mContainerParent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
