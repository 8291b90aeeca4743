/*
 * Loads and plays a rewarded video through the ad SDK, using the FeedAd base methods. loadNativeAd
 * and loadAd build an AdSlot sized to the screen and set to the activity's orientation, then pass
 * the result to RewardVideoLoadListener. That listener stores rewardVideoAd and attaches
 * RewardVideoInteractionListener for playback events. showRewardedVideo plays the stored ad, and
 * the fields are package-visible for those listeners.
 */
package app.ad.impl;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.meizu.play.quickgame.activity.AppActivity;
import com.meizu.play.quickgame.helper.ad.BaseAdHelper;
import com.meizu.play.quickgame.presenter.GameAppPresenter;
import com.meizu.play.quickgame.utils.DeviceDateUtils;
import com.meizu.play.quickgame.utils.Utils;
import com.meizu.quickgamead.bean.LimitBean;

import app.ad.base.FeedAd;
import app.ad.base.QuickGameAd;

public class RewardVideoAd extends FeedAd {
    private static final String TAG = "QuickGameTTVideoAdImpl";

    Activity activity;
    private TTAdNative adNative;
    /**
     * Set by RewardVideoLoadListener when a load succeeds; null until then.
     */
    TTRewardVideoAd rewardVideoAd;
    String posId;
    /**
     * Set only by loadNativeAd; loadAd keeps whatever callback was given before.
     */
    BaseAdHelper callback;

    public RewardVideoAd(Activity activity, TTAdNative adNative, LimitBean limit) {
        super(activity, limit);
        this.activity = activity;
        this.adNative = adNative;
    }

    @Override
    public void loadNativeAd(String codeId, BaseAdHelper cb) {
        this.callback = cb;
        Utils.log(TAG, "createAd  posId =" + codeId);
        // Loads only when the minimum platform version is 1063 or lower; otherwise only the
        // callback is stored.
        if (GameAppPresenter.getMinPlatFormVersion() <= 1063) {
            if (QuickGameAd.useTestPosId) {
                codeId = "901121593";
            }
            if (checkBeforeLoad(codeId)) return;
            posId = codeId;
            Utils.log(TAG, "loadTTVideoAd codeId =" + posId);

            // The activity is cast to AppActivity, so it must be one. Any orientation string other
            // than "landscape", null included, selects 1.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(DeviceDateUtils.getScreenWidth(activity), DeviceDateUtils.getScreenHeight(activity))
                    .setUserID("")
                    // 2 = landscape, 1 = portrait
                    .setOrientation(!"landscape".equals(((AppActivity) activity).getOrientation()) ? 1 : 2)
                    .build();
            adNative.loadRewardVideoAd(adSlot, new RewardVideoLoadListener(RewardVideoAd.this));
        }
    }

    @Override
    public void loadAd(String codeId) {
        if (QuickGameAd.useTestPosId) {
            codeId = "901121593";
        }
        if (checkBeforeLoad(codeId)) return;
        posId = codeId;
        Utils.log(TAG, "loadTTVideoAd codeId =" + posId);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(DeviceDateUtils.getScreenWidth(activity), DeviceDateUtils.getScreenHeight(activity))
                .setUserID("")
                .setOrientation(!"landscape".equals(((AppActivity) activity).getOrientation()) ? 1 : 2)
                .build();
        adNative.loadRewardVideoAd(adSlot, new RewardVideoLoadListener(RewardVideoAd.this));
    }

    @Override
    public void showRewardedVideo() {
        Utils.log(TAG, "showAd mttRewardVideoAd =" + rewardVideoAd);
        // When nothing has loaded, only a log line is written and no callback is sent.
        if (rewardVideoAd != null) {
            rewardVideoAd.showRewardVideoAd(activity);
        } else {
            Utils.log(TAG, "请先加载广告");
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int getAdType() {
        // Type 2, against 3 for InteractionAd.
        return 2;
    }

    @Override
    public int getAdSource() {
        return 2;
    }
}
