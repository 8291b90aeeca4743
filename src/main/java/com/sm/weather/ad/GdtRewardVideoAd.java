/*
 * Loads a GDT reward video and shows it as soon as its video is cached, so one load call leads to
 * display without further calls. SDK callbacks are mapped onto adListener: onShow just before
 * showing, onFinish on close, and onFail on an error or when the ad was already shown. The reward
 * callback only sets the inherited rewarded flag. The ad plays full screen, so adContainer is
 * never used.
 */
package com.sm.weather.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.sm.weather.util.LogUtil;

import java.util.Map;

public class GdtRewardVideoAd extends AdView2 {
    /**
     * Kept so onVideoCached can check hasShown and call showAD on the same instance. release only
     * drops the reference.
     */
    private RewardVideoAD rewardAd = null;

    public GdtRewardVideoAd(Context context) {
        super(context);
    }

    @Override
    public void release() {
        super.release();
        if (rewardAd != null) {
            rewardAd = null;
        }
    }

    @Override
    public void load(String appId, final String posId, int width, int height, ViewGroup adContainer, ViewGroup placeholderView, AdListener adListener) {
        super.load(appId, posId, width, height, adContainer, placeholderView, adListener);
        try {
            // Only context is checked, because this ad type does not use adContainer, so a null
            // container still loads.
            if (context == null) {
                if (this.placeholderView != null) this.placeholderView.setVisibility(View.GONE);
                return;
            }
            LogUtil.logInfo("GdtRewardVideoAd", "currentThread=" + Thread.currentThread());
            rewardAd = new RewardVideoAD(context, posId, new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    // A finished load is not yet shown. Display waits for onVideoCached.
                    LogUtil.logInfo("GdtRewardVideoAd", "onADLoad");
                }

                @Override
                public void onVideoCached() {
                    LogUtil.logInfo("GdtRewardVideoAd", "onVideoCached");
                    // onShow is sent before showAD. If the ad was already shown, onFail follows
                    // that onShow, so a listener can receive both for one load.
                    try {
                        if (GdtRewardVideoAd.this.adListener != null) {
                            LogUtil.logInfo("GdtRewardVideoAd", "onShow,currentThread=" + Thread.currentThread());
                            GdtRewardVideoAd.this.adListener.onShow(GdtRewardVideoAd.this);
                        }
                        if (!rewardAd.hasShown()) {
                            rewardAd.showAD();
                        } else {
                            if (GdtRewardVideoAd.this.adListener != null) {
                                LogUtil.logInfo("GdtRewardVideoAd", "onFail,currentThread=" + Thread.currentThread());
                                GdtRewardVideoAd.this.adListener.onFail(GdtRewardVideoAd.this);
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onADExpose() {
                    LogUtil.logInfo("GdtRewardVideoAd", "onADExpose");
                }

                @Override
                public void onReward(Map<String, Object> map) {
                    LogUtil.logInfo("GdtRewardVideoAd", "onReward");
                    // Only the inherited flag is set here. onADClose does not read it, so the
                    // reward outcome must be taken from that flag after onFinish.
                    rewarded = true;
                }

                @Override
                public void onADClick() {
                    LogUtil.logInfo("GdtRewardVideoAd", "onADClick");
                }

                @Override
                public void onVideoComplete() {
                    LogUtil.logInfo("GdtRewardVideoAd", "onVideoComplete");
                }

                @Override
                public void onADClose() {
                    // Closing is the only path to onFinish, whether or not onReward fired first.
                    LogUtil.logInfo("GdtRewardVideoAd", "onADClose");
                    if (GdtRewardVideoAd.this.adListener != null) {
                        LogUtil.logInfo("GdtRewardVideoAd", "onFinish,currentThread=" + Thread.currentThread());
                        GdtRewardVideoAd.this.adListener.onFinish(GdtRewardVideoAd.this);
                    }
                }

                @Override
                public void onError(AdError adError) {
                    // A null adError still leads to onFail, but nothing is reported.
                    if (adError != null) {
                        LogUtil.logInfo("GdtRewardVideoAd", "onError," + adError.getErrorMsg());
                    } else {
                        LogUtil.logInfo("GdtRewardVideoAd", "onError");
                    }
                    try {
                        if (adError != null) {
                            reportError("gdtrewardvideo.error", adError.getErrorMsg());
                        }

                        if (GdtRewardVideoAd.this.adListener != null) {
                            LogUtil.logInfo("GdtRewardVideoAd", "onFail,currentThread=" + Thread.currentThread());
                            GdtRewardVideoAd.this.adListener.onFail(GdtRewardVideoAd.this);
                        }

                    } catch (Exception e) {

                    }
                }

                @Override
                public void onADShow() {
                    LogUtil.logInfo("GdtRewardVideoAd", "onADShow");
                }
            });
            // Starts the load. Everything after this happens in the callbacks above.
            rewardAd.loadAD();
        } catch (Exception e) {
            // A setup exception hides the placeholder, is reported under
            // "gdtrewardvideo.exception" and ends in onFail.
            if (this.placeholderView != null) {
                this.placeholderView.setVisibility(View.GONE);
            }
            reportError("gdtrewardvideo.exception", e.getMessage());
            if (this.adListener != null) {
                LogUtil.logInfo("GdtRewardVideoAd", "onFail,currentThread=" + Thread.currentThread());
                this.adListener.onFail(this);
            }
        }
    }
}
