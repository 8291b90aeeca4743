package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.view.View;

import standin.AdNetwork;

/**
 * Stand-in for the GDT ad SDK's express ad (com.qq.e.ads.nativ.express2.NativeExpressADData2). render() answers on
 * the main looper with onRenderSuccess, after which getAdView() gives the plain placeholder view; onExposed comes
 * when it is shown, onClick on a click.
 */
public class NativeExpressADData2 {
    private final Context context;
    private AdEventListener adEventListener;
    private MediaEventListener mediaListener;
    private View adView;
    private boolean destroyed;

    NativeExpressADData2(Context context) {
        this.context = context;
    }

    /** The stand-in serves no bid data, so the level is empty. */
    public String getECPMLevel() {
        return "";
    }

    /** The placeholder is not a video. */
    public int getVideoDuration() {
        return 0;
    }

    public void setAdEventListener(AdEventListener listener) {
        this.adEventListener = listener;
    }

    public void setMediaListener(MediaEventListener listener) {
        this.mediaListener = listener;
    }

    public void render() {
        AdNetwork.post(() -> {
            if (destroyed) {
                return;
            }
            adView = AdNetwork.placeholder(context, v -> {
                if (adEventListener != null && !destroyed) {
                    adEventListener.onClick();
                }
            });
            final View shown = adView;
            AdNetwork.whenShown(shown, () -> {
                if (adEventListener != null && !destroyed) {
                    adEventListener.onExposed();
                }
            });
            if (adEventListener != null) {
                adEventListener.onRenderSuccess();
            }
        });
    }

    public View getAdView() {
        return adView;
    }

    public void destroy() {
        destroyed = true;
        adView = null;
    }
}
