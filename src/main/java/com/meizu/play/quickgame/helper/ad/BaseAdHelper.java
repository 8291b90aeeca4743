/*
 * Base for the per-format ad helpers. It holds the bound ad object, an ad-type value, and a map
 * from game-side ids to network ad ids. setMobgiAd also makes this helper the ad object's
 * listener, so a subclass's overrides of onLoad, onError, onClose, onResize and the other
 * callbacks receive its events. It also translates ids in both directions and builds the error
 * JSON that subclasses send to the game, and destroy unregisters and destroys the bound ad object.
 */
package com.meizu.play.quickgame.helper.ad;

import android.view.ViewGroup;

import app.ad.base.QuickGameAd;
import app.common.util.log.LogHelper;

import com.meizu.play.quickgame.activity.AppActivity;
import com.meizu.play.quickgame.helper.BaseHelper;
import com.meizu.play.quickgame.presenter.GameAppPresenter;
import com.meizu.play.quickgame.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告的接口回调处理
 */
public class BaseAdHelper  extends BaseHelper{

    private static final String TAG = "BaseAdHelper";

    private int adType;
    /**
     * Null until setMobgiAd receives a non-null ad object.
     */
    private AdHelper mobgiAd;
    /**
     * Keys are game-side ids and values are network ad ids, filtered to one ad format.
     */
    private HashMap<String, String> idMap;

    /**
     * The activity argument is not kept here; subclasses store their own.
     */
    public BaseAdHelper(AppActivity activity) {

    }


    public void onError(int adCode, String msg) {
        // 子类需要重写
        throw null;
    }

    public void onClose() {
    }

    public void onLoad() {

    }

    public void onShow() {


    }



    public void onAdEvent(String item) {
    }




    public void onResize(int width, int height) {
    }

    public ViewGroup getContainer() {
        return null;
    }


    public AdHelper getMobgiAd() {
        return mobgiAd;
    }

    /**
     * A null argument is ignored so any existing binding survives. Setting adListener requires the
     * object to be a QuickGameAd, or the cast throws.
     */
    public void setMobgiAd(AdHelper mobgiAd) {
        LogHelper.log("setQuickGameMobgiAd quickGameMobgiAd=",mobgiAd,TAG);
        if (mobgiAd == null) {
            return;
        }
        this.mobgiAd = mobgiAd;
        ((QuickGameAd) mobgiAd).adListener = this;
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
        Utils.log(TAG, "BaseAdHelper destroy");
        if (mobgiAd != null) {
            mobgiAd.onDestroy();
        }
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getAdType() {
        return adType;
    }

    public String buildErrorJson(int errorCode, String errMsg) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Platform version 1080 or higher uses errCode/errMsg keys, and older versions use
            // code/msg. Example: 5 and "timeout" on a newer platform give
            // {"errCode":5,"errMsg":"timeout"}.
            if (GameAppPresenter.getMinPlatFormVersion() >= 1080){
                jsonObject.put("errCode", errorCode);
                jsonObject.put("errMsg", errMsg);
            }else {
                jsonObject.put("code", errorCode);
                jsonObject.put("msg", errMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
            return jsonObject.toString();
    }

    /**
     * Reverse lookup that scans every entry for the value realId. When several ids match, the
     * first in HashMap iteration order wins, and that order is unspecified. With no match it
     * returns "-200". It needs setIdMap called first and no null values in the map.
     */
    public String getMeizuId(String realId) {
        String id;

        List<String> ids = new ArrayList<String>();
        Iterator<String> iterator = idMap.keySet().iterator();
        while (iterator.hasNext()) {
            id = iterator.next();
            if (idMap.get(id).equals(realId)){
                ids.add(id);
            }
        }
        if (ids.size() > 0) {
            id = ids.get(0);
        }else {
            id = "-200";
        }

        Utils.log(TAG, "getMeizuId meizuId =" + id + "adId =" + realId);
        return id;
    }

    /**
     * Package-private, so only classes in this package can install the map.
     */
    void setIdMap(HashMap<String, String> idMap) {
        this.idMap = idMap;
    }
    /**
     * A null or empty map gives "-200". If the map maps "-4" to "-4", every id resolves to "-4".
     * Otherwise the id is looked up directly, so with {"7":"abc"}, "7" gives "abc" and "8" gives
     * null.
     */
    public String getRealId(String meizuId) {
        String realId;
        if (idMap != null && idMap.size() > 0) {
            Utils.DebugLog(TAG, "getRealId mIdMap =" + idMap + "size =" + idMap.size());

            if ("-4".equals(idMap.get("-4"))) {
                Utils.log(TAG, "getRealId -4");
                return "-4";
            }
            realId = idMap.get(meizuId);
        }else {
            realId = "-200";
        }
        Utils.log(TAG, "getRealId meizuId =" + meizuId + "realId =" + realId);
        return realId;
    
    }



}
