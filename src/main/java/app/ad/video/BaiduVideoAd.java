/*
 * Loads and shows a Baidu rewarded video on top of the feed-ad base, with type 2 and source 3.
 * loadAd and loadNativeAd both swap in the test id when useTestPosId is set and then run
 * checkBeforeLoad. If the load is allowed, they create a RewardVideoAd with a BaiduVideoAdListener
 * over this object and start loading it. loadNativeAd also stores its helper and returns early on
 * newer platforms. showRewardedVideo shows the video only when adReady is true and an ad object
 * exists, and otherwise shows a toast.
 */
package app.ad.video;

import android.app.Activity;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.meizu.play.quickgame.helper.ad.BaseAdHelper;
import com.meizu.play.quickgame.presenter.GameAppPresenter;
import com.meizu.play.quickgame.utils.Utils;
import com.meizu.quickgamead.bean.LimitBean;
import com.meizu.quickgamead.utils.ToastUtils;

import app.common.util.log.LogHelper;
import app.ad.base.FeedAd;
import app.ad.base.QuickGameAd;

public class BaiduVideoAd extends FeedAd {
    private RewardVideoAd rewardVideoAd;
    String posId;
    /**
     * Stored by loadNativeAd; checkBeforeLoad reports through the base adListener instead.
     */
    BaseAdHelper adListener2;
    boolean adReady;
    Activity activity2;

    public BaiduVideoAd(Activity activity, LimitBean limitBean) {
        super(activity, limitBean);
        this.activity2 = activity;
    }

    @Override
    public int getAdSource() {
        return 3;
    }


    @Override
    public void loadAd(String posId) {
        // The test id replaces the argument before the limit checks, so the limits and load
        // records are keyed by the test id.
        if (QuickGameAd.useTestPosId) {
            posId = "TEST_POS_ID_PLACEHOLDER";
        }
        if (checkBeforeLoad(posId)) {
            return;
        }
        LogHelper.log("loadVideoAd posId =", posId, "QuickGameBaiduVideoAdImpl");
        // Keeps the id of the latest allowed load; a rejected load leaves the previous id and ad
        // object in place.
        this.posId = posId;
        rewardVideoAd = new RewardVideoAd(activity2,
                posId,
                new BaiduVideoAdListener(this), false);
        rewardVideoAd.load();
    }

    @Override
    public void showRewardedVideo() {
        Utils.log("QuickGameBaiduVideoAdImpl", "showAd");
        if (adReady && rewardVideoAd != null) {
            rewardVideoAd.show();
        } else {
            // Shown whenever no loaded ad is ready, asking the user to load one successfully
            // first.
            ToastUtils.showToast(activity2,"成功加载广告后再进行广告展示！",1);
        }
    }

    @Override
    public void loadNativeAd(String posId, BaseAdHelper adListener) {
        LogHelper.log("createVideoAd  posId =", posId, "QuickGameBaiduVideoAdImpl");
        // The helper is stored even when the platform check below returns without loading.
        adListener2 = adListener;
        // Only platforms up to version 1063 load the Baidu video ad
        if (GameAppPresenter.getMinPlatFormVersion()
                > 1063) {
            return;
        }
        if (QuickGameAd.useTestPosId) {
            posId = "TEST_POS_ID_PLACEHOLDER";
        }
        if (checkBeforeLoad(posId)) {
            return;
        }
        LogHelper.log("loadVideoAd posId =", posId, "QuickGameBaiduVideoAdImpl");
        this.posId = posId;
        rewardVideoAd = new RewardVideoAd(activity2,
                posId,
                new BaiduVideoAdListener(this), false);
        rewardVideoAd.load();
    }
}
