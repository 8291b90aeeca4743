package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import standin.AdNetwork;

/**
 * Stand-in for the GDT ad SDK's splash ad (com.qq.e.ads.splash.SplashAD). fetchAndShowIn answers on the main
 * looper: a refused slot id (see {@link AdNetwork}) gets onNoAD; any other puts the plain placeholder in the
 * container (onADLoaded, onADPresent, onADExposure) and counts down {@link AdNetwork#SPLASH_MILLIS} with onADTick
 * each second, then onADDismissed; a click gives onADClicked and ends the splash with onADDismissed.
 */
public class SplashAD {
    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private AdNetwork.Countdown countdown;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        AdNetwork.post(() -> {
            if (AdNetwork.refuses(posId)) {
                listener.onNoAD(new AdError(AdNetwork.NO_AD, AdNetwork.noAdMessage(posId)));
                return;
            }
            View view = AdNetwork.placeholder(context, v -> {
                listener.onADClicked();
                if (countdown.stop()) {
                    listener.onADDismissed();
                }
            });
            countdown = new AdNetwork.Countdown(view, AdNetwork.SPLASH_MILLIS, listener::onADTick,
                    listener::onADDismissed);
            listener.onADLoaded(SystemClock.elapsedRealtime() + AdNetwork.EXPIRE_MILLIS);
            container.removeAllViews();
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADPresent();
            listener.onADExposure();
            countdown.start();
        });
    }
}
