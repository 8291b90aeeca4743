/*
 * Loads a reward video ad from KsAdSDK and plays it as soon as it arrives. load clears any
 * previous ad, builds a scene from slotId and requests through KsAdSDK's load manager. On a
 * non-empty result the first ad is stored and showRewardVideo attaches an interaction listener and
 * plays it in the context Activity. Reward verification sets the inherited rewarded flag, and
 * closing the ad page calls listener.onFinish. Every load or show failure calls listener.onFail,
 * most of them after reportError.
 */
package com.sm.weather.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.sm.weather.util.LogUtil;

import java.util.List;

public class RewardVideoAd2 extends AdView2 {
    /**
     * Null until a non-empty load result; cleared at the start of each load and by release.
     */
    private KsRewardVideoAd rewardVideoAd = null;

    public RewardVideoAd2(Context context) {
        super(context);
    }

    /**
     * load calls this with a null play config.
     */
    private void showRewardVideo(KsVideoPlayConfig ksVideoPlayConfig) {
        try {
            // A missing or disabled ad is logged, reported as "adisnotenabled" and sent to onFail,
            // and nothing is played.
            if (rewardVideoAd == null || !rewardVideoAd.isAdEnable()) {
                LogUtil.logInfo("ksrewardvideo.error", "adisnotenabled");
                reportError("ksrewardvideo.error", "adisnotenabled");
                if (listener != null) {
                    LogUtil.logInfo("KsRewardVideoAd", "onFail,currentThread=" + Thread.currentThread());
                    listener.onFail(this);
                }
                return;
            }
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    LogUtil.logInfo("KsRewardVideoAd", "onAdClicked");
                }
                @Override
                public void onPageDismiss() {
                    try {
                        LogUtil.logInfo("KsRewardVideoAd", "onPageDismiss");
                        // onFinish fires when the page closes whether or not onRewardVerify ran;
                        // rewarded is the only sign here of which happened.
                        if (listener != null) {
                            LogUtil.logInfo("KsRewardVideoAd", "onFinish,currentThread=" + Thread.currentThread());
                            listener.onFinish(RewardVideoAd2.this);
                        }
                    } catch (Exception e) {
                    }
                }
                @Override
                public void onVideoPlayError(int code, int extra) {
                    try {
                        LogUtil.logInfo("KsRewardVideoAd", "onVideoPlayError," + code + "," + extra);
                        // A playback error goes to onFail only; unlike the other failures it is
                        // logged but not passed to reportError.
                        if (listener != null) {
                            LogUtil.logInfo("KsRewardVideoAd", "onVideoPlayError,currentThread=" + Thread.currentThread());
                            listener.onFail(RewardVideoAd2.this);
                        }
                    } catch (Exception e) {
                    }
                }
                @Override
                public void onVideoPlayEnd() {
                    LogUtil.logInfo("KsRewardVideoAd", "onVideoPlayEnd");
                }
                @Override
                public void onVideoPlayStart() {
                    LogUtil.logInfo("KsRewardVideoAd", "onVideoPlayStart");
                }
                @Override
                public void onRewardVerify() {
                    LogUtil.logInfo("KsRewardVideoAd", "onRewardVerify");
                    // The only place in this class that sets rewarded.
                    rewarded = true;
                }
            });
            // The context is cast to Activity, so a non-Activity context throws
            // ClassCastException, which the catch reports as exception2 and sends to onFail.
            rewardVideoAd.showRewardVideoAd((Activity) context, (ksVideoPlayConfig));
        } catch (Exception e) {
            LogUtil.logInfo("ksrewardvideo.exception2", e.getMessage());
            reportError("ksrewardvideo.exception2", e.getMessage());
            if (listener != null) {
                LogUtil.logInfo("KsRewardVideoAd", "onFail,currentThread=" + Thread.currentThread());
                listener.onFail(this);
            }
        }
    }

    @Override
    public void release() {
        super.release();
        // Only drops the reference; no method is called on the ad itself.
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
    }

    @Override
    public void load(String memberId, String slotId, int width, int height, ViewGroup container, ViewGroup view, AdListener listener) {
        super.load(memberId, slotId, width, height, container, view, listener);
        try {
            if (context == null) {
                if (hideView != null) {
                    hideView.setVisibility(View.GONE);
                }
                return;
            }
            LogUtil.logInfo("KsRewardVideoAd", "currentThread=" + Thread.currentThread());
            // Clearing first means a failed load cannot leave the previous ad to be shown.
            rewardVideoAd = null;
            // Long.valueOf throws NumberFormatException for a non-numeric slotId such as "abc";
            // the catch reports it under "ksrewardvideo.exception" and calls onFail.
            KsScene scene = new KsScene.Builder(Long.valueOf(slotId)).screenOrientation(1).build();
            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    try {
                        LogUtil.logInfo("KsRewardVideoAd", "onError" + code + msg);
                        reportError("ksrewardvideo.error", msg);
                        if (RewardVideoAd2.this.listener != null) {
                            LogUtil.logInfo("KsRewardVideoAd", "onFail,currentThread=" + Thread.currentThread());
                            RewardVideoAd2.this.listener.onFail(RewardVideoAd2.this);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onRequestResult(int requestResult) {
                    // The request result code is only logged.
                    LogUtil.logInfo("KsRewardVideoAd", "onRequestResult," + requestResult);
                }

                @Override
                public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
                    try {
                        // Only the first ad is used; a null or empty list is reported as "noad"
                        // and sent to onFail.
                        if (adList != null && adList.size() > 0) {
                            rewardVideoAd = adList.get(0);
                            LogUtil.logInfo("KsRewardVideoAd", "onRewardVideoAdLoad");
                            // Playback starts straight from the load callback, so a successful
                            // load always goes on to show the ad.
                            showRewardVideo(null);
                        } else {
                            LogUtil.logInfo("ksrewardvideo.error", "noad");
                            reportError("ksrewardvideo.error", "noad");
                            if (RewardVideoAd2.this.listener != null) {
                                LogUtil.logInfo("KsRewardVideoAd", "onFail,currentThread=" + Thread.currentThread());
                                RewardVideoAd2.this.listener.onFail(RewardVideoAd2.this);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            // An exception while requesting is logged and reported with its message, then sent to
            // onFail.
            LogUtil.logInfo("ksrewardvideo.exception", e.getMessage());
            reportError("ksrewardvideo.exception", e.getMessage());
            if (this.listener != null) {
                LogUtil.logInfo("KsRewardVideoAd", "onFail,currentThread=" + Thread.currentThread());
                this.listener.onFail(this);
            }
        }
    }
}
