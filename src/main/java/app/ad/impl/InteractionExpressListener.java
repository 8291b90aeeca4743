/*
 * Passes render and interaction events of a loaded interaction express ad back to its
 * InteractionAd, through the InteractionLoadListener that created this listener. Dismissal becomes
 * onClose, shows and clicks become reports, and a render failure becomes onError.
 */
package app.ad.impl;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.meizu.play.quickgame.utils.Utils;

class InteractionExpressListener implements TTNativeExpressAd.AdInteractionListener {
    private static final String TAG = "QuickGameTTInterationAdImpl";

    private final InteractionLoadListener loader;

    InteractionExpressListener(InteractionLoadListener loader) {
        this.loader = loader;
    }

    @Override
    public void onAdDismiss() {
        Utils.log(TAG, "onAdDismiss");
        // No report is sent on dismissal, only the callback.
        if (loader.interactionAd.callback != null)
            loader.interactionAd.callback.onClose();
    }

    @Override
    public void onAdClicked(View view, int type) {
        Utils.log(TAG, "onAdClicked");
        loader.interactionAd.reportClick(loader.interactionAd.activity, loader.interactionAd.posId);
    }

    @Override
    public void onAdShow(View view, int type) {
        Utils.log(TAG, "onAdShow");
        loader.interactionAd.reportShown(loader.interactionAd.activity, loader.interactionAd.posId);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        Utils.log(TAG, "onRenderFail msg =" + msg + " code =" + code);
        // Unlike the banner, a render failure sends no error report, only the callback.
        if (loader.interactionAd.callback != null)
            loader.interactionAd.callback.onError(code, msg);

    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Nothing is sent here, because onLoad and the load report already went out when
        // render was requested.
        Utils.log(TAG, "onRenderSuccess");

    }

}
