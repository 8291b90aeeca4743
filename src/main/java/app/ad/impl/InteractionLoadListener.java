/*
 * Handles the result of an interaction ad load. An error goes to the callback. A success takes the
 * first ad, attaches InteractionExpressListener, starts render, and announces the load at once.
 */
package app.ad.impl;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.meizu.play.quickgame.utils.Utils;

import java.util.List;

class InteractionLoadListener implements TTAdNative.NativeExpressAdListener {
    private static final String TAG = "QuickGameTTInterationAdImpl";

    final InteractionAd interactionAd;

    InteractionLoadListener(InteractionAd interaction) {
        this.interactionAd = interaction;
    }

    @Override
    public void onError(int code, String msg) {
        Utils.log(TAG, "onError msg=" + msg);
        // A failed load sends no error report, only the callback.
        if (interactionAd.callback != null)
            interactionAd.callback.onError(code, msg);

    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        Utils.log(TAG, "onNativeExpressAdLoad");
        // A null or empty list becomes onError with code -1, whereas the banner only logs this
        // case.
        if (ads == null || ads.size() <= 0) {
            if (interactionAd.callback != null)
                interactionAd.callback.onError(-1, "ads is null");
            Utils.logE(TAG, "ads is null");
            return;
        }
        // Only the first ad is kept; any others are dropped.
        interactionAd.expressAd = ads.get(0);
        interactionAd.expressAd.setExpressInteractionListener(new InteractionExpressListener(InteractionLoadListener.this));
        interactionAd.expressAd.render();
        // onLoad and the load report do not wait for the render result, so a later render
        // failure can still call onError after onLoad.
        if (interactionAd.callback != null)
            interactionAd.callback.onLoad();
        interactionAd.reportLoaded(interactionAd.activity, interactionAd.posId);
    }
}
