/*
 * Loads feed ads through KsAdSDK's load manager and adds each returned ad's view to the inherited
 * adContainer. load builds a one-ad scene from the numeric posId. A null or empty result or an SDK
 * error goes to the failure path: reportError, hidden placeholder and onFail. A non-empty result
 * clears the container once and passes each non-null ad to renderFeedAd. Only failures reach
 * adListener, and clicks and shows are just logged.
 */
package com.sm.weather.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.sm.weather.util.LogUtil;

import java.util.List;

public class KsFeedAd2 extends AdView2 {

    public KsFeedAd2(Context context) {
        super(context);
    }

    /**
     * Attaches one feed ad by setting its interaction listener and then adding the SDK's feed
     * view, but only when the view has no parent, because Android's addView throws for a view that
     * is already attached.
     */
    private void renderFeedAd(KsFeedAd ksFeedAd) {
        try {
            if (adContainer != null) {
                ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtil.logInfo("KsFeedAd", "onAdClicked");
                    }

                    @Override
                    public void onAdShow() {
                        LogUtil.logInfo("KsFeedAd", "onAdShow");
                    }

                    @Override
                    public void onDislikeClicked(){
                        // Dislike only hides the placeholder. The ad view stays in the container
                        // and adListener gets no callback.
                        LogUtil.logInfo("KsFeedAd", "onDislikeClicked");
                        if (placeholderView != null) {
                            placeholderView.setVisibility(View.GONE);
                        }
                    }
                });

                View view = ksFeedAd.getFeedView(context);
                if (view != null && view.getParent() == null) {
                    adContainer.addView(view);
                }
                // The placeholder is made visible even when getFeedView returned null or the view
                // was skipped.
                if (placeholderView != null) placeholderView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // The "ksfeed.exception2" key separates render failures from setup failures, which use
            // "ksfeed.exception".
            if (placeholderView != null) {
                placeholderView.setVisibility(View.GONE);
            }
            reportError("ksfeed.exception2", e.getMessage());
            if (this.adListener != null) {
                LogUtil.logInfo("KsFeedAd", "onFail,currentThread=" + Thread.currentThread());
                this.adListener.onFail(this);
            }
        }
    }

    /**
     * No SDK object is held, so only the base release runs.
     */
    @Override
    public void release() {
        super.release();
    }

    @Override
    public void load(String appId, final String posId, int width, int height, ViewGroup adContainer, ViewGroup placeholderView, AdListener adListener) {
        super.load(appId, posId, width, height, adContainer, placeholderView, adListener);
        try {
            // Only context is checked. A null container is tolerated here and handled in
            // renderFeedAd.
            if (context == null) {
                if (this.placeholderView != null) this.placeholderView.setVisibility(View.GONE);
                return;
            }
            LogUtil.logInfo("KsFeedAd", "currentThread=" + Thread.currentThread());
            // posId must be numeric. Long.valueOf throws NumberFormatException otherwise, which
            // lands in the catch below and becomes onFail. adNum(1) asks for one ad.
            KsScene scene = new KsScene.Builder(Long.valueOf(posId))
                    .adNum(1).build();
            KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
                @Override
                public void onError(int code, String error) {
                    try {
                        // The code is only logged. The report carries just the message.
                        LogUtil.logInfo("KsFeedAd", "onError," + code + error);
                        reportError("ksfeed.error", error);
                        if (KsFeedAd2.this.placeholderView != null) {
                            KsFeedAd2.this.placeholderView.setVisibility(View.GONE);
                        }
                        if (KsFeedAd2.this.adListener != null) {
                            LogUtil.logInfo("KsFeedAd", "onFail,currentThread=" + Thread.currentThread());
                            KsFeedAd2.this.adListener.onFail(KsFeedAd2.this);
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
                    // A null or empty result takes the same failure path as onError, reported as
                    // "noad".
                    if (adList == null || adList.isEmpty()) {
                        LogUtil.logInfo("KsFeedAd", "广告数据为空");
                        reportError("ksfeed.error","noad");
                        if (KsFeedAd2.this.placeholderView != null) {
                            KsFeedAd2.this.placeholderView.setVisibility(View.GONE);
                        }
                        if (KsFeedAd2.this.adListener != null) {
                            LogUtil.logInfo("KsFeedAd", "onFail,currentThread=" + Thread.currentThread());
                            KsFeedAd2.this.adListener.onFail(KsFeedAd2.this);
                        }
                        return;
                    }

                    // The container is cleared once before the loop, so every ad in this batch is
                    // appended.
                    if (KsFeedAd2.this.adContainer != null) {
                        KsFeedAd2.this.adContainer.removeAllViews();
                    }

                    for (KsFeedAd ad : adList) {
                        if (ad == null) {
                            continue;
                        }

                        // Each ad gets sound off and no autoplay on mobile data before it is
                        // rendered.
                        ad.setVideoPlayConfig(new KsAdVideoPlayConfig.Builder()
                                .videoSoundEnable(false).dataFlowAutoStart(false).build());

                        renderFeedAd(ad);
                    }
                }
            });
        } catch (Exception e) {
            // A setup exception, for example from a non-numeric posId, is logged, hides the
            // placeholder, is reported and ends in onFail.
            LogUtil.logInfo("KsFeedAd", "ksfeed.exception," + e.getMessage());
            if (this.placeholderView != null) {
                this.placeholderView.setVisibility(View.GONE);
            }
            reportError("ksfeed.exception", e.getMessage());
            if (this.adListener != null) {
                LogUtil.logInfo("KsFeedAd", "onFail,currentThread=" + Thread.currentThread());
                this.adListener.onFail(this);
            }
        }
    }
}
