package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import standin.AdNetwork;

/**
 * Stand-in for the Pangle ad SDK's express ad (com.bytedance.sdk.openadsdk.TTNativeExpressAd), used for banner,
 * feed and interstitial slots. render() answers on the main looper with the plain placeholder view; the view's
 * click is the ad's click, onAdShow comes when the view is shown. showInteractionExpressAd shows it over the
 * activity and reports onAdDismiss when that is closed.
 */
public class TTNativeExpressAd {
    private static final int INTERACTION_TYPE_PAGE = 0;

    private final Context context;
    private final AdSlot adSlot;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private TTAppDownloadListener downloadListener;
    private int slideIntervalTime;
    private View adView;
    private Dialog dialog;
    private boolean destroyed;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void setSlideIntervalTime(int intervalMillis) {
        this.slideIntervalTime = intervalMillis;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_PAGE;
    }

    public void render() {
        AdNetwork.post(() -> {
            if (destroyed) {
                return;
            }
            final View view = adView();
            if (listener != null) {
                listener.onRenderSuccess(view, adSlot.getExpressViewWidth(), adSlot.getExpressViewHeight());
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        if (destroyed || activity == null || activity.isFinishing()) {
            return;
        }
        dialog = AdNetwork.showOver(activity, adView(), false, null, () -> {
            if (listener instanceof AdInteractionListener && !destroyed) {
                ((AdInteractionListener) listener).onAdDismiss();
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

    private View adView() {
        if (adView == null) {
            adView = AdNetwork.placeholder(context, v -> {
                if (listener != null && !destroyed) {
                    listener.onAdClicked(v, getInteractionType());
                }
            });
            AdNetwork.whenShown(adView, () -> {
                if (listener != null && !destroyed) {
                    listener.onAdShow(adView, getInteractionType());
                }
            });
        }
        return adView;
    }
}
