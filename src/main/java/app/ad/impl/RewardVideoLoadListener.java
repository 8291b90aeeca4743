package app.ad.impl;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.meizu.play.quickgame.utils.Utils;

/**
 * Handles the result of one reward video load request for the owning RewardVideoAd.
 */
class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {
    private static final String TAG = "QuickGameTTVideoAdImpl";

    final RewardVideoAd loader;

    RewardVideoLoadListener(RewardVideoAd ad) {
        this.loader = ad;
    }

    @Override
    public void onError(int code, String message) {
        Utils.log(TAG, message);
        if (loader.callback != null)
            loader.callback.onError(code, message);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        Utils.log(TAG, "rewardVideoAd loaded ad =" + ad);
        // The load report is sent on load, before any playback.
        loader.reportLoaded(loader.activity, loader.posId);

        loader.rewardVideoAd = ad;
        // The new ad and its interaction listener are in place before onLoad, so a show made from
        // inside onLoad plays this ad.
        loader.rewardVideoAd.setRewardAdInteractionListener(new RewardVideoInteractionListener(RewardVideoLoadListener.this));
        if (loader.callback != null)
            loader.callback.onLoad();

    }

    @Override
    public void onRewardVideoCached() {
        Utils.log(TAG, "rewardVideoAd video cached");
    }


}
