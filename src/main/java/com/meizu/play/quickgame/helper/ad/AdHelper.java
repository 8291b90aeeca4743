/*
 * Declares the ad operations that the helpers call: loading by ad unit id, reporting shows and
 * clicks, showing and hiding banners, playing a rewarded video, loading native ads with a callback
 * helper, and teardown.
 */
package com.meizu.play.quickgame.helper.ad;

import android.view.ViewGroup;

import com.meizu.play.quickgame.bean.BannerStyleInfo;

public interface AdHelper {

    void loadAd(String adUnitId);

    void reportClick(String adUnitId);

    void reportShow(String adUnitId);

    void loadBanner(String adUnitId, BannerStyleInfo styleInfo, BannerAdHelper callback);

    void destroyAd();

    void hideBanner();

    void showBanner(ViewGroup mContainView, BannerStyleInfo bannerStyleInfo);

    void showRewardedVideo();

    void loadNativeAd(String adUnitId, BaseAdHelper nativeAdHelper);

    void onDestroy();
}
