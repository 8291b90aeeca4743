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

        // onLoad runs before rewardVideoAd is assigned, so a show made from inside onLoad still
        // sees the previous ad or null.
        if (loader.callback != null)
            loader.callback.onLoad();
        loader.rewardVideoAd = ad;
        // The interaction listener is attached before the game can show the new ad.
        loader.rewardVideoAd.setRewardAdInteractionListener(new RewardVideoInteractionListener(RewardVideoLoadListener.this));

    }

    @Override
    public void onRewardVideoCached() {
        Utils.log(TAG, "rewardVideoAd video cached");
    }


}
