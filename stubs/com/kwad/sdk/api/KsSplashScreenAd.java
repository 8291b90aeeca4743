package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.AdNetwork;

/**
 * Stand-in for the Kuaishou ad SDK's splash ad (com.kwad.sdk.api.KsSplashScreenAd). getView gives the plain
 * placeholder view and starts the splash countdown: once shown, onAdShowStart, and after
 * {@link AdNetwork#SPLASH_MILLIS} onAdShowEnd; a click gives
 * onAdClicked and then onSkippedAd.
 */
public class KsSplashScreenAd {
    private AdNetwork.Countdown countdown;

    KsSplashScreenAd() {
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        View view = AdNetwork.placeholder(context, v -> {
            listener.onAdClicked();
            if (countdown.stop()) {
                listener.onSkippedAd();
            }
        });
        countdown = new AdNetwork.Countdown(view, AdNetwork.SPLASH_MILLIS, null, listener::onAdShowEnd);
        AdNetwork.whenShown(view, listener::onAdShowStart);
        countdown.start();
        return view;
    }
}
