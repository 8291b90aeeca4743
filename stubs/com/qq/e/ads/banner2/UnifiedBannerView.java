package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import standin.AdNetwork;

/**
 * Stand-in for the GDT ad SDK's banner view (com.qq.e.ads.banner2.UnifiedBannerView). loadAD answers on the main
 * looper: a refused slot id (see {@link AdNetwork}) gets onNoAD, any other puts the plain placeholder in this view
 * and gets onADReceive; onADExposure comes when the banner is shown, onADClicked on a click.
 */
public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private int refreshSeconds;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /** The stand-in keeps the interval; it serves one placeholder and does not rotate it. */
    public void setRefresh(int seconds) {
        this.refreshSeconds = seconds;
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
            removeAllViews();
            addView(AdNetwork.placeholder(getContext(), v -> {
                if (!destroyed) {
                    listener.onADClicked();
                }
            }), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            AdNetwork.whenShown(this, () -> {
                if (!destroyed) {
                    listener.onADExposure();
                }
            });
            listener.onADReceive();
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
