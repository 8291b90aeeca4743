/*
 * Loads and shows a banner express ad through the ad SDK. loadBanner builds an AdSlot sized from
 * the banner style and starts a load that goes to BannerLoadListener. That listener, together with
 * BannerExpressListener, later fills expressAd and bannerView and reports back through adListener.
 * showBanner puts bannerView into a container, hideBanner empties it, and destroyAd or onDestroy
 * release the express ad. The fields are package-visible so those listener classes can read and
 * write them.
 */
package app.ad.impl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.meizu.play.quickgame.bean.BannerStyleInfo;
import com.meizu.play.quickgame.helper.ad.BannerAdHelper;
import com.meizu.play.quickgame.utils.Utils;
import com.meizu.quickgamead.bean.LimitBean;

import app.ad.base.QuickGameAd;

public class BannerAd extends app.ad.base.BannerAd {
    private static final String TAG = "QuickGameTTBannerAdImpl";

    private TTAdNative adNative;
    /**
     * Set by BannerLoadListener to the first ad of a successful load; null until then.
     */
    TTNativeExpressAd expressAd;
    /**
     * Rendered view, set by BannerExpressListener.onRenderSuccess; while it is null, showBanner
     * only logs.
     */
    View bannerView;
    /**
     * Container from the last showBanner call; hideBanner and destroyAd empty it.
     */
    private ViewGroup bannerContainer;
    /**
     * Position id of the current load; the listeners use it in every report.
     */
    String posId;
    BannerStyleInfo styleInfo;
    Activity activity;

    public BannerAd(Activity activity, TTAdNative adNative, LimitBean limit) {
        super(activity, limit);
        this.activity = activity;
        this.adNative = adNative;
    }

    @Override
    public void loadBanner(String codeId, BannerStyleInfo bannerStyleInfo, BannerAdHelper bannerListener) {
        Utils.log(TAG, "createBannerAd  posId =" + codeId);
        // The listener is stored before any of the checks, so it stays set even when the load
        // stops early.
        adListener = bannerListener;
        if (QuickGameAd.useTestPosId) {
            codeId = "901121246";
        }
        // A true result from checkBeforeLoad ends the load here, before styleInfo and posId
        // change.
        if (checkBeforeLoad(codeId)) return;
        styleInfo = bannerStyleInfo;
        // Width is the style width passed through Utils.px2dp, and height is that width divided by
        // 6.7 and rounded, so a width of 335 gives a height of 50.
        int expressViewWidth = Utils.px2dp(activity, styleInfo.getWidth());
        int expressViewHeight = Math.round(((float) expressViewWidth) / 6.7F);
        Utils.log(TAG, "loadBannerAd acceptedWidth=" + expressViewWidth +
                " acceptedHeight =" + expressViewHeight + "DEBUG_AD =" + QuickGameAd.useTestPosId);
        posId = codeId;
        // Without adNative, styleInfo and posId are already updated, but nothing loads and no
        // callback fires from here.
        if (adNative == null) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(600, 90)
                .build();
        // The result arrives in BannerLoadListener, which keeps this banner so it can write
        // expressAd back.
        adNative.loadBannerExpressAd(adSlot, new BannerLoadListener(BannerAd.this));
    }

    /**
     * Called by BannerExpressListener after a successful render; the size goes to adListener only
     * when one is set.
     */
    void callBackOnResize(int expressViewWidth, int expressViewHeight) {
        Utils.log(TAG, "callBackOnResize expressViewWidth =" + expressViewWidth + "expressViewHeight =" + expressViewHeight);
        if (adListener != null)
            adListener.onResize(expressViewWidth, expressViewHeight);
    }

    @Override
    public void showBanner(ViewGroup bannerContainer, BannerStyleInfo styleInfo) {
        Utils.log(TAG, "showAd mBannerView =" + bannerView);
        this.bannerContainer = bannerContainer;
        // Existing children are removed first so the container holds only this banner. adListener
        // is cast to BannerAdHelper, which holds when it was set by loadBanner.
        if (bannerView != null) {
            bannerContainer.removeAllViews();
            bannerContainer.addView(bannerView);
            ((BannerAdHelper) adListener).fixPosition(styleInfo);
            ((BannerAdHelper) adListener).showAd(bannerView, styleInfo);
        } else {
            Utils.log(TAG, "Ad isn't ready");
        }
    }

    @Override
    public void hideBanner() {
        Utils.log(TAG, "hideAd");
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
        }
    }

    @Override
    public void destroyAd() {
        Utils.log(TAG, "destroyAd");
        // onClose goes out first, then the container is emptied and the express ad destroyed.
        if (adListener != null)
            adListener.onClose();
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
        }
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    @Override
    public int getAdSource() {
        // Same source value as the other ad classes in this package.
        return 2;
    }

    @Override
    public void onDestroy() {
        // Releases only the express ad; unlike destroyAd, it neither calls onClose nor empties the
        // container.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }
}
