package com.baidu.mobads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import standin.AdNetwork;

/**
 * Stand-in for the Baidu Mobads interstitial (com.baidu.mobads.InterstitialAd). loadAd answers on the main looper:
 * a refused ad place id (see {@link AdNetwork}) gets onAdFailed, any other onAdReady. showAd puts the plain
 * placeholder over the activity (onAdPresent); a click is onAdClick, closing it is onAdDismissed.
 */
public class InterstitialAd {
    private final Context context;
    private final String adPlaceId;
    private InterstitialAdListener listener;
    private boolean ready;
    private boolean loading;
    private boolean destroyed;
    private Dialog dialog;

    public InterstitialAd(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (loading || ready) {
            return;
        }
        loading = true;
        AdNetwork.post(() -> {
            loading = false;
            if (destroyed || listener == null) {
                return;
            }
            if (AdNetwork.refuses(adPlaceId)) {
                listener.onAdFailed(AdNetwork.noAdMessage(adPlaceId));
                return;
            }
            ready = true;
            listener.onAdReady();
        });
    }

    public void showAd(Activity activity) {
        if (!ready || destroyed || activity == null || activity.isFinishing() || dialog != null) {
            return;
        }
        dialog = AdNetwork.showOver(activity, AdNetwork.placeholder(activity, v -> {
            if (listener != null) {
                listener.onAdClick(InterstitialAd.this);
            }
        }), false, () -> {
            if (listener != null) {
                listener.onAdPresent();
            }
        }, () -> {
            dialog = null;
            ready = false;
            if (listener != null && !destroyed) {
                listener.onAdDismissed();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
