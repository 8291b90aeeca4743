/*
 * Receives render and interaction events of a loaded banner express ad and passes them to the
 * owning BannerAd, reached through the BannerLoadListener that created this listener. Clicks and
 * shows become reports, and a render failure becomes onError plus an error report. A successful
 * render stores the view, fixes the position, sends the resize and onLoad, and finally sends the
 * load report.
 */
package app.ad.impl;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.meizu.play.quickgame.helper.ad.BannerAdHelper;
import com.meizu.play.quickgame.utils.Utils;

class BannerExpressListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    private static final String TAG = "QuickGameTTBannerAdImpl";

    private final BannerLoadListener loader;

    BannerExpressListener(BannerLoadListener loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClicked(View view, int type) {
        Utils.log(TAG, "onAdClicked");
        loader.bannerAd.reportClick(loader.bannerAd.activity, loader.bannerAd.posId);

    }

    @Override
    public void onAdShow(View view, int type) {
        Utils.log(TAG, "onAdShow mPosId ="+loader.bannerAd.posId);
        loader.bannerAd.reportShown(loader.bannerAd.activity, loader.bannerAd.posId);

    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        Utils.log(TAG, "onRenderFail msg =" + msg + "code =" + code);
        // The error report below is sent even when no listener is set.
        if (loader.bannerAd.adListener != null)
            loader.bannerAd.adListener.onError(code, msg);
        loader.bannerAd.reportAdError(loader.bannerAd.activity, loader.bannerAd.posId);
     }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        Utils.log(TAG, "onRenderSuccess");
        // The view is stored before the callbacks, so a showBanner call made from inside onLoad
        // finds it.
        loader.bannerAd.bannerView = view;
        if (loader.bannerAd.adListener != null) {
            ((BannerAdHelper) loader.bannerAd.adListener).fixPosition(loader.bannerAd.styleInfo);
            // The height again uses width divided by 6.7, this time taken from the raw style width
            // rather than the px2dp value used for the slot; a width of 670 gives 100.
            loader.bannerAd.callBackOnResize(loader.bannerAd.styleInfo.getWidth(), Math.round(((float) loader.bannerAd.styleInfo.getWidth()) / 6.7F));
            loader.bannerAd.adListener.onLoad();
        }
        // The load report is sent after the callbacks and whether or not a listener is set.
        loader.bannerAd.reportLoaded(loader.bannerAd.activity, loader.bannerAd.posId);
    }
}
