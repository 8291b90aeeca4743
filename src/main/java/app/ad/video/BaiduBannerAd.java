/*
 * Loads a Baidu banner view for one placement and puts it into the game's banner container once it
 * is ready. loadBanner must run first: it clears any earlier banner, builds a new AdView and
 * registers a listener. That listener passes load, show, click, error and close events to the
 * helper callback and to the reporting methods. The shared loading flag lets only the first ready
 * or failed event of each load reach the callback.
 */
package app.ad.video;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.meizu.play.quickgame.bean.BannerStyleInfo;
import com.meizu.play.quickgame.helper.ad.BannerAdHelper;
import com.meizu.play.quickgame.helper.ad.BaseAdHelper;
import com.meizu.play.quickgame.utils.Utils;
import com.meizu.quickgamead.bean.LimitBean;
import com.meizu.quickgamead.utils.ToastUtils;

import org.json.JSONObject;

import app.ad.base.BannerAd;
import app.ad.base.QuickGameAd;
import app.common.util.log.LogHelper;

/**
 * 百度横幅广告（广告源 3）。loadBanner 创建 AdView 并加载，加载成功后 showBanner 放进游戏的横幅容器。
 */
public class BaiduBannerAd extends BannerAd {
    private static final String TAG = "QuickGameBaiduBannerAdImpl";
    final Activity activity;
    BaseAdHelper callback;
    private AdView adView;
    private ViewGroup container;
    /**
     * Set true when a load starts and cleared by the first ready or failed event, so later events
     * of that load skip the callback.
     */
    boolean loading;
    String posId;
    BannerStyleInfo styleInfo;

    public BaiduBannerAd(Activity activity, LimitBean limitBean) {
        super(activity, limitBean);
        this.activity = activity;
    }

    @Override
    public int getAdSource() {
        return 3;
    }

    @Override
    public void loadBanner(String posId, BannerStyleInfo bannerStyleInfo, BannerAdHelper callback) {
        LogHelper.log("createBannerAd  posId =", posId, TAG);
        this.callback = callback;
        // The test placement replaces the id before checkBeforeLoad, so the check sees the
        // substituted id.
        if (QuickGameAd.useTestPosId) {
            posId = "TEST_POS_ID_PLACEHOLDER";
        }
        // An early return here still leaves the new callback stored, but the previous adView and
        // posId stay in place.
        if (checkBeforeLoad(posId)) {
            return;
        }
        this.posId = posId;
        this.loading = true;
        this.styleInfo = bannerStyleInfo;
        // Clears the container and drops the old view before a new one is created.
        closeBanner();
        adView = new AdView(activity, posId);
        adView.setListener(new AdViewListener() {
            @Override
            public void onAdReady(AdView view) {
                Utils.log(TAG, "onAdReady loading =" + loading);
                // Ignores a ready event that arrives once the load has already finished or failed.
                if (BaiduBannerAd.this.callback != null && loading) {
                    if (styleInfo != null) {
                        ((BannerAdHelper) adListener).fixPosition(styleInfo);
                        // The height is the width divided by 6.4, rounded. For example, width 640
                        // gives 100 and width 300 gives round(46.875) = 47.
                        BaiduBannerAd.this.callback.onResize(styleInfo.getWidth(), Math.round(styleInfo.getWidth() / 6.4f));
                    }
                    BaiduBannerAd.this.callback.onLoad();
                    loading = false;
                    reportLoaded(activity, BaiduBannerAd.this.posId);
                }
            }

            @Override
            public void onAdShow(JSONObject info) {
                Utils.log(TAG, "onAdShow");
                reportShown(activity, BaiduBannerAd.this.posId);
            }

            @Override
            public void onAdClick(JSONObject info) {
                Utils.log(TAG, "onAdClick");
                reportClick(activity, BaiduBannerAd.this.posId);
            }

            @Override
            public void onAdFailed(String reason) {
                Utils.log(TAG, "onAdFailed reason =" + reason);
                // The toast and the error report happen even when no load is pending; only the
                // callback is guarded.
                ToastUtils.showToast(activity, reason, 1);
                if (BaiduBannerAd.this.callback != null && loading) {
                    BaiduBannerAd.this.callback.onError(-1, reason);
                    loading = false;
                }
                reportAdError(activity, BaiduBannerAd.this.posId);
            }

            @Override
            public void onAdSwitch() {
            }

            @Override
            public void onAdClose(JSONObject info) {
                Utils.log(TAG, "onAdClose");
                if (BaiduBannerAd.this.callback != null) {
                    BaiduBannerAd.this.callback.onClose();
                }
                // Dropping the view means showBanner does nothing until the next loadBanner.
                closeBanner();
            }
        });
    }

    @Override
    public void showBanner(ViewGroup container, BannerStyleInfo bannerStyleInfo) {
        this.styleInfo = bannerStyleInfo;
        this.container = container;
        if (adView != null) {
            // The view is detached from any earlier parent first, because Android throws when
            // adding a view that already has a parent.
            container.removeAllViews();
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.addView(adView);
            // Checks the field just set from bannerStyleInfo.
            if (styleInfo != null) {
                ((BannerAdHelper) adListener).fixPosition(bannerStyleInfo);
                ((BannerAdHelper) adListener).showAd(adView, bannerStyleInfo);
            }
        }
    }

    /**
     * Unlike hideBanner, this also discards adView, so the banner can't be shown again without a
     * new load.
     */
    final void closeBanner() {
        if (container != null) {
            container.removeAllViews();
        }
        adView = null;
    }

    @Override
    public void hideBanner() {
        // Keeps adView, so a later showBanner can reattach the same view.
        if (container != null) {
            container.removeAllViews();
        }
    }

    @Override
    public void destroyAd() {
        // Teardown is the same as closing the banner.
        closeBanner();
    }

    @Override
    public void onDestroy() {
        closeBanner();
    }
}
