/*
 * Wraps an SDK reward video (RewardVideoAD) behind the FeedAd interface. A load call builds a
 * fresh RewardVideoAD whose RewardVideoListener points back at this object. The listener reads the
 * package-visible fields activity, posId and adHelper, and sets adLoaded when the SDK finishes
 * loading. showRewardedVideo plays the video only after that flag is set, so a load must come
 * first. Playback also requires that the ad was never shown and is more than a second from expiry;
 * otherwise a long toast explains why nothing played.
 */
package com.meizu.quickgamead.gdt;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.Toast;

import com.meizu.play.quickgame.presenter.GameAppPresenter;
import com.meizu.play.quickgame.utils.Utils;
import com.meizu.play.quickgame.helper.ad.BaseAdHelper;
import com.meizu.quickgamead.bean.LimitBean;
import com.meizu.quickgamead.utils.ToastUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import app.ad.base.QuickGameAd;
import app.ad.base.FeedAd;
import app.common.util.log.LogHelper;

/**
 * 快游戏广点通激励视频广告
 */

public class GdtRewardVideoAd extends FeedAd {
    /**
     * Replaced by a new instance on every load that passes checkBeforeLoad, so show always acts on
     * the latest request.
     */
    private RewardVideoAD rewardVideoAD;
    /**
     * Set true only by RewardVideoListener.onADLoad; it is the first gate checked in
     * showRewardedVideo.
     */
    boolean adLoaded;
    String posId;
    /**
     * Receives close, load, error and reward events from the listener. It is set only by
     * loadNativeAd, so it can stay null when loadAd is used; the listener checks for null before
     * each use.
     */
    BaseAdHelper adHelper;

    Activity activity;

    public GdtRewardVideoAd(Activity activity, LimitBean mLimitBean) {
        super(activity, mLimitBean);
        this.activity = activity;

    }

    @Override
    public int getAdSource() {
        // Fixed source identifier for this implementation, returned unchanged on every call.
        return 1;
    }
    @Override
    public void loadNativeAd(String id, BaseAdHelper helper) {
        LogHelper.log("createVideoAd  posId =", id, "QuickGameGDTVideoAdImpl");
        // Stored before the version check, so the helper is kept even when no request is made.
        adHelper = helper;
        int minAbi = GameAppPresenter.getMinPlatFormVersion();
        // A request is made only when the platform minimum version is 1063 or lower; above that
        // this method only records the helper.
        if (minAbi <= 1063) {
            // 适配老的平台版本
            String appId = "GDT_APP_ID";
            // Test mode replaces both the app id and the caller's position id.
            if (QuickGameAd.useTestPosId) {
                appId = "GDT_TEST_APP_ID";
                id = "GDT_TEST_POS_ID";
            }
            // A true result from the inherited checkBeforeLoad aborts the load before posId
            // changes, so earlier reports keep the previous id.
            if (checkBeforeLoad(id)) {
                return;
            }
            LogHelper.log("loadVideoAd posId =", id, "QuickGameGDTVideoAdImpl");
            // Set before the SDK object is created, so every listener report carries this id.
            posId = id;
            rewardVideoAD = new RewardVideoAD(activity, appId, id, new RewardVideoListener(this));
            rewardVideoAD.loadAD();
        }
    }

    @Override
    public void showRewardedVideo() {
        Utils.log("QuickGameGDTVideoAdImpl", "showAd");
        String tips = "";
        if (adLoaded && rewardVideoAD != null) {
            if (!rewardVideoAD.hasShown()) {
                long delta = 1000;// 距过期至少留 1 秒
                // Example: with an expire timestamp of 50000 ms, the ad plays at an elapsed time
                // of 48999 but not at 49000, because 49000 is not below 50000 - 1000.
                if (SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - delta)) {
                    // 当前广告数据还没有过期
                    rewardVideoAD.showAD();
                } else {
                    tips = "激励视频广告已过期，请再次请求广告后进行广告展示！";
                }
            } else {
                tips = "此条广告已经展示过，请再次请求广告后进行广告展示！";
            }
        } else {
            tips = "成功加载广告后再进行广告展示！";
        }
        // Only the failure branches set tips; a successful showAD leaves it empty, so no toast
        // appears.
        if (!tips.equals("")) {
            ToastUtils.showToast(activity, tips, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void loadAd(String id) {
        String appId = "GDT_APP_ID";
        if (QuickGameAd.useTestPosId) {
            appId = "GDT_TEST_APP_ID";
            id = "GDT_TEST_POS_ID";
        }
        if (checkBeforeLoad(id)) {
            return;
        }
        LogHelper.log("loadVideoAd posId =", id, "QuickGameGDTVideoAdImpl");
        posId = id;
        rewardVideoAD = new RewardVideoAD(activity, appId, id, new RewardVideoListener(this));

        rewardVideoAD.loadAD();
    }



}
