/*
 * Relays RewardVideoAD events to the owning GdtRewardVideoAd. Click, expose, load and error events
 * go to the owner's inherited report methods with its activity and posId. Load, close, error and
 * reward are also forwarded to adHelper when one is set. Cache, completion and show events are
 * only logged.
 */
package com.meizu.quickgamead.gdt;

import com.meizu.play.quickgame.utils.Utils;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

class RewardVideoListener implements RewardVideoADListener {
    final GdtRewardVideoAd ad;

    RewardVideoListener(GdtRewardVideoAd ad) {
        this.ad = ad;
    }

    @Override
    public void onADClick() {
        Utils.log("QuickGameGDTVideoAdImpl", "onADClick");
        ad.reportClick(ad.activity,ad.posId);

    }

    @Override
    public void onADClose() {
        Utils.log("QuickGameGDTVideoAdImpl", "onADClose");
        if (ad.adHelper !=null){
            ad.adHelper.onClose();
        }
    }

    @Override
    public void onADExpose() {
        Utils.log("QuickGameGDTVideoAdImpl", "onADExpose");
        ad.reportShown(ad.activity,ad.posId);
    }

    @Override
    public void onADLoad() {
        Utils.log("QuickGameGDTVideoAdImpl", "onADLoad");
        // The flag is set before the helper is told, so a helper that shows the ad at once passes
        // the adLoaded check.
        ad.adLoaded = true;
        if (ad.adHelper != null){
            ad.adHelper.onLoad();
        }
        ad.reportLoaded(ad.activity,ad.posId);
    }

    @Override
    public void onADShow() {
        Utils.log("QuickGameGDTVideoAdImpl", "onADShow");
    }

    @Override
    public void onError(AdError adError) {
        Utils.log("QuickGameGDTVideoAdImpl", "onError");
        if (ad.adHelper != null){
            // Passes the SDK's error code and message through unchanged.
            ad.adHelper.onError(adError.getErrorCode(), adError.getErrorMsg());
        }
        ad.reportAdError(ad.activity,ad.posId);
    }

    @Override
    public void onReward(Map<String, Object> map) {
        Utils.log("QuickGameGDTVideoAdImpl", "onReward");
        if (ad.adHelper != null){
            // The reward event, not the expose event, is what reaches the helper as onShow.
            ad.adHelper.onShow();
        }
    }

    @Override
    public void onVideoCached() {
        Utils.log("QuickGameGDTVideoAdImpl", "onVideoCached");
    }

    @Override
    public void onVideoComplete() {
        Utils.log("QuickGameGDTVideoAdImpl", "onVideoComplete");
    }

}
