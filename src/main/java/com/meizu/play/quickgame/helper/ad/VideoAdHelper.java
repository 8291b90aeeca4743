/*
 * Drives rewarded-video ads. It receives VideoAdEvent actions from the game, forwards them to the
 * ad object from getMobgiAd(), and turns the ad callbacks into JavaScript calls named
 * "videoAdvertise…". The usual order is create or load first, then show; showVideoAd plays
 * whatever the ad object has loaded. When the ad finishes, onShow tells the game to grant the
 * reward. When the ad closes, onClose brings the game activity back to the front and reports the
 * close. As in the native helper, a null ad object only produces a log entry.
 */
package com.meizu.play.quickgame.helper.ad;

import android.content.Intent;

import com.meizu.play.quickgame.GameJsBridge;
import com.meizu.play.quickgame.activity.AppActivity;
import com.meizu.play.quickgame.imageload.VideoAdEvent;
import com.meizu.play.quickgame.utils.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoAdHelper extends BaseAdHelper {
    private static final String TAG = "VideoAdHelper";
    private final AppActivity appActivity;

    public VideoAdHelper(final AppActivity appActivity) {
        super(appActivity);
        this.appActivity = appActivity;
    }


    /**
     * 关闭广告页面并且告知游戏
     */
    @Override
    public void onClose() {
        Utils.log(TAG, "onClose");
        Utils.log(TAG, "moveAppActivityToFront");

        if (appActivity == null) {
            Utils.logE(TAG, "Error moveAppActivityToFront mAppActivity is null");
        } else {
            Intent intent = appActivity.getIntent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            appActivity.startActivity(intent);
        }
        GameJsBridge.callJs(appActivity, "videoAdvertiseClose", "", 1);
    }


    /**
     * 加载失败
     */
    @Override
    public void onError(int code, String msg) {
        Utils.log(TAG, "onError: " + "code =" + code + "msg =" + msg);
        GameJsBridge.callJs(appActivity, "videoAdvertiseError", buildErrorJson(code, msg), 1);
    }


    /**
     * 加载成功
     */
    @Override
    public void onLoad() {
        Utils.log(TAG, "onLoad");
        GameJsBridge.callJs(appActivity, "videoAdvertiseLoad", "", 1);
    }


    /**
     * 视频播放完成，发放奖励
     */
    @Override
    public void onShow() {
        Utils.log(TAG, "onReward");
        GameJsBridge.callJs(appActivity, "videoAdvertiseRewarded", "", 1);
    }

    /**
     * The three actions map one-to-one to create, load and show; every position id passes through
     * getRealId first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoAdEvent videoAdEvent) {
        Utils.log(TAG, "onEvent: videoAdEvent = " + videoAdEvent.getAction());
        switch (videoAdEvent.getAction()) {
            case "createRewardedVideoAd":
                String realCodePosId = getRealId(videoAdEvent.getCodePosId());
                createRewardedVideoAd(realCodePosId);
                break;
            case "videoAdvertiseLoad":
                String realCodePosId2 = getRealId(videoAdEvent.getCodePosId());
                loadVideoAd(realCodePosId2);
                break;
            case "videoAdvertiseShow":
                String realCodePosId3 = getRealId(videoAdEvent.getCodePosId());
                showVideoAd(realCodePosId3);
                break;
            default:
                break;
        }
    }

    public void createRewardedVideoAd(String adUnitId) {
        if (getMobgiAd() == null) {
            Utils.logE(TAG, "getQuickGameMobgiAd is null");
            return;
        }
        getMobgiAd().loadNativeAd(adUnitId, this);
    }

    public void loadVideoAd(String testCodeId) {
        if (getMobgiAd() == null) {
            Utils.logE(TAG, "getQuickGameMobgiAd is null");
            return;
        }
        getMobgiAd().loadAd(testCodeId);
    }

    /**
     * The id argument is not passed on, because showRewardedVideo takes no id and plays the ad
     * that is already loaded.
     */
    public void showVideoAd(String testCodeId) {
        if (getMobgiAd() == null) {
            Utils.logE(TAG, "getQuickGameMobgiAd is null");
            return;
        }
        getMobgiAd().showRewardedVideo();
    }

}
