/*
 * Drives banner ads on the game's request. BannerAdEvent actions map to create, show, hide,
 * destroy or attach-to-container calls on the ad object from BaseAdHelper, with game-side ids
 * translated through getRealId. Ad callbacks go back to the game through GameJsBridge.sendToGame
 * as bannerAdvertise* events with JSON payloads. showAd places a banner view in the container, and
 * fixPosition clamps a style's size and position to the screen.
 */
package com.meizu.play.quickgame.helper.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.common.util.log.LogHelper;

import app.ad.base.QuickGameAd;

import com.meizu.play.quickgame.GameJsBridge;
import com.meizu.play.quickgame.activity.AppActivity;
import com.meizu.play.quickgame.bean.BannerStyleInfo;
import com.meizu.play.quickgame.imageload.BannerAdEvent;
import com.meizu.play.quickgame.utils.DeviceDateUtils;
import com.meizu.play.quickgame.utils.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerAdHelper extends BaseAdHelper {
    private static final String TAG = "BannerAdHelper";
    private final AppActivity activity;
    private final ViewGroup container;

    public BannerAdHelper(AppActivity activity, ViewGroup container) {
        super(activity);
        this.activity = activity;
        this.container = container;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BannerAdEvent bannerAdEvent) {
        Utils.log("BannerAdHelper", "onEvent: bannerAdEvent = " + bannerAdEvent.getAction());
        // Unknown actions are ignored. When no ad object is bound, each action logs an error and
        // returns without telling the game.
        switch (bannerAdEvent.getAction()) {
            case "bannerAdvertiseShow":
                // getRealId returns null for an id missing from the id map; that null is passed on
                // as is.
                showBannerAd(getRealId(bannerAdEvent.getAdId()), bannerAdEvent.getStyleInfo());
                break;
            case "bannerAdvertiseHide":
                hideBannerAd();
                break;
            case "bannerAdvertiseDestroy":
                destroyBannerAd();
                break;
            case "createBannerAd":
                createBannerAd(getRealId(bannerAdEvent.getAdId()), bannerAdEvent.getStyleInfo());
                break;
            case "bannerAdvertiseSetToBottom":
                if (getMobgiAd() == null) {
                    Utils.logE(TAG, "getQuickGameMobgiAd is null");
                    return;
                }
                ((QuickGameAd) getMobgiAd()).showBanner(container);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoad() {
        GameJsBridge.sendToGame(activity, "bannerAdvertiseLoad", "", 1);
    }

    @Override
    public void onError(int code, String msg) {
        Utils.log(TAG, "onError: code =" + code + "msg =" + msg);
        // The payload's key names depend on the platform version, as buildErrorJson decides.
        GameJsBridge.sendToGame(activity, "bannerAdvertiseError", buildErrorJson(code, msg), 1);
    }

    @Override
    public void onClose() {
        Utils.log(TAG, "onClose");
        GameJsBridge.sendToGame(activity, "bannerAdvertiseClose", "", 1);
    }

    @Override
    public void onResize(int width, int height) {
        Utils.log(TAG, "onResize");
        // For example, 1080 by 169 is sent as {"width":1080,"height":169}.
        GameJsBridge.sendToGame(activity, "bannerAdvertiseResize", buildSizeJson(width, height), 1);
    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }

    /**
     * A zero width or height becomes WRAP_CONTENT, and left and top become FrameLayout margins.
     * Example: width 0, height 100, left 10, top 20 lays the view out wrap by 100 at (10, 20).
     */
    public void showAd(View bannerVideoView, BannerStyleInfo bannerStyleInfo) {
        Utils.log(TAG, "showAd bannerStyleInfo =" + bannerStyleInfo);
        int width = bannerStyleInfo.getWidth();
        int height = bannerStyleInfo.getHeight();
        if (width == 0) {
            width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        if (height == 0) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.setMargins(bannerStyleInfo.getLeft(), bannerStyleInfo.getTop(), 0, 0);
        bannerVideoView.setLayoutParams(params);
        // addView rejects a view that already has a parent, so a view already attached only gets
        // its new layout params. Otherwise the container is emptied first, leaving this view as
        // its only child.
        if (bannerVideoView.getParent() == null) {
            container.removeAllViews();
            container.addView(bannerVideoView);
        }
    }

    /**
     * 修正banner的位置和尺寸，高度无效时按宽高比6.4计算
     *
     * @param bannerStyleInfo 配置参数
     */
    public void fixPosition(BannerStyleInfo bannerStyleInfo) {
        int styleWidth = bannerStyleInfo.getWidth();
        int styleHeight = bannerStyleInfo.getHeight();
        int styleTop = bannerStyleInfo.getTop();
        int styleLeft = bannerStyleInfo.getLeft();
        LogHelper.log("fixPosition bannerStyleInfo =", bannerStyleInfo, TAG);

        // A width of zero or less, or wider than the screen, becomes the screen width. Changes are
        // written back into bannerStyleInfo, so the caller sees the corrected values.
        if (styleWidth <= 0 || styleWidth > DeviceDateUtils.getScreenWidth(activity)) {
            LogHelper.log("fixPosition change banner width  styleWidth =", styleWidth, TAG);
            styleWidth = DeviceDateUtils.getScreenWidth(activity.getApplicationContext());
            bannerStyleInfo.setWidth(styleWidth);
        }

        if (styleHeight <= 0 || styleHeight > DeviceDateUtils.getScreenHeight(activity)) {
            LogHelper.log("fixPosition change height height  styleHeight =", styleHeight, TAG);
            // The height is derived from the already-corrected width. A 1080 width gives 1080 /
            // 6.4 = 168.75, rounded to 169.
            styleHeight = Math.round(styleWidth / 6.4F);
            bannerStyleInfo.setHeight(styleHeight);
        }

        if (styleTop < 0 || styleTop >= DeviceDateUtils.getScreenHeight(activity)) {
            // Puts the banner's bottom edge on the screen's bottom. A 2160 screen height with a
            // 169 banner gives a top of 1991.
            styleTop = DeviceDateUtils.getScreenHeight(activity) - styleHeight;
            Utils.log(TAG, "fixPosition top超出范围，默认显示在底部，showAd change banner top  =" + styleTop);
            bannerStyleInfo.setTop(styleTop);
        }

        if (styleLeft < 0 || styleLeft >= DeviceDateUtils.getScreenWidth(activity)) {
            // A left outside [0, screenWidth) is reset to the left edge.
            styleLeft = 0;
            Utils.log(TAG, "fixPosition left超出范围，默认显示在底部，showAd change banner styleLeft  =" + styleLeft);
            bannerStyleInfo.setLeft(styleLeft);
        }
    }

    public void createBannerAd(String id, BannerStyleInfo bannerStyleInfo) {
        if (getMobgiAd() == null) {
            Utils.logE(TAG, "getQuickGameMobgiAd is null");
            return;
        }
        // Passes this helper as the listener, so load results come back through onLoad, onError
        // and onResize.
        getMobgiAd().loadBanner(id, bannerStyleInfo, this);
    }

    public String buildSizeJson(int width, int height) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("width", width);
            jsonObject.put("height", height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public void showBannerAd(String id, BannerStyleInfo bannerStyleInfo) {

        if (getMobgiAd() == null) {
            Utils.logE(TAG, "getQuickGameMobgiAd is null");
            return;
        }
        // Unlike the set-to-bottom action, this passes the style so the ad object can position the
        // banner.
        getMobgiAd().showBanner(container, bannerStyleInfo);
    }

    public void destroyBannerAd() {
        if (getMobgiAd() == null) {
            Utils.logE(TAG, "getQuickGameMobgiAd is null");
            return;
        }
        getMobgiAd().destroyAd();
    }

    public void hideBannerAd() {
        Utils.log(TAG, "hideBannerAd id");
        if (getMobgiAd() == null) {
            Utils.logE(TAG, "getQuickGameMobgiAd is null");
            return;
        }
        getMobgiAd().hideBanner();
    }


}
