/*
 * Requests a reward video from the ByteDance open ad SDK and plays it as soon as the SDK reports
 * it cached. loadAd builds a slot with a reward name and amount, a user ID, media extra and an
 * orientation. onRewardVideoAdLoad stores the ad and binds its interaction and download listeners.
 * onRewardVideoCached then posts to the main handler, which sends onShow, plays the video on the
 * context as an Activity and drops the stored ad. During playback a bar click maps to onClick,
 * closing maps to onFinish, and onRewardVerify writes the inherited rewardVerified flag. Load
 * errors and exceptions are reported and sent to the listener as onFail.
 */
package com.sm.weather.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.config.AppConstants;
import com.sm.weather.util.LogUtil;

public class RewardVideoAdLoader extends NativeAdBase {

    /**
     * Set when the ad loads and cleared after showRewardVideoAd is called or by clear().
     * onRewardVideoCached relies on it being non-null.
     */
    private TTRewardVideoAd rewardVideoAd = null;
    /**
     * Becomes true on download progress and false again on onIdle.
     */
    private boolean downloadStarted = false;

    public RewardVideoAdLoader(Context context) {
        super(context);
    }

    @Override
    public void clear() {
        super.clear();
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
    }

    @Override
    public void loadAd(String position, String codeId, int adType, int packUpAdType, ViewGroup containerOld, ViewGroup container, AdListener listener) {
        // The base loadAd runs first, so the checks below read the inherited context and adNative.
        super.loadAd(position, codeId, adType, packUpAdType, containerOld, container, listener);
        try {
            // No container is required here because the video is played through showRewardVideoAd
            // on the Activity, not added to a view. A missing context or adNative returns with no
            // callback at all.
            if (context == null || adNative == null) {
                return;
            }
            // Any positive adType selects orientation 2, and zero or a negative value selects 1.
            // For example, adType 0 gives 1 and adType 3 gives 2.
            int orientation = adType > 0 ? 2 : 1;
            LogUtil.logInfo("TTAdRewardVideoAd", "currentThread=" + Thread.currentThread());
            // The device's uuid, which the backend also receives at login, is sent as the user ID,
            // and the access type, as text, is sent as media extra. A failure while building this
            // slot, such as a null current user, lands in the outer catch and reports onFail.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setRewardName("金币")
                    .setRewardAmount(1)
                    .setUserID(AppConstants.weatherTitle)
                    .setMediaExtra(String.valueOf(BaseApplication.getCurrentUser().getaccesstype()))
                    .setOrientation(orientation)
                    .build();

            // Load, load error and cache callbacks arrive later, outside the outer try, so each
            // one handles its own exceptions.
            adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    // Unlike the express loader, a load error here leaves the ad layout as it is
                    // and only reports it and sends onFail.
                    try {
                        LogUtil.logInfo("TTAdRewardVideoAd", "load error : " + code + ", " + message);
                        reportError("ttrewardvideo.error", message);
                        if (RewardVideoAdLoader.this.listener != null) {
                            LogUtil.logInfo("TTAdRewardVideoAd", "onFail,currentThread=" + Thread.currentThread());
                            RewardVideoAdLoader.this.listener.onFail(RewardVideoAdLoader.this);
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd loadedAd) {
                    try {
                        LogUtil.logInfo("TTAdRewardVideoAd", "onRewardVideoAdLoad");
                        // The ad is stored before its listeners are bound because
                        // onRewardVideoCached later reads this field to play it.
                        rewardVideoAd = loadedAd;
                        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                            @Override
                            public void onAdShow() {
                                LogUtil.logInfo("TTAdRewardVideoAd", "rewardVideoAd show");
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                LogUtil.logInfo("TTAdRewardVideoAd", "rewardVideoAd bar click");
                                // A click on the video's download bar is the only event this class
                                // forwards as onClick.
                                if (RewardVideoAdLoader.this.listener != null) {
                                    RewardVideoAdLoader.this.listener.onClick(RewardVideoAdLoader.this);
                                }
                            }

                            @Override
                            public void onAdClose() {
                                LogUtil.logInfo("TTAdRewardVideoAd", "rewardVideoAd close");
                                // Closing the video always sends onFinish, whether or not the
                                // reward was verified. The listener is handed this loader.
                                if (RewardVideoAdLoader.this.listener != null) {
                                    LogUtil.logInfo("TTAdRewardVideoAd", "onFinish,currentThread=" + Thread.currentThread());
                                    RewardVideoAdLoader.this.listener.onFinish(RewardVideoAdLoader.this);
                                }
                            }

                            @Override
                            public void onVideoComplete() {
                                LogUtil.logInfo("TTAdRewardVideoAd", "rewardVideoAd complete");
                            }

                            @Override
                            public void onVideoError() {
                                LogUtil.logInfo("TTAdRewardVideoAd", "rewardVideoAd error");
                            }

                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                                LogUtil.logInfo("TTAdRewardVideoAd", "rewardVideoAd onRewardVerify," +
                                        "verify:" + rewardVerify + " " +
                                        "amount:" + rewardAmount + " " +
                                        "name:" + rewardName);
                                // Each verify callback overwrites the inherited flag, so the last
                                // value received before close is the one that remains.
                                rewardVerified = rewardVerify;
                            }

                            @Override
                            public void onSkippedVideo() {
                                LogUtil.logInfo("TTAdRewardVideoAd", "rewardVideoAd has onSkippedVideo");
                            }
                        });
                        // The download listener only logs and tracks downloadStarted. It never
                        // notifies the AdListener.
                        rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                            @Override
                            public void onIdle() {
                                // An idle state clears the flag, so a download that starts again
                                // after going idle sets it anew.
                                downloadStarted = false;
                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                LogUtil.logInfo("TTAdRewardVideoAd", "onDownloadActive==" +
                                        "totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                                if (!downloadStarted) {
                                    downloadStarted = true;
                                }
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                                LogUtil.logInfo("TTAdRewardVideoAd", "onDownloadPaused===" +
                                        "totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                                LogUtil.logInfo("TTAdRewardVideoAd", "onDownloadFailed==" +
                                        "totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                LogUtil.logInfo("TTAdRewardVideoAd", "onDownloadFinished==" +
                                        "totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);

                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {
                                LogUtil.logInfo("TTAdRewardVideoAd", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);

                            }
                        });
                    } catch (Exception e1) {
                        // Catches failures while wiring the loaded ad. For example, a null
                        // loadedAd throws at setRewardAdInteractionListener, which is reported
                        // here as onFail.
                        LogUtil.logInfo("ttrewardvideo.exception1", e1.getMessage());
                        reportError("ttrewardvideo.exception1", e1.getMessage());
                        if (RewardVideoAdLoader.this.listener != null) {
                            LogUtil.logInfo("TTAdRewardVideoAd", "onFail,currentThread=" + Thread.currentThread());
                            RewardVideoAdLoader.this.listener.onFail(RewardVideoAdLoader.this);
                        }
                    }
                }

                @Override
                public void onRewardVideoCached() {
                    LogUtil.logInfo("TTAdRewardVideoAd", "onRewardVideoCached");
                    // Posting to the main handler makes onShow and showRewardVideoAd run on the
                    // main thread, whatever thread delivers the cache callback.
                    BaseApplication.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked when the runnable runs, because clear() or an earlier show
                            // may already have nulled the ad.
                            if (rewardVideoAd != null && context != null) {
                                try {
                                    // onShow is sent before the video is shown. If
                                    // showRewardVideoAd throws, for example because the context is
                                    // not an Activity, the listener receives onShow followed by
                                    // onFail.
                                    if (RewardVideoAdLoader.this.listener != null) {
                                        LogUtil.logInfo("TTAdRewardVideoAd", "onShow,currentThread=" + Thread.currentThread());
                                        RewardVideoAdLoader.this.listener.onShow(RewardVideoAdLoader.this);
                                    }
                                    rewardVideoAd.showRewardVideoAd(((Activity) context));
                                    // Dropping the reference stops a repeated cache callback from
                                    // playing the same ad twice.
                                    rewardVideoAd = null;
                                } catch (Exception e) {
                                    LogUtil.logInfo("TTAdRewardVideoAd", "onRewardVideoCached,exception=" + e.getMessage() + ",currentThread=" + Thread.currentThread());
                                    reportError("ttrewardvideo.onRewardVideoCached.exception", e.getMessage());
                                    if (RewardVideoAdLoader.this.listener != null) {
                                        LogUtil.logInfo("TTAdRewardVideoAd", "onFail,currentThread=" + Thread.currentThread());
                                        RewardVideoAdLoader.this.listener.onFail(RewardVideoAdLoader.this);
                                    }
                                }
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while building the slot or submitting the request, such as
            // a null current user in setMediaExtra.
            LogUtil.logInfo("ttrewardvideo.exception2", e.getMessage());
            reportError("ttrewardvideo.exception2", e.getMessage());
            if (this.listener != null) {
                LogUtil.logInfo("TTAdRewardVideoAd", "onFail,currentThread=" + Thread.currentThread());
                this.listener.onFail(RewardVideoAdLoader.this);
            }
        }
    }
}
