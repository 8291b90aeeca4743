/*
 * Manages a GDT UnifiedInterstitialAD for one Activity. The two load methods create or reuse the
 * SDK object and start a load, InterstitialAdListener2 reports the results, and showRewardedVideo
 * shows whatever object is held. The object is kept across loads and replaced only when the
 * position id changes, so repeated loads for the same id reuse it.
 */
package com.meizu.quickgamead.gdt;

import android.app.Activity;

import com.meizu.play.quickgame.presenter.GameAppPresenter;
import com.meizu.play.quickgame.utils.Utils;
import com.meizu.quickgamead.bean.LimitBean;
import com.meizu.quickgamead.utils.ToastUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import app.ad.base.QuickGameAd;
import app.ad.base.RewardAd;
import app.common.util.log.LogHelper;
import com.meizu.play.quickgame.helper.ad.BaseAdHelper;

public class InterstitialAdImpl extends RewardAd {
    Activity activity;
    /**
     * Set only by loadNativeAd; loadAd keeps whatever callback an earlier call stored.
     */
    BaseAdHelper callback;
    private UnifiedInterstitialAD interstitialAd;
    String posId;

    @Override
    public void loadNativeAd(String posId2, BaseAdHelper callback2) {
        LogHelper.log("createAd  posId =", posId2, "QuickGameGDTInterationImpl");
        this.callback = callback2;
        // Above this platform version the callback is stored but nothing is loaded.
        if (GameAppPresenter.getMinPlatFormVersion() <= 1063) {
            LogHelper.log("loadAd posId =", posId2, "QuickGameGDTInterationImpl");
            if (QuickGameAd.useTestPosId) {
                posId2 = "YOUR_GDT_INTERSTITIAL_POS_ID";
            }
            if (!checkBeforeLoad(posId2)) {
                // The null test comes first, so posId is read only when an object exists, and
                // posId is assigned each time an object is created.
                if (this.interstitialAd == null || !this.posId.equals(posId2)) {
                    LogHelper.log("UnifiedInterstitialAD posId =", posId2, "QuickGameGDTInterationImpl");
                    this.posId = posId2;
                    // The old object is destroyed before the new one replaces it, so at most one
                    // is held.
                    if (this.interstitialAd != null) {
                        this.interstitialAd.destroy();
                        this.interstitialAd = null;
                    }
                    this.interstitialAd = new UnifiedInterstitialAD(this.activity, posId2, new InterstitialAdListener2(this));
                }
                // Runs for both new and reused objects, so a repeat call with the same id reloads
                // the existing one.
                this.interstitialAd.loadAD();
            }
        }
    }

    @Override
    public void loadAd(String posId2) {
        LogHelper.log("loadAd posId =", posId2, "QuickGameGDTInterationImpl");
        if (QuickGameAd.useTestPosId) {
            posId2 = "YOUR_GDT_INTERSTITIAL_POS_ID";
        }
        if (!checkBeforeLoad(posId2)) {
            if (this.interstitialAd == null || !this.posId.equals(posId2)) {
                LogHelper.log("UnifiedInterstitialAD posId =", posId2, "QuickGameGDTInterationImpl");
                this.posId = posId2;
                if (this.interstitialAd != null) {
                    this.interstitialAd.destroy();
                    this.interstitialAd = null;
                }
                this.interstitialAd = new UnifiedInterstitialAD(this.activity, posId2, new InterstitialAdListener2(this));
            }
            this.interstitialAd.loadAD();
        }
    }

    public InterstitialAdImpl(Activity context, LimitBean strategyBean) {
        super(context, strategyBean);
        this.activity = context;
    }

    @Override
    public void showRewardedVideo() {
        Utils.log("QuickGameGDTInterationImpl", "showAd");
        // Only the object's presence is checked; this class keeps no record of whether its load
        // has been received.
        if (this.interstitialAd != null) {
            Utils.hideSoftInput(this.activity);
            this.interstitialAd.show();
            return;
        }
        ToastUtils.showToast(this.activity, "成功加载广告后再进行广告展示！", 1);
    }

    @Override
    public int getAdSource() {
        return 1;
    }
}
