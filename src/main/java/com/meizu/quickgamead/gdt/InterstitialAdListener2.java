/*
 * Passes the GDT interstitial's SDK events to the owning InterstitialAdImpl. Receive, error and
 * close go to the owner's callback when one is set. Receive, error, exposure and click are also
 * reported with the owner's activity and position id.
 */
package com.meizu.quickgamead.gdt;

import com.meizu.play.quickgame.utils.Utils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

class InterstitialAdListener2 implements UnifiedInterstitialADListener {
    final InterstitialAdImpl owner;

    @Override
    public void onVideoCached() {
    }

    InterstitialAdListener2(InterstitialAdImpl interstitial) {
        this.owner = interstitial;
    }

    @Override
    public void onADReceive() {
        Utils.log("QuickGameGDTInterationImpl", "onADReceive");
        // Unlike the banner listener there is no loading flag, so every receive reaches the
        // callback and is reported.
        if (this.owner.callback != null) {
            this.owner.callback.onLoad();
        }
        // The load is reported when the ad is received; the show when it is shown.
        this.owner.reportLoaded(this.owner.activity, this.owner.posId);
    }

    @Override
    public void onNoAD(AdError adError) {
        if (this.owner.callback != null) {
            this.owner.callback.onError(adError.getErrorCode(), adError.getErrorMsg());
        }
        this.owner.reportAdError(this.owner.activity, this.owner.posId);
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onADExposure() {
        Utils.log("QuickGameGDTInterationImpl", "onADExposure");
        this.owner.reportShown(this.owner.activity, this.owner.posId);
    }

    @Override
    public void onADClicked() {
        Utils.log("QuickGameGDTInterationImpl", "onADClicked");
        this.owner.reportClick(this.owner.activity, this.owner.posId);
    }

    @Override
    public void onADLeftApplication() {
    }

    /**
     * The SDK object is not destroyed on close. The owner keeps it for reuse by a later load with
     * the same id.
     */
    @Override
    public void onADClosed() {
        Utils.log("QuickGameGDTInterationImpl", "onADClosed");
        if (this.owner.callback != null) {
            this.owner.callback.onClose();
        }
    }
}
