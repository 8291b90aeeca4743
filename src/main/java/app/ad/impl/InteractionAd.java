/*
 * Loads and shows an interstitial-style express ad through the ad SDK, using the RewardAd base
 * methods. Both loadNativeAd and loadAd build the same AdSlot and pass the result to
 * InteractionLoadListener, which stores expressAd and starts render. InteractionExpressListener
 * then handles shows, clicks and dismissal. showRewardedVideo displays the ad as a popup over the
 * activity. The fields are package-visible for those listeners.
 */
package app.ad.impl;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.meizu.play.quickgame.helper.ad.BaseAdHelper;
import com.meizu.play.quickgame.presenter.GameAppPresenter;
import com.meizu.play.quickgame.utils.Utils;
import com.meizu.quickgamead.bean.LimitBean;

import app.ad.base.QuickGameAd;
import app.ad.base.RewardAd;

public class InteractionAd extends RewardAd {
    private static final String TAG = "QuickGameTTInterationAdImpl";

    private TTAdNative adNative;
    Activity activity;
    TTNativeExpressAd expressAd;
    String posId;
    /**
     * Set only by loadNativeAd; loadAd leaves any earlier callback in place, so events from its
     * load go to the last callback given.
     */
    BaseAdHelper callback;

    public InteractionAd(Activity activity, TTAdNative adNative, LimitBean limit) {
        super(activity, limit);
        this.activity = activity;
        this.adNative = adNative;
    }

    @Override
    public void loadNativeAd(String codeId, BaseAdHelper cb) {
        Utils.log(TAG, "createInterationAd  posId =" + codeId);
        this.callback = cb;
        // Loads only when the minimum platform version is 1063 or lower; above that, the callback
        // is stored but nothing loads and no event fires.
        if (GameAppPresenter.getMinPlatFormVersion() <= 1063) {
            if (QuickGameAd.useTestPosId) {
                codeId = "901121133";
            }
            // A true result from checkBeforeLoad stops the load before posId changes.
            if (checkBeforeLoad(codeId)) return;
            posId = codeId;
            Utils.log(TAG, "loadInterationAd posId =" + posId);

            if (adNative == null) {
                return;
            }
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(300, 0)
                    .setImageAcceptedSize(640, 320)
                    .build();
            // InteractionLoadListener keeps this ad so it can store expressAd and reach callback.
            adNative.loadInteractionExpressAd(adSlot, new InteractionLoadListener(InteractionAd.this));
        }
    }

    @Override
    public void showRewardedVideo() {
        Utils.log(TAG, "showAd");
        Utils.hideSoftInput(activity);
        // When no ad has loaded, nothing is shown and no callback is sent.
        if (expressAd != null) {
            expressAd.showInteractionExpressAd(activity);
        }
    }

    @Override
    public void destroyAd() {
        // destroyAd and onDestroy both only destroy expressAd.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    @Override
    public void loadAd(String codeId) {
        if (QuickGameAd.useTestPosId) {
            codeId = "901121133";
        }
        if (checkBeforeLoad(codeId)) return;
        posId = codeId;
        Utils.log(TAG, "loadInterationAd posId =" + posId);
        if (adNative == null) {

            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(300, 0)
                .setImageAcceptedSize(640, 320)
                .build();
        adNative.loadInteractionExpressAd(adSlot, new InteractionLoadListener(InteractionAd.this));
    }

    @Override
    public int getAdType() {
        // Type 3, against 2 for RewardVideoAd.
        return 3;
    }

    @Override
    public int getAdSource() {
        return 2;
    }

    @Override
    public void onDestroy() {
        if (expressAd != null) {
            expressAd.destroy();
        }
    }
}
