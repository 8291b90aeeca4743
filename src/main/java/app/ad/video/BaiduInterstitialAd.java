/*
 * Wraps a Baidu interstitial ad behind the RewardAd interface and reports it as ad source 3.
 * loadNativeAd stores the caller's BaseAdHelper and may start loadAd. loadAd builds a fresh
 * InterstitialAd whose listener sets adReady, notifies the helper and reports each event.
 * showRewardedVideo displays the ad only after onAdReady has set adReady.
 */
package app.ad.video;

import android.app.Activity;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.meizu.play.quickgame.helper.ad.BaseAdHelper;
import com.meizu.play.quickgame.presenter.GameAppPresenter;
import com.meizu.play.quickgame.utils.Utils;
import com.meizu.quickgamead.bean.LimitBean;
import com.meizu.quickgamead.utils.ToastUtils;

import app.ad.base.QuickGameAd;
import app.ad.base.RewardAd;
import app.common.util.log.LogHelper;

/**
 * 百度插屏广告（广告源 3）：加载后由 showRewardedVideo 展示。
 */
public class BaiduInterstitialAd extends RewardAd {
    private static final String TAG = "QuickGameBaiduInterationImpl";
    final Activity activity;
    /**
     * Set by loadNativeAd; a null value is tolerated by every listener callback.
     */
    BaseAdHelper callback;
    private InterstitialAd interstitialAd;
    private boolean adReady;
    String posId;

    public BaiduInterstitialAd(Activity activity, LimitBean limitBean) {
        super(activity, limitBean);
        this.activity = activity;
    }

    @Override
    public int getAdSource() {
        return 3;
    }

    @Override
    public void loadNativeAd(String posId, BaseAdHelper callback) {
        LogHelper.log("createAd  posId =", posId, TAG);
        this.callback = callback;
        // When the minimum platform version exceeds 1063, no load starts, although the callback
        // above is already stored.
        if (GameAppPresenter.getMinPlatFormVersion() > 1063) {
            return;
        }
        loadAd(posId);
    }

    @Override
    public void loadAd(String posId) {
        if (QuickGameAd.useTestPosId) {
            posId = "TEST_POS_ID_PLACEHOLDER";
        }
        // A true result from checkBeforeLoad aborts before posId, adReady or the current ad are
        // touched.
        if (checkBeforeLoad(posId)) {
            return;
        }
        // Listener reports read this field when each event fires, so a later loadAd changes the id
        // they use.
        this.posId = posId;
        adReady = false;
        // A previous instance is destroyed before it is replaced.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(activity, posId);
        interstitialAd.setListener(new InterstitialAdListener() {
            @Override
            public void onAdReady() {
                Utils.log(TAG, "onAdReady");
                adReady = true;
                if (callback != null) {
                    callback.onLoad();
                }
                reportLoaded(activity, BaiduInterstitialAd.this.posId);
            }

            @Override
            public void onAdPresent() {
                Utils.log(TAG, "onAdPresent");
                reportShown(activity, BaiduInterstitialAd.this.posId);
            }

            @Override
            public void onAdDismissed() {
                Utils.log(TAG, "onAdDismissed");
                // A dismissed or failed ad clears readiness, so each show needs a new successful
                // load first.
                adReady = false;
                if (callback != null) {
                    callback.onClose();
                }
            }

            @Override
            public void onAdFailed(String reason) {
                Utils.log(TAG, "onAdFailed reason =" + reason);
                adReady = false;
                if (callback != null) {
                    callback.onError(-1, reason);
                }
                reportAdError(activity, BaiduInterstitialAd.this.posId);
            }

            @Override
            public void onAdClick(InterstitialAd ad) {
                Utils.log(TAG, "onAdClick");
                reportClick(activity, BaiduInterstitialAd.this.posId);
            }
        });
        // The listener is attached before loading begins.
        interstitialAd.loadAd();
    }

    @Override
    public void showRewardedVideo() {
        Utils.log(TAG, "showAd");
        // Showing needs both a ready flag and a live instance; otherwise only a toast appears.
        if (adReady && interstitialAd != null) {
            interstitialAd.showAd(activity);
        } else {
            ToastUtils.showToast(activity, "成功加载广告后再进行广告展示！", 1);
        }
    }

    @Override
    public void destroyAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            // Clearing the reference makes a later show fall through to the toast, and keeps the
            // next loadAd from destroying it again.
            interstitialAd = null;
        }
    }

    @Override
    public void onDestroy() {
        destroyAd();
    }
}
