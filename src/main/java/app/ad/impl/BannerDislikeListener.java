/*
 * Handles the dislike dialog of a banner express ad. Choosing any option tears down the whole
 * banner through BannerAd.destroyAd, which also fires onClose. Showing or cancelling the dialog
 * does nothing.
 */
package app.ad.impl;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.meizu.play.quickgame.utils.Utils;

class BannerDislikeListener implements TTAdDislike.DislikeInteractionCallback {
    private static final String TAG = "QuickGameTTBannerAdImpl";

    private final BannerAd bannerAd;

    BannerDislikeListener(BannerAd banner) {
        this.bannerAd = banner;
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        Utils.log(TAG, "DislikeCallback onSelected");
        bannerAd.destroyAd();
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onCancel() {

    }
}
