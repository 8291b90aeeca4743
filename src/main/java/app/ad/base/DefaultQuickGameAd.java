/*
 * An ad that never loads anything and answers every load request with a failure. loadAd records a
 * load event with error -2 and, if a helper is set, calls onError(-2) with the localized
 * load-failed text. loadNativeAd and loadBanner first store their helper so that failure reaches
 * it. Banner requests go through notifyLoadFailed, which also records an ad-error event. Show and
 * hide do nothing, and both type and source are 0.
 */
package app.ad.base;

import com.meizu.minigame.sdk.StringIds;
import com.meizu.play.quickgame.activity.AppActivity;
import com.meizu.play.quickgame.bean.BannerStyleInfo;
import com.meizu.play.quickgame.helper.ad.BannerAdHelper;
import com.meizu.play.quickgame.helper.ad.BaseAdHelper;
import com.meizu.quickgamead.bean.LimitBean;

import app.common.util.log.LogHelper;

public class DefaultQuickGameAd extends QuickGameAd {

    private final AppActivity activity3;
    /**
     * Kept apart from the base adListener; it holds whichever helper the last loadNativeAd or
     * loadBanner call passed in.
     */
    private BaseAdHelper adListener3;

    @Override
    public int getAdType() {
        return 0;
    }

    public DefaultQuickGameAd(AppActivity activity, LimitBean limitBean) {
        super(activity, limitBean);
        activity3 = activity;
    }

    @Override
    public void loadNativeAd(String id, BaseAdHelper adListener) {
        // Must be stored before loadAd so that loadAd can report the failure to this helper.
        adListener3 = adListener;
        loadAd(id);
    }

    @Override
    public void loadAd(String id) {
        LogHelper.log("loadVideoAd id =", id, "DefaultQuickGameAd");
        reportLoadError(activity3, id,
                -2);
        // A direct loadAd call with no earlier helper only records the event.
        if (adListener3 != null) {
            String errorMsg = activity3.getString(StringIds.ad_load_failed);
            adListener3.onError(-2,errorMsg);
        }
    }

    private void notifyLoadFailed(String id) {
        if (adListener3 != null) {
            String errorMsg = activity3.getString(StringIds.ad_load_failed);
            adListener3.onError(-2,errorMsg);
        }
        reportAdError(activity3, id);
    }

    @Override
    public void loadBanner(String posId, BannerStyleInfo styleInfo, BannerAdHelper adListener) {
        adListener3 = adListener;
        notifyLoadFailed(posId);
    }

    @Override
    public void showRewardedVideo() {

    }

    @Override
    public void hideBanner() {

    }

    @Override
    public int getAdSource() {
        // Source 0 makes reportAdError report error type 1.
        return 0;
    }

}
