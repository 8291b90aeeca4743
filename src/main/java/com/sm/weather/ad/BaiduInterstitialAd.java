/*
 * Loads a Baidu interstitial and shows it as soon as the SDK reports it ready. load builds the SDK
 * object with a listener and starts loadAd. loadAd requests the ad again every second, posting on
 * the activity's first content child, until onAdReady sets mAdReady; onAdReady then calls showAd.
 * Both loadAd and showAd act only while the inherited mShowState is true and the context is an
 * Activity. The container is shown when the ad is presented and hidden on dismissal or failure;
 * clicks and failures go to the caller's listener.
 */
package com.sm.weather.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.sm.weather.util.LogUtil;

public class BaiduInterstitialAd extends AdView2 {
    /**
     * SDK object created by load. destroy releases it and sets it to null, after which loadAd and
     * showAd do nothing.
     */
    private InterstitialAd mInterAd = null;
    /**
     * onAdReady sets this to true once, and nothing resets it. After that, loadAd's retry loop
     * stays ended for this instance.
     */
    private boolean mAdReady = false;

    public BaiduInterstitialAd(Context context) {
        super(context);
        LogUtil.logInfo("BaiduInterstitialAd", "BaiduInterstitialAd");
    }

    /**
     * Each pass calls the SDK load and schedules itself again after 1000 ms. The loop stops when
     * mShowState turns false, the ad becomes ready, destroy nulls mInterAd, the context is not an
     * Activity, or the content frame has no first child to post on. An exception also ends the
     * loop silently.
     */
    private void loadAd() {
        try {
            LogUtil.logInfo("BaiduInterstitialAd", "loadAd,mAdReady=" + mAdReady + ",mShowState=" + mShowState);
            if (mShowState && mInterAd != null && !mAdReady && mContext != null && mContext instanceof Activity) {
                mInterAd.loadAd();
                // Retry every second until the ad reports ready
                View view = ((ViewGroup) ((Activity) mContext).findViewById(android.R.id.content)).getChildAt(0);
                if (view != null) {
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadAd();
                        }
                    }, 1000);
                }
            }
        } catch (Exception e) {
        }
    }

    private void showAd() {
        try {
            LogUtil.logInfo("BaiduInterstitialAd", "showAd.mAdReady=" + mAdReady + ",mShowState=" + mShowState);
            // Unlike loadAd, this does not check mAdReady. It relies on being called from
            // onAdReady.
            if (mShowState && mInterAd != null && mContext != null && mContext instanceof Activity) {
                mInterAd.showAd((Activity) mContext);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mInterAd != null) {
            mInterAd.destroy();
            mInterAd = null;
        }

    }

    @Override
    public void load(String appId, String adKey, int width, int height, ViewGroup container, ViewGroup parent, AdListener listener) {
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
            mInterAd = new InterstitialAd(mContext, adKey);
            LogUtil.logInfo("BaiduInterstitialAd", "loadAd,codeId=" + adKey + ",mInterAd=" + mInterAd.toString());
            LogUtil.logInfo("BaiduInterstitialAd", "currentThread=" + Thread.currentThread());
            mInterAd.setListener(new InterstitialAdListener() {

                @Override
                public void onAdReady() {
                    LogUtil.logInfo("BaiduInterstitialAd", "onAdReady");
                    mAdReady = true;
                    showAd();
                }

                @Override
                public void onAdPresent() {
                    LogUtil.logInfo("BaiduInterstitialAd", "onAdPresent");
                    if (mContainer != null) {
                        mContainer.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onAdDismissed() {
                    LogUtil.logInfo("BaiduInterstitialAd", "onAdDismissed");
                    if (mContainer != null) {
                        mContainer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAdFailed(String s) {
                    LogUtil.logError("BaiduInterstitialAd", "onAdFailed " + s);
                    if (mContainer != null) {
                        mContainer.setVisibility(View.GONE);
                    }
                    if (mListener != null) {
                        mListener.onFail(BaiduInterstitialAd.this);
                    }
                }

                @Override
                public void onAdClick(InterstitialAd interstitialAd) {
                    LogUtil.logInfo("BaiduInterstitialAd", "onAdClick");
                    if (mListener != null) {
                        LogUtil.logInfo("BaiduInterstitialAd", "onClick,currentThread=" + Thread.currentThread());
                        mListener.onClick(BaiduInterstitialAd.this);
                    }
                }
            });
            // Starts the retry loop. If mShowState is false at this moment, nothing is requested,
            // and no other method in this class calls loadAd later.
            loadAd();
        } catch (Exception e) {
            // A setup exception hides the container but, unlike onAdFailed, does not call onFail.
            if (mContainer != null) {
                mContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * pause and resume add only a log line to the base behavior. loadAd and showAd read mShowState
     * each time they run.
     */
    @Override
    public void pause() {
        super.pause();
        LogUtil.logInfo("BaiduInterstitialAd", "pause,mShowState=" + mShowState);
    }

    @Override
    public void resume() {
        super.resume();
        LogUtil.logInfo("BaiduInterstitialAd", "resume,mShowState=" + mShowState);
    }
}
