/*
 * Loads one interaction express ad, which is shown over the current screen instead of being placed
 * in a container. loadAd requests a single ad at the given size. The load callback keeps the first
 * ad, binds its listener and renders it, and when rendering succeeds the ad is shown on mContext
 * if that is an Activity. Clicks reach the AdBase listener; load errors and an empty result are
 * ignored and the containers are never touched.
 */
package com.sm.weather.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class TTAdInteractionExpressAd extends TTAdBase {

    private static final String TAG = "TTAdInteractionExpressAd";

    private TTNativeExpressAd mTTAd = null;
    private boolean mHasShowDownloadActive = false;

    //初始化方法
    public TTAdInteractionExpressAd(Context context) {
        super(context);
    }

    //销毁广告
    @Override
    public void destroy() {
        // Releases the loaded ad; before the load callback has run, mTTAd is still null and
        // nothing is released.
        super.destroy();
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    public void loadAd(String adId, int width, int height, ViewGroup container, ViewGroup containerParent) {
        super.loadAd(adId, width, height, container, containerParent);

        // Unlike the banner, no container is required, since the ad is shown with
        // showInteractionExpressAd rather than added to a view.
        if (mContext == null || mTTAdNative == null) {
            return;
        }

        //加载广告
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .build();
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // Failures are silent, as there is no slot here to hide.
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }

                // The ad must be stored before render, because onRenderSuccess shows it through
                // mTTAd.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                if (mListener != null) {
                    mListener.onClick(TTAdInteractionExpressAd.this);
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
                // When mContext is not an Activity, the rendered ad is never shown.
                if (mContext != null && mContext instanceof Activity) {
                    mTTAd.showInteractionExpressAd((Activity) mContext);
                }
            }

            @Override
            public void onAdDismiss() {
            }
        });
        // Only download-type ads get the download listener.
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
}
