package com.baidu.mobads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import standin.AdNetwork;

/**
 * Stand-in for the Baidu Mobads splash ad (com.baidu.mobads.SplashAd). It loads on creation, answering on the main
 * looper: a refused ad place id (see {@link AdNetwork}) gets onAdFailed; any other puts the plain placeholder in the
 * container (onADLoaded, onAdPresent) and after {@link AdNetwork#SPLASH_MILLIS} calls onAdDismissed; a click gives
 * onAdClick and ends the splash with onAdDismissed. destroy() stops it.
 */
public class SplashAd {
    private final Context context;
    private final ViewGroup container;
    private final SplashLpCloseListener listener;
    private final String adPlaceId;
    private AdNetwork.Countdown countdown;
    private boolean destroyed;

    /** The last argument is accepted and not used by the stand-in. */
    public SplashAd(Context context, ViewGroup container, SplashLpCloseListener listener, String adPlaceId,
                    boolean option) {
        this.context = context;
        this.container = container;
        this.listener = listener;
        this.adPlaceId = adPlaceId;
        AdNetwork.post(this::load);
    }

    private void load() {
        if (destroyed) {
            return;
        }
        if (AdNetwork.refuses(adPlaceId) || container == null) {
            listener.onAdFailed(AdNetwork.noAdMessage(adPlaceId));
            return;
        }
        View view = AdNetwork.placeholder(context, v -> {
            listener.onAdClick();
            if (countdown.stop()) {
                listener.onAdDismissed();
            }
        });
        countdown = new AdNetwork.Countdown(view, AdNetwork.SPLASH_MILLIS, null, listener::onAdDismissed);
        listener.onADLoaded();
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdPresent();
        countdown.start();
    }

    public void destroy() {
        destroyed = true;
        if (countdown != null) {
            countdown.stop();
        }
    }
}
