/*
 * Loads a Baidu reward video and plays it as soon as its video finishes downloading. load builds a
 * RewardVideoAd with a listener and starts the first load. On failure the listener reloads up to
 * four times, then reports the error and posts onFail to the main handler. A successful download
 * calls the caller's onShow and then plays the video. playCompletion records completion in the
 * inherited mPlayCompleted, and closing the ad calls onFinish.
 */
package com.sm.weather.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.util.LogUtil;

public class BaiduRewardVideoAd extends AdView2 {
    /**
     * SDK object created by load. destroy only sets it to null without an SDK call; after that, a
     * failure skips the retry branch.
     */
    private RewardVideoAd mRewardVideoAd = null;
    /**
     * Counts reloads after failures. It is never reset, so the four-retry limit covers the whole
     * life of this instance, not each load call.
     */
    private int mRetry = 0;

    public BaiduRewardVideoAd(Context context) {
        super(context);
        LogUtil.logInfo("BaiduRewardVideoAd", "BaiduRewardVideoAd");
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mRewardVideoAd != null) {
            mRewardVideoAd = null;
        }
    }

    @Override
    public void load(String appId, String adKey, int width, int height, ViewGroup container, ViewGroup parent,AdListener listener) {
        super.load(appId, adKey, width, height, container, parent, listener);
        try {
            // Without a context no SDK object is made. The container is hidden and the listener is
            // not told of a failure.
            if (mContext == null) {
                if (mContainer != null) {
                    mContainer.setVisibility(View.GONE);
                }
                return;
            }
            LogUtil.logInfo("BaiduRewardVideoAd", "currentThread=" + Thread.currentThread());
            RewardVideoAd.RewardVideoAdListener adListener = new RewardVideoAd.RewardVideoAdListener() {
                @Override
                public void onAdShow() {
                    try {
                        LogUtil.logInfo("BaiduRewardVideoAd", "onAdShow");
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onAdClick() {
                    LogUtil.logInfo("BaiduRewardVideoAd", "onAdClick");
                }

                @Override
                public void onAdClose(float v) {
                    LogUtil.logInfo("BaiduRewardVideoAd", "onAdClose");
                    if (mListener != null) {
                        LogUtil.logInfo("BaiduRewardVideoAd", "onFinish,currentThread=" + Thread.currentThread());
                        mListener.onFinish(BaiduRewardVideoAd.this);
                    }

                }

                @Override
                public void onAdFailed(String s) {
                    try {
                        LogUtil.logError("BaiduRewardVideoAd", "onAdFailed " + s);
                        LogUtil.logError("BaiduRewardVideoAd", "onAdFailed ,mRetry=" + mRetry);
                        if (mRewardVideoAd != null) {
                            LogUtil.logError("BaiduRewardVideoAd", "onAdFailed ,mRewardVideoAd.isReady()=" + mRewardVideoAd.isReady());
                        }
                        // While mRetry is 0 to 3, the ad is reloaded and mRetry is incremented.
                        // The fifth failure, with mRetry at 4, falls through to the error report.
                        // A null mRewardVideoAd goes straight to the report.
                        if (mRewardVideoAd != null&&mRetry<4) {
                            mRetry++;
                            mRewardVideoAd.load();
                        }else {
                            reportError("baidurewardvideo.error",s);
                            // The final failure is posted to the main handler, so onFail runs on
                            // that handler's thread. The exception path in load instead calls
                            // onFail directly on the calling thread.
                            BaseApplication.getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mListener != null) {
                                        LogUtil.logInfo("BaiduRewardVideoAd", "onFail,currentThread=" + Thread.currentThread());
                                        mListener.onFail(BaiduRewardVideoAd.this);
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                    }

                }

                @Override
                public void playCompletion() {
                    LogUtil.logInfo("BaiduRewardVideoAd", "playCompletion");
                    mPlayCompleted = true;
                }

                @Override
                public void onVideoDownloadSuccess() {
                    try {
                        // onShow is sent before show() is called, so the listener learns of the ad
                        // once its video is downloaded and before playback starts.
                        if (mListener != null) {
                            LogUtil.logInfo("BaiduRewardVideoAd", "onShow,currentThread=" + Thread.currentThread());
                            mListener.onShow(BaiduRewardVideoAd.this);
                        }
                        LogUtil.logInfo("BaiduRewardVideoAd", "onVideoDownloadSuccess");
                        if (mRewardVideoAd != null) {
                            mRewardVideoAd.show();
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onVideoDownloadFailed() {
                    LogUtil.logInfo("BaiduRewardVideoAd", "onVideoDownloadFailed");
                }
            };
            // The field is assigned before load is called, so the retry path and the show path in
            // the listener can reach the object.
            mRewardVideoAd = new RewardVideoAd(mContext, adKey, adListener, true);
            mRewardVideoAd.load();
        } catch (Exception e) {
            // A setup failure hides the container, reports the exception message and calls onFail,
            // with no retry.
            if (mContainer != null) {
                mContainer.setVisibility(View.GONE);
            }
            reportError("baidurewardvideo.exception",e.getMessage());
            if (mListener != null) {
                LogUtil.logInfo("BaiduRewardVideoAd", "onFail,currentThread=" + Thread.currentThread());
                mListener.onFail(BaiduRewardVideoAd.this);
            }
        }
    }
}
