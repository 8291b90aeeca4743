/*
 * Handles interaction ("insert") ads. InsertAdEvent actions create, load or show the ad through
 * the ad object from BaseAdHelper, with ids translated through getRealId. Load, error and close
 * callbacks go back to the game through GameJsBridge.sendToGame as insertAdvertise* events.
 */
package com.meizu.play.quickgame.helper.ad;

import com.meizu.play.quickgame.GameJsBridge;
import com.meizu.play.quickgame.activity.AppActivity;
import com.meizu.play.quickgame.imageload.InsertAdEvent;
import com.meizu.play.quickgame.utils.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InteractionAdHelper extends BaseAdHelper {

    private static final String TAG = "InteractionAdHelper";

    private final AppActivity activity;

    public InteractionAdHelper(AppActivity activity) {
        super(activity);
        this.activity = activity;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InsertAdEvent interactionAdEvent) {
        Utils.log("InteractionAdHelper", "onEvent: interactionAdEvent = " + interactionAdEvent.getAction());
        // Unknown actions are ignored, and each handled action checks for a bound ad object before
        // acting.
        switch (interactionAdEvent.getAction()) {
            case "createInsertAd":
                createAd(getRealId(interactionAdEvent.getAdId()));
                break;
            case "insertAdvertiseLoad":
                loadAd(getRealId(interactionAdEvent.getAdId()));
                break;
            case "insertAdvertiseShow":
                showAd(getRealId(interactionAdEvent.getAdId()));
                break;
            default:
                break;
        }
    }


    public void createAd(String id) {
        if (getMobgiAd() == null) {
            Utils.logE(TAG, "getQuickGameMobgiAd is null");
            return;
        }
        // Passes this helper as the listener, so results reach onLoad, onError and onClose below.
        getMobgiAd().loadNativeAd(id, this);
    }

    public void loadAd(String id) {
        if (getMobgiAd() == null) {
            Utils.logE(TAG, "getQuickGameMobgiAd is null");
            return;
        }
        // Results of this load arrive through the listener that setMobgiAd registered.
        getMobgiAd().loadAd(id);
    }

    public void showAd(String id) {

        if (getMobgiAd() == null) {
            Utils.logE(TAG, "getQuickGameMobgiAd is null");
            return;
        }
        // Calls showRewardedVideo on the ad object without passing an id.
        getMobgiAd().showRewardedVideo();
    }

    @Override
    public void onLoad() {
        Utils.log(TAG, "onLoad");
        // Sent with an empty payload.
        GameJsBridge.sendToGame(activity, "insertAdvertiseLoad", "", 1);
    }

    @Override
    public void onError(int adCode, String msg) {
        Utils.log(TAG, "onError: code =" + adCode + "msg =" + msg);
        // The error JSON's key names depend on the platform version, as buildErrorJson decides.
        GameJsBridge.sendToGame(activity, "insertAdvertiseError", buildErrorJson(adCode, msg), 1);
    }

    @Override
    public void onClose() {
        Utils.log(TAG, "onClose");
        GameJsBridge.sendToGame(activity, "insertAdvertiseClose", "", 1);
    }
}
