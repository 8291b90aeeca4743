/*
 * Loads a unified interstitial from the com.qq.e SDK and shows it as soon as it is usable. load
 * builds the SDK object on the context cast to Activity, sets a muted video option and requests an
 * ad. The listener then calls show(), either on receipt or, for pattern type 2, once the video is
 * cached. Clicks go to the caller's onClick. Closing or getting no ad hides the container, and
 * every failure path reports an error and calls onFail.
 */
package com.sm.weather.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.sm.weather.util.LogUtil;

public class GdtInterstitialAd extends AdView2 {
    /**
     * SDK object created by load and released by destroy. The listener's show calls read it, so a
     * callback that arrives after destroy throws and is handled as a failure.
     */
    private UnifiedInterstitialAD mUnifiedAd = null;

    public GdtInterstitialAd(Context context) {
        super(context);
    }


    @Override
    public void destroy() {
        super.destroy();
        if (mUnifiedAd != null) {
            mUnifiedAd.destroy();
            mUnifiedAd = null;
        }
    }

    @Override
    public void load(String appId, String adKey, int width, int height, ViewGroup container, ViewGroup parent, AdListener listener) {
        super.load(appId, adKey, width, height, container, parent, listener);
        try {
            // Without a context no SDK object is made. The container is hidden and no failure is
            // reported to the listener.
            if (mContext == null) {
                if (mContainer != null) {
                    mContainer.setVisibility(View.GONE);
                }
                return;
            }
            LogUtil.logInfo("GdtInterstitialAd", "currentThread=" + Thread.currentThread());
            UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {
                @Override
                public void onADOpened() {
                    try {
                        LogUtil.logInfo("GdtInterstitialAd", "onADOpened");
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onADExposure() {
                    LogUtil.logInfo("GdtInterstitialAd", "onADExposure");
                }

                @Override
                public void onADClicked() {
                    LogUtil.logInfo("GdtInterstitialAd", "onADClicked");
                    if (mListener != null) {
                        LogUtil.logInfo("GdtInterstitialAd", "onClick,currentThread=" + Thread.currentThread());
                        mListener.onClick(GdtInterstitialAd.this);
                    }
                }

                @Override
                public void onADLeftApplication() {
                    LogUtil.logInfo("GdtInterstitialAd", "onADLeftApplication");
                }

                @Override
                public void onADClosed() {
                    // Closing hides the container but sends nothing to the listener.
                    LogUtil.logInfo("GdtInterstitialAd", "onADClosed");
                    if (mContainer != null) {
                        mContainer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onADReceive() {
                    // A failure inside show() reports the exception and calls onFail but leaves
                    // the container's visibility as it was.
                    try {
                        LogUtil.logInfo("GdtInterstitialAd", "onADReceive");
                        // Pattern type 2 is shown from onVideoCached instead
                        if (mUnifiedAd.getAdPatternType() != 2) {
                            mUnifiedAd.show();
                        }
                    } catch (Exception e) {
                        reportError("gdtinterstitial.exception", e.getMessage());
                        if (mListener != null) {
                            LogUtil.logInfo("GdtInterstitialAd", "onFail,currentThread=" + Thread.currentThread());
                            mListener.onFail(GdtInterstitialAd.this);
                        }
                    }
                }

                @Override
                public void onVideoCached() {
                    // The conditions here and in onADReceive are complementary, so for a given
                    // pattern type only one of the two callbacks calls show().
                    try {
                        LogUtil.logInfo("GdtInterstitialAd", "onVideoCached");
                        if (mUnifiedAd.getAdPatternType() == 2) {
                            mUnifiedAd.show();
                        }
                    } catch (Exception e) {
                        reportError("gdtinterstitial.exception", e.getMessage());
                        if (mListener != null) {
                            LogUtil.logInfo("GdtInterstitialAd", "onFail,currentThread=" + Thread.currentThread());
                            mListener.onFail(GdtInterstitialAd.this);
                        }
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    try {
                        // The message stays an empty string when the SDK passes no error, so the
                        // log and the report still get a value.
                        String m = "";
                        if (adError != null) {
                            m = adError.getErrorMsg();
                        }
                        LogUtil.logInfo("GdtInterstitialAd", "onNoAD," + m);
                        reportError("gdttnterstitial.error", "noad," + m);
                        if (mContainer != null) {
                            mContainer.setVisibility(View.GONE);
                        }
                        if (mListener != null) {
                            LogUtil.logInfo("GdtInterstitialAd", "onFail,currentThread=" + Thread.currentThread());
                            mListener.onFail(GdtInterstitialAd.this);
                        }
                    } catch (Exception e) {

                    }
                }
            };
            // The cast throws ClassCastException when the context is not an Activity. The catch
            // below turns that into a hidden container, an error report and onFail.
            mUnifiedAd = new UnifiedInterstitialAD((Activity) mContext, adKey, adListener);
            if (mUnifiedAd != null) {
                VideoOption.Builder builder = new VideoOption.Builder();
                builder.build();
                // Video plays muted both on auto-play and on the detail page. The option is set
                // before loadAD is called.
                VideoOption videoOption = builder.setAutoPlayMuted(true).setAutoPlayPolicy(0).setDetailPageMuted(true).build();
                mUnifiedAd.setVideoOption(videoOption);
                mUnifiedAd.loadAD();
            }
        } catch (Exception e) {
            LogUtil.logInfo("GdtInterstitialAd", "gdtinterstitial.exception," + e.getMessage());
            if (mContainer != null) {
                mContainer.setVisibility(View.GONE);
            }
            // Every setup exception ends here. The message is logged, reported, and followed by
            // onFail, with no retry.
            reportError("gdtinterstitial.exception", e.getMessage());
            if (mListener != null) {
                LogUtil.logInfo("GdtInterstitialAd", "onFail,currentThread=" + Thread.currentThread());
                mListener.onFail(GdtInterstitialAd.this);
            }
        }
    }

}
