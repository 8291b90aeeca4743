/*
 * Reads an ad configuration of named entries from ad.json in the app's files directory, keeps the
 * parsed object in a static field, and builds ad objects from it. loadAd reads an entry's id,
 * interval, type, width and height through getAdString and getAdInt, which call loadAdsData when
 * nothing is cached yet. It then picks an AdBase subclass by type and starts its load. A missing
 * id, an active interval or an unknown type hides containerParent and returns null; once parsed,
 * the cached JSONObject is shared by all callers and never reloaded.
 */
package com.sm.weather.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sm.weather.app.BaseApplication;
import com.sm.weather.util.LogUtil;
import com.sm.weather.utils.UIUtils;
import com.sm.weather.util.AppUtils;
import com.sm.weather.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdUtils {

    private static final String TAG = "AdUtils";

    /**
     * Parsed ad.json; stays null until a read gives non-empty, valid JSON, so a missing or broken
     * file makes every later lookup try the read again.
     */
    private static JSONObject mAds = null;

    //从本地文件ad.json读取广告配置数据
    public static void loadAdsData() {
        if (mAds == null) {
            String data = Utils.readStringFromFileDir(BaseApplication.getAppContext(), "ad.json");

            LogUtil.logInfo(TAG, "loadAds,data=" + data);

            // An empty or absent file leaves mAds null, and a parse failure is swallowed, so
            // callers only ever see the default values.
            if (data != null && !data.equals("")) {
                try {
                    mAds = new JSONObject(data);
                } catch (JSONException e) {
                }
            }
        }
    }

    //从广告配置数据里获取广告某元素的字符串值
    public static String getAdString(String name, String element) {
        if (mAds == null) {
            loadAdsData();
        }

        if (mAds == null || name == null || element == null) {
            return "";
        }

        String s = "";
        try {
            // A missing entry name or element throws JSONException, which yields the empty string,
            // so callers treat "" as not configured.
            s = mAds.getJSONObject(name).getString(element);
        } catch (JSONException e) {
        }

        return s;
    }

    //从广告配置数据里获取广告某元素的整型值
    public static int getAdInt(String name, String element) {
        if (mAds == null) {
            loadAdsData();
        }

        if (mAds == null || name == null || element == null) {
            return 0;
        }

        int s = 0;
        try {
            // Same lookup as getAdString but the fallback is 0, so a missing width, height or
            // interval becomes 0.
            s = mAds.getJSONObject(name).getInt(element);
        } catch (JSONException e) {
        }

        return s;
    }

    //加载广告，name为广告名称，container为显示的容器，返回值为此广告对象
    public static AdBase loadAd(Context context, String name, ViewGroup container, ViewGroup containerParent) {
        AdBase ad = null;

        if (context == null || name == null) {
            return ad;
        }

        //取得广告id
        String id = getAdString(name, "id");
        // Without an id the slot is hidden so no empty space is left on screen.
        if (id == null || id.equals("")) {
            //没有设置广告id
            if (containerParent != null) {
                containerParent.setVisibility(View.GONE);
            }
            return null;
        }

        //判读广告是否在限制时间里
        boolean isInAdInterval = Utils.isInAdShowInterval(context, name, AdUtils.getAdInt(name, "interval"));
        // When the interval check reports that this ad is still inside its configured interval,
        // the slot is hidden and nothing is loaded.
        if (isInAdInterval) {
            if (containerParent != null) {
                containerParent.setVisibility(View.GONE);
            }
            return null;
        }

        //取得广告所属的类型
        String type = getAdString(name, "type");

        //取得广告宽度
        int width = getAdInt(name, "width");

        //取得广告高度
        int height = getAdInt(name, "height");

        //10000表示使用屏幕宽度，10002表示使用容器宽度
        if (width == 10000) {
            // Sizes passed on are in dp: 10000 takes the screen width in pixels and converts it
            // with px2dip, while an ordinary value such as 320 passes through unchanged.
            LogUtil.logInfo(TAG, "screenwidth=" + AppUtils.getScreenWidth(BaseApplication.getAppContext()));
            LogUtil.logInfo(TAG, "px2dipscreenwidth=" + UIUtils.px2dip(AppUtils.getScreenWidth(BaseApplication.getAppContext())));
            width = UIUtils.px2dip(AppUtils.getScreenWidth(BaseApplication.getAppContext()));
        } else if (width == 10002){
            LogUtil.logInfo(TAG, "containerwidth=" + container.getWidth());
            LogUtil.logInfo(TAG, "px2dipcontainerwidth=" + UIUtils.px2dip(container.getWidth()));
            // The container's current width is used, which is 0 until the container has been laid
            // out.
            width = UIUtils.px2dip(container.getWidth());
        }

        //10001表示使用屏幕高度，10003表示使用容器高度
        if (height == 10001) {
            LogUtil.logInfo(TAG, "screenheight=" + AppUtils.getScreenHeight(BaseApplication.getAppContext()));
            LogUtil.logInfo(TAG, "px2dipscreenheight=" + UIUtils.px2dip(AppUtils.getScreenHeight(BaseApplication.getAppContext())));
            height = UIUtils.px2dip(AppUtils.getScreenHeight(BaseApplication.getAppContext()));
        } else if (height == 10003){
            LogUtil.logInfo(TAG, "containerheight=" + container.getHeight());
            LogUtil.logInfo(TAG, "px2dipcontainerheight=" + UIUtils.px2dip(container.getHeight()));
            height = UIUtils.px2dip(container.getHeight());
        }

        // Each recognised type creates its subclass and calls its loadAd; for the TT classes
        // loading is asynchronous, so a non-null return does not mean the ad is shown. An empty or
        // unknown type falls to default and hides the slot.
        switch (type) {
            case "ttsplash":
                ad = new TTAdSplashAd(context);
                ad.loadAd(id, width, height, container, containerParent);
                break;
            case "ttbannerexpress":
                ad = new TTAdBannerExpressAd(context);
                ad.loadAd(id, width, height, container, containerParent);
                break;
            case "ttnativeexpress":
                ad = new NativeExpressAdLoader(context);
                ad.loadAd(id, width, height, container, containerParent);
                break;
            case "ttinteractionexpress":
                ad = new TTAdInteractionExpressAd(context);
                ad.loadAd(id, width, height, container, containerParent);
                break;
            case "ttrewardvideo":
                ad = new RewardVideoAdLoader(context);
                ad.loadAd(id, width, height, container, containerParent);
                break;
            case "baidusplash":
                ad = new BaiduSplashAd(context);
                ad.loadAd(id, width, height, container, containerParent);
                break;
            case "baidubanner":
                ad = new BaiduBannerAd(context);
                ad.loadAd(id, width, height, container, containerParent);
                break;
            default:
                if (containerParent != null) {
                    containerParent.setVisibility(View.GONE);
                }
                break;
        }

        if (ad != null) {
            // The show record is updated as soon as an ad object exists, before its load result is
            // known.
            Utils.updateAdShowTime(context, name);
        }

        return ad;
    }
}
