package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import standin.AdNetwork;

/**
 * Stand-in for the GDT ad SDK's interstitial (com.qq.e.ads.interstitial2.UnifiedInterstitialAD). loadAD answers on
 * the main looper: a refused slot id (see {@link AdNetwork}) gets onNoAD, any other gets onADReceive. show() puts
 * the plain placeholder over the activity (onADOpened, onADExposure); a click is onADClicked, closing it is
 * onADClosed. The placeholder is a picture, not a video, so onVideoCached never comes.
 */
public class UnifiedInterstitialAD {
    /** Pattern type of a picture ad (the app treats 2 as video). */
    private static final int PATTERN_PICTURE = 1;

    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private VideoOption videoOption;
    private boolean loaded;
    private boolean destroyed;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void loadAD() {
        AdNetwork.post(() -> {
            if (destroyed) {
                return;
            }
            if (AdNetwork.refuses(posId)) {
                listener.onNoAD(new AdError(AdNetwork.NO_AD, AdNetwork.noAdMessage(posId)));
                return;
            }
            loaded = true;
            listener.onADReceive();
        });
    }

    public int getAdPatternType() {
        return PATTERN_PICTURE;
    }

    public void show() {
        if (!loaded || destroyed || activity == null || activity.isFinishing()) {
            return;
        }
        dialog = AdNetwork.showOver(activity, AdNetwork.placeholder(activity, v -> listener.onADClicked()), false,
                () -> {
                    listener.onADOpened();
                    listener.onADExposure();
                }, () -> {
                    if (!destroyed) {
                        listener.onADClosed();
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
