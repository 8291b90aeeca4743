package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.AdNetwork;

/**
 * Stand-in for the Pangle ad SDK's splash ad (com.bytedance.sdk.openadsdk.TTSplashAd). getSplashView gives the
 * plain placeholder view and starts the splash countdown ({@link AdNetwork#SPLASH_MILLIS}): when it runs out the
 * listener gets onAdTimeOver; a click gives onAdClicked and then onAdSkip.
 */
public class TTSplashAd {
    private static final int INTERACTION_TYPE_PAGE = 0;

    private final Context context;
    private AdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private View splashView;
    private AdNetwork.Countdown countdown;

    TTSplashAd(Context context) {
        this.context = context;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        if (splashView == null) {
            splashView = AdNetwork.placeholder(context, v -> {
                if (listener != null) {
                    listener.onAdClicked(v, getInteractionType());
                }
                if (countdown.stop() && listener != null) {
                    listener.onAdSkip();
                }
            });
            AdNetwork.whenShown(splashView, () -> {
                if (listener != null) {
                    listener.onAdShow(splashView, getInteractionType());
                }
            });
            countdown = new AdNetwork.Countdown(splashView, AdNetwork.SPLASH_MILLIS, null, () -> {
                if (listener != null) {
                    listener.onAdTimeOver();
                }
            });
            countdown.start();
        }
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_PAGE;
    }
}
