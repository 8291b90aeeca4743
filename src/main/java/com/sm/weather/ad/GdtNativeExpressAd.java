/*
 * Loads one native express ad through the GDT SDK's NativeExpressAD2 and shows it in the inherited
 * adContainer, reporting the outcome to adListener. The path runs from load to the SDK's
 * AdLoadListener, then to renderAd, then to the per-ad AdEventListener, and the ad view is added
 * only in onRenderSuccess. Every failure path hides the placeholder, calls reportError and calls
 * onFail. A successful display does not notify adListener, and neither does a close. adData is the
 * shared state: renderAd sets it, and releaseAd destroys and clears it on close, on release and
 * right after loadAd.
 */
package com.sm.weather.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.util.AdError;
import com.sm.weather.util.LogUtil;

import java.util.List;

public class GdtNativeExpressAd extends AdView2 {
    /**
     * The loader is created anew by each load call, and release only drops the reference.
     */
    private NativeExpressAD2 expressAd = null;
    /**
     * Holds the ad that currently owns the container's view. It is set from the first list item in
     * renderAd and destroyed and cleared by releaseAd.
     */
    private NativeExpressADData2 adData = null;

    public GdtNativeExpressAd(Context context) {
        super(context);
    }


    /**
     * Destroys the held ad through the SDK, then nulls the field, so a second call does nothing.
     */
    private void releaseAd() {
        if (adData != null) {
            adData.destroy();
            adData = null;
        }
    }

    /**
     * Only the first list item is used. With an empty list or a missing container this returns
     * without any callback to adListener. A null list throws into the silent catch at the end.
     */
    private void renderAd(List<NativeExpressADData2> adList) {
        try {
            if (adList.size() > 0) {
                if (adContainer != null) {
                    // Clears any earlier ad view before the new ad takes over adData.
                    adContainer.removeAllViews();
                    adData = adList.get(0);
                    LogUtil.logInfo("GdtNativeExpressAd", "renderAd:   eCPM level = " + adData.getECPMLevel() + "  Video duration: " + adData.getVideoDuration());
                    adData.setAdEventListener(new AdEventListener() {
                        @Override
                        public void onClick() {
                            // Clicks are forwarded to adListener. Exposure and all video events
                            // below are only logged.
                            try {
                                LogUtil.logInfo("GdtNativeExpressAd", "onClick: " + adData);
                                if (adListener != null) {
                                    LogUtil.logInfo("GdtNativeExpressAd", "onADClicked,currentThread=" + Thread.currentThread());
                                    adListener.onClick(GdtNativeExpressAd.this);
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onExposed() {
                            LogUtil.logInfo("GdtNativeExpressAd", "onImpression: " + adData);
                        }

                        @Override
                        public void onAdClosed() {
                            // Closing removes the view, destroys the ad and hides the placeholder,
                            // but adListener gets no callback.
                            try {
                                LogUtil.logInfo("GdtNativeExpressAd", "onAdClosed: " + adData);
                                if (adContainer != null) {
                                    adContainer.removeAllViews();
                                }
                                releaseAd();
                                if (placeholderView != null) {
                                    placeholderView.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onRenderSuccess() {
                            try {
                                LogUtil.logInfo("GdtNativeExpressAd", "onRenderSuccess: " + adData);
                                // Removing again before adding keeps a single ad view in the
                                // container. adContainer is not null-checked here, so a failure on
                                // it, or on addView, goes to the catch below.
                                adContainer.removeAllViews();
                                if (adData.getAdView() != null) {
                                    adContainer.addView(adData.getAdView());
                                }
                                // The placeholder is shown only once the ad view is in place.
                                if (placeholderView != null) placeholderView.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                // A failure to attach the rendered view is handled like a render
                                // failure: it is reported with an "addview," prefix plus the
                                // exception message, the placeholder is hidden and onFail is
                                // called.
                                reportError("gdtnativeexpress.error", "addview," + e.getMessage());
                                if (placeholderView != null) {
                                    placeholderView.setVisibility(View.GONE);
                                }
                                if (adListener != null) {
                                    LogUtil.logInfo("GdtNativeExpressAd", "onFail,currentThread=" + Thread.currentThread());
                                    adListener.onFail(GdtNativeExpressAd.this);
                                }
                            }
                        }

                        @Override
                        public void onRenderFail() {
                            try {
                                LogUtil.logInfo("GdtNativeExpressAd", "onRenderFail: " + adData);
                                reportError("gdtnativeexpress.error", "renderfail");
                                if (placeholderView != null) placeholderView.setVisibility(View.GONE);
                                if (adListener != null) {
                                    LogUtil.logInfo("GdtNativeExpressAd", "onFail,currentThread=" + Thread.currentThread());
                                    adListener.onFail(GdtNativeExpressAd.this);
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                    // 视频播放状态监听
                    adData.setMediaListener(new MediaEventListener() {
                        @Override
                        public void onVideoError() {
                            LogUtil.logInfo("GdtNativeExpressAd", "onVideoError: " + adData);
                        }

                        @Override
                        public void onVideoStart() {
                            LogUtil.logInfo("GdtNativeExpressAd", "onVideoStart: " + adData);
                        }

                        @Override
                        public void onVideoPause() {
                            LogUtil.logInfo("GdtNativeExpressAd", "onVideoPause: " + adData);
                        }

                        @Override
                        public void onVideoComplete() {
                            LogUtil.logInfo("GdtNativeExpressAd", "onVideoComplete: " + adData);
                        }

                        @Override
                        public void onVideoCache() {
                            LogUtil.logInfo("GdtNativeExpressAd", "onVideoCache: " + adData);
                        }

                        @Override
                        public void onVideoResume() {
                            LogUtil.logInfo("GdtNativeExpressAd", "onVideoResume: " + adData);
                        }
                    });
                    // Starts rendering. The result arrives in onRenderSuccess or onRenderFail
                    // above.
                    adData.render();
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void release() {
        super.release();
        releaseAd();
        if (expressAd != null) {
            expressAd = null;
        }
    }

    @Override
    public void load(String appId, final String posId, int width, int height, ViewGroup adContainer, ViewGroup placeholderView, final AdListener adListener) {
        super.load(appId, posId, width, height, adContainer, placeholderView, adListener);
        try {
            // These checks read the inherited fields after super.load. A missing context or
            // container hides the placeholder and returns without notifying adListener.
            if (context == null || this.adContainer == null) {
                if (this.placeholderView != null) this.placeholderView.setVisibility(View.GONE);
                return;
            }
            LogUtil.logInfo("GdtNativeExpressAd", "currentThread=" + Thread.currentThread());
            expressAd = new NativeExpressAD2(context, posId, new NativeExpressAD2.AdLoadListener() {
                @Override
                public void onLoadSuccess(List<NativeExpressADData2> adList) {
                    renderAd(adList);
                }

                @Override
                public void onNoAD(AdError adError) {
                    try {
                        // With a null adError the message stays empty, so the report reads just
                        // "noad,".
                        String errorMessage = "";
                        if (adError != null) {
                            errorMessage = adError.getErrorMsg();
                        }
                        LogUtil.logInfo("GdtNativeExpressAd", "onNoAD," + errorMessage);
                        reportError("gdtnativeexpress.error", "noad," + errorMessage);
                        if (GdtNativeExpressAd.this.placeholderView != null) {
                            GdtNativeExpressAd.this.placeholderView.setVisibility(View.GONE);
                        }
                        if (GdtNativeExpressAd.this.adListener != null) {
                            LogUtil.logInfo("GdtNativeExpressAd", "onFail,currentThread=" + Thread.currentThread());
                            GdtNativeExpressAd.this.adListener.onFail(GdtNativeExpressAd.this);
                        }
                    } catch (Exception e) {

                    }
                }
            });
            // Width and height go straight to the SDK as the requested ad size.
            expressAd.setAdSize(width, height);

            VideoOption2.Builder builder = new VideoOption2.Builder();
            // Videos autoplay only on Wi-Fi, start muted in the feed and play with sound on the
            // detail page. Both duration limits are passed as 0.
            builder.setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.WIFI)
                    .setAutoPlayMuted(true)
                    .setDetailPageMuted(false)
                    .setMaxVideoDuration(0)
                    .setMinVideoDuration(0);
            expressAd.setVideoOption2(builder.build());
            // Requests one ad, matching renderAd's use of only the first item. The releaseAd that
            // follows destroys whatever adData holds at the moment loadAd returns.
            expressAd.loadAd(1);
            releaseAd();
        } catch (Exception e) {
            // An exception while setting up the loader is logged, reported under
            // "gdtnativeexpress.exception" and turned into onFail after the placeholder is hidden.
            LogUtil.logInfo("GdtNativeExpressAd", "gdtnativeexpressexception," + e.getMessage());
            if (this.placeholderView != null) {
                this.placeholderView.setVisibility(View.GONE);
            }
            reportError("gdtnativeexpress.exception", e.getMessage());
            if (this.adListener != null) {
                LogUtil.logInfo("GdtNativeExpressAd", "onFail,currentThread=" + Thread.currentThread());
                this.adListener.onFail(this);
            }
        }
    }
}
