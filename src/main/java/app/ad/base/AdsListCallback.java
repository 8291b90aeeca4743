/*
 * Takes the result of the ad-list request and passes it to AdFactory.buildAdMap along with the
 * load listener. On success it forwards the ad details, anti-cheating entries and IP from the
 * AdsListBean. On failure it calls buildAdMap with two empty lists and an empty IP, so a failed
 * request still reaches buildAdMap.
 */
package app.ad.base;

import com.meizu.play.quickgame.bean.AdsListBean;
import com.meizu.play.quickgame.network.SubscribeCallback;

import java.util.ArrayList;

import app.common.util.log.LogHelper;

class AdsListCallback implements SubscribeCallback {
    final AdFactory handler;
    final AdLoadListener callback;

    AdsListCallback(AdFactory adFactory, AdLoadListener adLoadListener) {
        handler = adFactory;
        callback = adLoadListener;
    }

    @Override
    public void onSubscribeSuccess(Object object) {
        // The cast sits outside the try, so only errors raised while building the map use the
        // empty fallback.
        AdsListBean adsListBean = (AdsListBean) object;
        LogHelper.log("loadAdsList onSubscribeSuccess adsListBean =", adsListBean, "QuickGameAdFactory");
        try {
            // Exceptions while building the map are printed, then the map is built from empty lists.
            handler.buildAdMap(adsListBean.getGameAdDetailVos(),
                    adsListBean.getAntiCheatingVos(), callback,adsListBean.getIp());
        } catch (Exception e) {
            e.printStackTrace();
            handler.buildAdMap(new ArrayList<>(),
                    new ArrayList<>(), callback,"");
        }
    }

    @Override
    public void onSubscribeFail(int errorType) {
        LogHelper.log("loadAdsList onSubscribeFail code =", errorType, "QuickGameAdFactory");
        // Same empty fallback as the exception path, so failure and a broken response end in the
        // same state.
        handler.buildAdMap(new ArrayList<>(),
                new ArrayList<>(), callback,"");
    }
}
