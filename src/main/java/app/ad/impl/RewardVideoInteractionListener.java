/*
 * Turns playback events of a rewarded video into reports and callbacks on its RewardVideoAd,
 * reached through the RewardVideoLoadListener that attached this listener. A show or a bar click
 * becomes a report, and closing becomes onClose. A video error becomes onError plus an error
 * report, and reward verification becomes onShow.
 */
package app.ad.impl;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.meizu.play.quickgame.utils.Utils;

class RewardVideoInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    private static final String TAG = "QuickGameTTVideoAdImpl";

    private final RewardVideoLoadListener rewardAd;

    RewardVideoInteractionListener(RewardVideoLoadListener rewardAd) {
        this.rewardAd = rewardAd;
    }

    @Override
    public void onAdShow() {
        Utils.log(TAG, "rewardVideoAd onAdShow");
        rewardAd.loader.reportShown(rewardAd.loader.activity, rewardAd.loader.posId);
    }

    @Override
    public void onAdVideoBarClick() {
        Utils.log(TAG, "rewardVideoAd onAdVideoBarClick");
        rewardAd.loader.reportClick(rewardAd.loader.activity, rewardAd.loader.posId);
    }

    @Override
    public void onAdClose() {
        Utils.log(TAG, "rewardVideoAd onAdClose");
        if (rewardAd.loader.callback != null)
            rewardAd.loader.callback.onClose();
    }

    @Override
    public void onVideoComplete() {
        Utils.log(TAG, "rewardVideoAd onVideoComplete");
    }

    @Override
    public void onVideoError() {
            // The code is fixed at -1, and the error report is sent even when no callback is set.
            if (rewardAd.loader.callback != null)
                rewardAd.loader.callback.onError(-1, "onVideoError");
        rewardAd.loader.reportAdError(rewardAd.loader.activity, rewardAd.loader.posId);
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
        Utils.log(TAG, "onRewardVerify");
        if (rewardAd.loader.callback != null)
            rewardAd.loader.callback.onShow();
    }

    @Override
    public void onSkippedVideo() {

    }

}
