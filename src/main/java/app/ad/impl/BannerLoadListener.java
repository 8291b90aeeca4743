/*
 * Handles the result of a banner load. An error is forwarded to the game's listener. A success
 * takes the first returned ad, attaches BannerExpressListener and BannerDislikeListener, and
 * starts render; the render outcome then arrives in BannerExpressListener.
 */
package app.ad.impl;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.meizu.play.quickgame.utils.Utils;

import java.util.List;

class BannerLoadListener implements TTAdNative.NativeExpressAdListener {
    private static final String TAG = "QuickGameTTBannerAdImpl";

    final BannerAd bannerAd;

    BannerLoadListener(BannerAd banner) {
        this.bannerAd = banner;
    }

    @Override
    public void onError(int code, String msg) {
        Utils.log(TAG, "loadBannerAd msg=" + msg);

        // The error report is sent only when a listener is set.
        if (bannerAd.adListener != null) {
            bannerAd.adListener.onError(code, msg);
            bannerAd.reportAdError(bannerAd.activity, bannerAd.posId);
        }

    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ttBannerAd) {
        Utils.log(TAG, "onBannerAdLoad ttBannerAd=" + ttBannerAd);
        // A null or empty list is only logged: the listener gets neither onLoad nor onError.
        if (ttBannerAd == null || ttBannerAd.size() == 0) {
            Utils.logE(TAG, "onBannerAdLoad Error ads.size() == 0");
            return;
        }
        // Only the first ad is used; any others in the list are dropped.
        bannerAd.expressAd = ttBannerAd.get(0);
        // Slide interval of 30 * 1000 = 30000 ms.
        bannerAd.expressAd.setSlideIntervalTime(30*1000);
        bannerAd.expressAd.setExpressInteractionListener(
                new BannerExpressListener(BannerLoadListener.this));
        bannerAd.expressAd.setDislikeCallback(bannerAd.activity, new BannerDislikeListener(bannerAd));
        bannerAd.expressAd.render();
    }

}
