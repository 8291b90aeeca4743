/*
 * Shows a Baidu splash ad in the given container and tells the caller when the splash is over. The
 * SDK reports dismissal or a closed landing page through the listener. The pause and resume
 * overrides use mResumeShow to delay that end while the host is paused. finish sends onFinish to
 * the caller; failures hide the container, report the error and send onFail.
 */
package com.sm.weather.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashLpCloseListener;
import com.sm.weather.util.LogUtil;

public class BaiduSplashAd extends AdView2 {
    /**
     * True while the host is running, and pause clears it. A dismissal seen while it is false is
     * skipped and sets it back to true, so the next resume finishes instead.
     */
    private boolean mResumeShow = true;
    /**
     * Lets onLpClosed end the splash. Nothing in this class changes it from true.
     */
    private boolean mFinishOnLpClose = true;
    private SplashAd mSplashAd = null;

    public BaiduSplashAd(Context context) {
        super(context);
    }

    /**
     * Example: a click opens a landing page and pauses the host, so mResumeShow is false.
     * onAdDismissed then only sets it to true. On return, resume sees true and calls this again,
     * which now finishes. Without a pause, a dismissal finishes at once.
     */
    private void finishOrSkip() {
        if (mResumeShow) {
            finish();
        } else {
            mResumeShow = true;
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mSplashAd != null) {
            mSplashAd.destroy();
            mSplashAd = null;
        }
    }

    @Override
    public void load(String appId, String adKey, int width, int height, ViewGroup splashContainer, ViewGroup parent, AdListener listener) {
        super.load(appId, adKey, width, height, splashContainer, parent, listener);
        try {
            // Both fields are required. Otherwise the container is hidden and the listener hears
            // nothing.
            if (mContext == null || mParent == null) {
                if (mContainer != null) {
                    mContainer.setVisibility(View.GONE);
                }
                return;
            }
            LogUtil.logInfo("BaiduSplashAd", "currentThread=" + Thread.currentThread());
            SplashLpCloseListener adListener = new SplashLpCloseListener() {
                @Override
                public void onAdPresent() {
                    try {
                        LogUtil.logError("BaiduSplashAd", "onAdPresent");
                        if (mContainer != null) {
                            mContainer.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onAdClick() {
                    LogUtil.logError("BaiduSplashAd", "onAdClick");
                    if (mListener != null) {
                        LogUtil.logInfo("BaiduSplashAd", "onClick,currentThread=" + Thread.currentThread());
                        mListener.onClick(BaiduSplashAd.this);
                    }
                }

                @Override
                public void onAdDismissed() {
                    LogUtil.logError("BaiduSplashAd", "onAdDismissed");
                    finishOrSkip();
                }

                @Override
                public void onAdFailed(String info) {
                    try {
                        LogUtil.logError("BaiduSplashAd", "onAdFailed " + info);
                        if (mContainer != null) {
                            mContainer.setVisibility(View.GONE);
                        }
                        // The error is reported before onFail, so it is recorded even if the
                        // listener throws; the surrounding catch then swallows that exception.
                        reportError("baidusplash.error", info);
                        if (mListener != null) {
                            LogUtil.logInfo("BaiduSplashAd", "onFail,currentThread=" + Thread.currentThread());
                            mListener.onFail(BaiduSplashAd.this);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onLpClosed() {
                    LogUtil.logError("BaiduSplashAd", "onLpClosed");
                    if (mFinishOnLpClose) {
                        finishOrSkip();
                    }
                }

                @Override
                public void onADLoaded() {
                }
            };
            // The SDK object receives the splash container directly. This class makes no separate
            // load or show call.
            mSplashAd = new SplashAd(mContext, splashContainer, adListener, adKey, true);
        } catch (Exception e) {
            // A constructor exception reports the error and calls onFail, but leaves the
            // container's visibility unchanged.
            reportError("baidusplash.exception", e.getMessage());
            if (mListener != null) {
                LogUtil.logInfo("BaiduSplashAd", "onFail,currentThread=" + Thread.currentThread());
                mListener.onFail(BaiduSplashAd.this);
            }
        }
    }

    @Override
    public void pause() {
        super.pause();
        mResumeShow = false;
    }

    /**
     * A resume after a pause with no dismissal finds mResumeShow false, skips, and resets it. A
     * resume with no preceding pause finds it true and finishes. The flag ends up true in every
     * case.
     */
    @Override
    public void resume() {
        super.resume();
        if (mResumeShow) {
            finishOrSkip();
        }
        mResumeShow = true;
    }

    /**
     * Also reachable from outside this class. It only forwards onFinish, and any exception from
     * the listener is swallowed.
     */
    public void finish() {
        try {
            if (mListener != null) {
                LogUtil.logInfo("BaiduSplashAd", "onFinish,currentThread=" + Thread.currentThread());
                mListener.onFinish(BaiduSplashAd.this);
            }
        } catch (Exception e) {
        }
    }
}
