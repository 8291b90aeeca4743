package app.ad.video;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.meizu.play.quickgame.utils.Utils;

/**
 * 百度激励视频事件转给 BaiduVideoAd：下载完成即可展示（adReady），播放完成回调 onShow（发放奖励），
 * 关闭回调 onClose，失败回调 onError 并上报。
 */
class BaiduVideoAdListener implements RewardVideoAd.RewardVideoAdListener {
    private static final String TAG = "QuickGameBaiduVideoAdImpl";
    final BaiduVideoAd ad;

    BaiduVideoAdListener(BaiduVideoAd ad) {
        this.ad = ad;
    }

    @Override
    public void onAdShow() {
        Utils.log(TAG, "onAdShow");
        ad.reportShown(ad.activity2, ad.posId);
    }

    @Override
    public void onAdClick() {
        Utils.log(TAG, "onAdClick");
        ad.reportClick(ad.activity2, ad.posId);
    }

    @Override
    public void onAdClose(float playScale) {
        Utils.log(TAG, "onAdClose playScale =" + playScale);
        ad.adReady = false;
        if (ad.adListener2 != null) {
            ad.adListener2.onClose();
        }
    }

    @Override
    public void onAdFailed(String reason) {
        Utils.log(TAG, "onAdFailed reason =" + reason);
        ad.adReady = false;
        if (ad.adListener2 != null) {
            ad.adListener2.onError(-1, reason);
        }
        ad.reportAdError(ad.activity2, ad.posId);
    }

    @Override
    public void playCompletion() {
        Utils.log(TAG, "playCompletion");
        if (ad.adListener2 != null) {
            ad.adListener2.onShow();
        }
    }

    @Override
    public void onVideoDownloadSuccess() {
        Utils.log(TAG, "onVideoDownloadSuccess");
        ad.adReady = true;
        if (ad.adListener2 != null) {
            ad.adListener2.onLoad();
        }
        ad.reportLoaded(ad.activity2, ad.posId);
    }

    @Override
    public void onVideoDownloadFailed() {
        onAdFailed("video download failed");
    }
}
