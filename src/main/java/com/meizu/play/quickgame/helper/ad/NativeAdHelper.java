/*
 * Turns native-ad requests arriving as NativeAdEvent messages into calls on the ad object from
 * getMobgiAd(), and sends that object's results back to the game's JavaScript. onEvent picks the
 * operation by the event's action string. createNativeAd passes this helper as the callback, so
 * load results come back through onAdEvent and onError and go to the game as the
 * "nativeAdvertiseLoad" and "nativeAdvertiseError" calls. Every operation first checks that
 * getMobgiAd() is non-null; if it is null, it logs and does nothing.
 */
package com.meizu.play.quickgame.helper.ad;

import com.meizu.play.quickgame.GameJsBridge;
import com.meizu.play.quickgame.activity.AppActivity;
import com.meizu.play.quickgame.imageload.NativeAdEvent;
import com.meizu.play.quickgame.utils.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NativeAdHelper extends BaseAdHelper {
    private static final String TAG = "NativeAdHelper";
    private final AppActivity appActivity;

    /**
     * 加载失败
     */
    @Override
    public void onError(int code, String msg) {
        Utils.log(TAG, "onError: " + "code =" + code + "msg =" + msg);
        // The error code and message are packed by buildErrorJson before they reach the game.
        GameJsBridge.callJs(appActivity, "nativeAdvertiseError", buildErrorJson(code, msg), 1);
    }

    /**
     * 加载成功
     */
    @Override
    public void onAdEvent(String data) {
        Utils.log(TAG, "onLoad");
        GameJsBridge.callJs(appActivity, "nativeAdvertiseLoad", data, 1);
    }

    public NativeAdHelper(final AppActivity appActivity) {
        super(appActivity);
        this.appActivity = appActivity;
    }

    /**
     * Runs on the main thread, so the ad calls below are made from there. Actions not listed fall
     * through to default and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NativeAdEvent nativeAdEvent) {
        Utils.log(TAG, "onEvent: nativeAdEvent = " + nativeAdEvent.getAction());
        switch (nativeAdEvent.getAction()) {
            case "createNativeAdvertise":
                // The event's position id is mapped with getRealId before use; the report cases
                // below instead use getAdId() as given.
                String realCodePosId = getRealId(nativeAdEvent.getCodePosId());
                createNativeAd(realCodePosId);
                break;

            case "nativeAdvertiseLoad":
                String realCodePosId2 = getRealId(nativeAdEvent.getCodePosId());
                if (getMobgiAd() == null) {
                    Utils.logE(TAG, "getQuickGameMobgiAd is null");
                    return;
                }
                getMobgiAd().loadAd(realCodePosId2);
                break;

            case "nativeAdvertiseDestroy":
                if (getMobgiAd() == null) {
                    Utils.logE(TAG, "getQuickGameMobgiAd is null");
                    return;
                }
                getMobgiAd().destroyAd();
                break;

            case "nativeAdvertiseReportShow":
                // Show and click reports are keyed by the specific ad id, not by the position id.
                String realCodePosId7 = nativeAdEvent.getAdId();
                if (getMobgiAd() == null) {
                    Utils.logE(TAG, "getQuickGameMobgiAd is null");
                    return;
                }
                getMobgiAd().reportShow(realCodePosId7);
                break;

            case "nativeAdvertiseReportClick":
                String realCodePosId8 = nativeAdEvent.getAdId();
                if (getMobgiAd() == null) {
                    Utils.logE(TAG, "getQuickGameMobgiAd is null");
                    return;
                }
                getMobgiAd().reportClick(realCodePosId8);
                break;
            default:
                break;

        }
    }

    public void createNativeAd(String adUnitId) {
        if (getMobgiAd() == null) {
            Utils.logE(TAG, "getQuickGameMobgiAd is null");
            return;
        }
        getMobgiAd().loadNativeAd(adUnitId, this);
    }

}
