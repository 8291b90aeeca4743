/*
 * Receives the GDT banner's SDK events for one BannerAdImpl and turns them into calls on that
 * impl's callback and report methods. Load results reach the callback only while the impl's
 * loading flag is set, and the flag is cleared when they do. Exposure, click and error are
 * reported on every event, and a close destroys the banner.
 */
package com.meizu.quickgamead.gdt;

import com.meizu.play.quickgame.utils.Utils;
import com.meizu.quickgamead.utils.ToastUtils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

import java.util.Locale;

import app.common.util.log.LogHelper;
import com.meizu.play.quickgame.helper.ad.BannerAdHelper;

class BannerAdListener implements UnifiedBannerADListener {
    final BannerAdImpl bannerAd;

    BannerAdListener(BannerAdImpl bannerAd2) {
        this.bannerAd = bannerAd2;
    }

    @Override
    public void onNoAD(AdError adError) {
        String msg = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", new Object[]{Integer.valueOf(adError.getErrorCode()), adError.getErrorMsg()});
        Utils.log("QuickGameGDTBannerAdImpl", LogHelper.joinMessage("onNoAD  adError msg=", msg, "mIsLoad =").append(this.bannerAd.loading).toString());
        ToastUtils.showToast(this.bannerAd.activity, msg, 1);
        // loading is cleared only in this branch, so if no callback is set it stays true after an
        // error.
        if (this.bannerAd.callback != null && this.bannerAd.loading) {
            this.bannerAd.callback.onError(adError.getErrorCode(), adError.getErrorMsg());
            this.bannerAd.loading = false;
        }
        // Runs for every no-ad event, whether or not a load was pending.
        this.bannerAd.reportAdError(this.bannerAd.activity, this.bannerAd.posId);
    }

    @Override
    public void onADReceive() {
        Utils.log("QuickGameGDTBannerAdImpl", LogHelper.newBuilder("onADReceive mIsLoad =").append(this.bannerAd.loading).toString());
        if (this.bannerAd.callback != null && this.bannerAd.loading) {
            ((BannerAdHelper) this.bannerAd.adListener).fixPosition(this.bannerAd.styleInfo);
            // The height follows a 6.4 to 1 ratio from the style width: a width of 640 gives
            // round(640 / 6.4) = 100.
            this.bannerAd.notifyResize(this.bannerAd.styleInfo.getWidth(), Math.round(((float) this.bannerAd.styleInfo.getWidth()) / 6.4f));
            this.bannerAd.callback.onLoad();
            this.bannerAd.loading = false;
            // The load is reported only for the receive that answers a load. Later receives find
            // loading false and do nothing.
            this.bannerAd.reportLoaded(this.bannerAd.activity, this.bannerAd.posId);
        }
    }

    @Override
    public void onADExposure() {
        Utils.log("QuickGameGDTBannerAdImpl", "onADExposure");
        this.bannerAd.reportShown(this.bannerAd.activity, this.bannerAd.posId);
    }

    @Override
    public void onADClosed() {
        Utils.log("QuickGameGDTBannerAdImpl", "onADClosed");
        if (this.bannerAd.callback != null) {
            this.bannerAd.callback.onClose();
        }
        // After the callback hears of the close, the view is destroyed and bannerView is cleared,
        // so showBanner shows nothing until the next loadBanner.
        this.bannerAd.closeBanner();
    }

    @Override
    public void onADClicked() {
        Utils.log("QuickGameGDTBannerAdImpl", "onADClicked");
        this.bannerAd.reportClick(this.bannerAd.activity, this.bannerAd.posId);
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADOpenOverlay() {
    }

    @Override
    public void onADCloseOverlay() {
    }
}
