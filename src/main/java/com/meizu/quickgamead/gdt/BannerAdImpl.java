/*
 * Wraps a GDT UnifiedBannerView as a BannerAd. loadBanner replaces any earlier view with a new
 * one, starts its load and marks the load as pending. BannerAdListener answers through the stored
 * callback and the loading flag. showBanner puts the current view into a container, and hideBanner
 * only empties that container. closeBanner also destroys the view, so nothing can be shown after a
 * close until the next load.
 */
package com.meizu.quickgamead.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.meizu.play.quickgame.bean.BannerStyleInfo;
import com.meizu.play.quickgame.utils.Utils;
import com.meizu.quickgamead.bean.LimitBean;
import com.qq.e.ads.banner2.UnifiedBannerView;

import app.ad.base.BannerAd;
import app.ad.base.QuickGameAd;
import app.common.util.log.LogHelper;
import com.meizu.play.quickgame.helper.ad.BannerAdHelper;
import com.meizu.play.quickgame.helper.ad.BaseAdHelper;

public class BannerAdImpl extends BannerAd {
    Activity activity;
    private UnifiedBannerView bannerView;
    BaseAdHelper callback;
    private ViewGroup container;
    /**
     * Set by loadBanner and cleared by BannerAdListener when a load is answered, so only the first
     * receive or error after a load reaches the callback.
     */
    boolean loading;
    String posId;
    BannerStyleInfo styleInfo;

    @Override
    public void loadBanner(String posId2, BannerStyleInfo bannerStyleInfo, BannerAdHelper callback2) {
        LogHelper.log("createBannerAd  posId =", posId2, "QuickGameGDTBannerAdImpl");
        this.callback = callback2;
        if (QuickGameAd.useTestPosId) {
            posId2 = "YOUR_GDT_BANNER_POS_ID";
        }
        // The load goes ahead only when checkBeforeLoad returns false.
        if (!checkBeforeLoad(posId2)) {
            super.showBanner(posId2, bannerStyleInfo);
            this.posId = posId2;
            this.loading = true;
            this.styleInfo = bannerStyleInfo;
            // The replaced view is taken out of the last container given to showBanner before it
            // is destroyed.
            if (this.bannerView != null) {
                if (this.container != null) {
                    this.container.removeView(this.bannerView);
                }
                this.bannerView.destroy();
            }
            this.bannerView = new UnifiedBannerView(this.activity, posId2, new BannerAdListener(this));
            // Asks the SDK to refresh the banner every 30 seconds.
            this.bannerView.setRefresh(30);
            this.bannerView.loadAD();
        }
    }

    @Override
    public void showBanner(ViewGroup container2, BannerStyleInfo bannerStyleInfo) {
        Utils.log("QuickGameGDTBannerAdImpl", LogHelper.newBuilder("showAd mBannerView =").append(this.bannerView).append("mLastBannerStyleInfo =").append(this.styleInfo).append("new bannerStyleInfo =").append(bannerStyleInfo).toString());
        this.styleInfo = bannerStyleInfo;
        this.container = container2;
        if (this.bannerView != null) {
            // The container is emptied first so that it holds only the banner.
            container2.removeAllViews();
            container2.addView(this.bannerView);
            // styleInfo was just set to the argument, so this tests the argument. When it is null
            // the view is still added, but fixPosition and showAd are not called.
            if (this.styleInfo != null) {
                ((BannerAdHelper) this.adListener).fixPosition(bannerStyleInfo);
                ((BannerAdHelper) this.adListener).showAd(this.bannerView, bannerStyleInfo);
            }
        }
    }

    public BannerAdImpl(Activity activity2, LimitBean strategyBean) {
        super(activity2, strategyBean);
        this.activity = activity2;
    }

    /**
     * Only logs when no callback has been set.
     */
    void notifyResize(int expressViewWidth, int expressViewHeight) {
        StringBuilder sb = new StringBuilder();
        sb.append("callBackOnResize expressViewWidth =");
        sb.append(expressViewWidth);
        sb.append("expressViewHeight =");
        sb.append(expressViewHeight);
        Utils.log("QuickGameGDTBannerAdImpl", sb.toString());
        if (this.callback != null) {
            this.callback.onResize(expressViewWidth, expressViewHeight);
        }
    }

    final void closeBanner() {
        Utils.log("QuickGameGDTBannerAdImpl", "doCloseBanner");
        if (this.container != null) {
            this.container.removeAllViews();
        }
        if (this.bannerView != null) {
            this.bannerView.destroy();
            this.bannerView = null;
        }
    }

    @Override
    public void hideBanner() {
        // Keeps bannerView, so a later showBanner can put the same view back without a new load.
        Utils.log("QuickGameGDTBannerAdImpl", "hideAd");
        if (this.container != null) {
            this.container.removeAllViews();
        }
    }

    @Override
    public void destroyAd() {
        closeBanner();
    }

    @Override
    public int getAdSource() {
        return 1;
    }

    @Override
    public void onDestroy() {
        closeBanner();
    }
}
