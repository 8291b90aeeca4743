/*
 * Shows a third-party splash ad and then moves the hosting Activity on to MainActivity. loadAd
 * first lets TTAdBase set up the shared context, container and ad loader, then builds an AdSlot
 * and asks the SDK for a splash ad with a listener. That listener either shows the ad view in the
 * container or, on an error, a timeout or no usable view, jumps to the main screen. After the ad
 * is shown, skipping it or letting its countdown end also jumps to the main screen.
 * goToMainActivity clears mContext, so only its first call launches and finishes anything.
 */
package com.sm.weather.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.ui.activity.MainActivity;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.ToastUtils;
import com.sm.weather.util.AppUtils;

public class TTAdSplashAd extends TTAdBase {

    private final static String TAG = "TTAdSplashAd";

    /**
     * Passed to loadSplashAd as the load timeout; when the SDK gives up it calls onTimeout, which
     * leaves for the main screen.
     */
    private final static int AD_TIME_OUT = 3000;

    /**
     * Picks the AdSlot form in loadAd: true adds an express view size equal to the screen size,
     * while false sends only the image size.
     */
    private boolean mIsExpress = false; //是否请求模板广告

    public TTAdSplashAd(Context context) {
        super(context);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * mContext must be an Activity because of the cast below. Setting it to null after finish()
     * turns every later call into a no-op. This matters because error, timeout, skip, time-over
     * and the no-view branch can each call this, and without the reset the Activity could launch
     * MainActivity twice.
     */
    public void goToMainActivity() {
        if(mContext != null) {
            Intent intent = new Intent();
            intent.setClass(mContext, MainActivity.class);
            mContext.startActivity(intent);
            ((Activity) mContext).finish();
            mContext = null;
        }
    }

    @Override
    public void loadAd(String codeId, int width, int height, ViewGroup container, ViewGroup containerParent) {
        super.loadAd(codeId, width, height,  container, containerParent);
        // Each of these fields is expected to be set by super.loadAd; if any is null, no request
        // is made and no callback will ever leave the splash screen.
        if(mContext != null && mContainer != null && mTTAdNative != null) {
            //创建开屏广告请求参数AdSlot
            AdSlot adSlot = null;
            if (mIsExpress) {
                //模板广告需要传入期望广告view的宽、高，这里使用屏幕宽高
                float expressViewWidth = AppUtils.getScreenWidth(BaseApplication.getAppContext());
                float expressViewHeight = AppUtils.getScreenHeight(BaseApplication.getAppContext());
                adSlot = new AdSlot.Builder()
                        .setCodeId(codeId)
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(width, height)
                        .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                        .build();
            } else {
                adSlot = new AdSlot.Builder()
                        .setCodeId(codeId)
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(width, height)
                        .build();
            }

            TTAdNative.SplashAdListener listener = new TTAdNative.SplashAdListener() {
                @Override
                public void onError(int code, String message) {
                    // The toast runs before goToMainActivity because that call sets mContext to
                    // null.
                    ToastUtils.showShortToast(mContext, message);
                    goToMainActivity();
                }

                @Override
                public void onTimeout() {
                    goToMainActivity();
                }

                @Override
                public void onSplashAdLoad(TTSplashAd ad) {
                    // A null ad hides the container's parent and moves on to the main screen.
                    if (ad == null) {
                        if(mContainerParent != null) {
                            mContainerParent.setVisibility(View.GONE);
                        }
                        goToMainActivity();
                        return;
                    }
                    //获取SplashView
                    View view = ad.getSplashView();
                    // The view is only attached while the Activity is alive and not finishing; in
                    // any other case the user goes straight on to the main screen.
                    if (view != null && mContainer != null && mContext != null && !((Activity) mContext).isFinishing()) {
                        mContainer.removeAllViews();
                        //把SplashView 添加到ViewGroup中
                        mContainer.addView(view);
                        if(mContainerParent != null) {
                            mContainerParent.setVisibility(View.VISIBLE);
                        }
                    } else {
                        goToMainActivity();
                    }


                    //设置SplashView的交互监听器
                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            LogUtil.logInfo(TAG, "onAdClicked");
                            if (mListener != null) {
                                mListener.onClick(TTAdSplashAd.this);
                            }
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            LogUtil.logInfo(TAG, "onAdShow");
                        }

                        @Override
                        public void onAdSkip() {
                            LogUtil.logInfo(TAG, "onAdSkip");
                            goToMainActivity();
                        }

                        @Override
                        public void onAdTimeOver() {
                            LogUtil.logInfo(TAG, "onAdTimeOver");
                            goToMainActivity();
                        }
                    });
                    // 4: 下载类广告
                    if (ad.getInteractionType() == 4) {
                        ad.setDownloadListener(new TTAppDownloadListener() {
                            boolean hasShow = false;

                            @Override
                            public void onIdle() {

                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                if (!hasShow) {
                                    hasShow = true;
                                }
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {

                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                            }
                        });
                    }
                }
            };

            // The request is asynchronous; every result comes back through the listener above.
            mTTAdNative.loadSplashAd(adSlot, listener, AD_TIME_OUT);
        }
    }
}
