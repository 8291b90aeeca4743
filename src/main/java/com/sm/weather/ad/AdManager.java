package com.sm.weather.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.sm.weather.app.BaseApplication;
import com.sm.weather.constant.Constants;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.UiUtils;
import com.sm.weather.utils.Utils;

import org.json.JSONObject;

import java.io.File;

/**
 * The ad and app config the backend serves, as WelcomePresenter keeps it in the files-dir
 * ad.json (the same file AdUtils reads): one entry per ad position
 * {"type", "id", "width", "height", "interval", optional "appid" and a "backup" entry of the same
 * form, the one source tried when the first fails}, and a "config" section of app flags
 * (logout, lockscreen, quitdialog, task, nativenews, nonews, nolunar, savingbattery,
 * refreshadinterval, weatherinterval, defaultfragment, firstshowcp, ...).
 * Width 10000 / height 10001 stand for the screen's size, 10002 / 10003 for the container's.
 */
public class AdManager {
    private static final String TAG = "AdManager";

    private static JSONObject config;
    private static long configModified = -1;
    private static long configLength = -1;

    /** One ad source: which SDK ad type to make, with its app id, slot id and size. */
    public static class AdSource {
        public final String position;
        public final String type;
        public final String appId;
        public final String posId;
        public final int width;
        public final int height;
        final boolean backup;

        AdSource(String position, JSONObject entry, boolean backup) {
            this.position = position;
            this.type = entry.optString("type", "");
            this.posId = entry.optString("id", "");
            this.appId = entry.optString("appid", defaultAppId(this.type));
            this.width = entry.optInt("width", 0);
            this.height = entry.optInt("height", 0);
            this.backup = backup;
        }
    }

    /** The config as last downloaded; an empty one when there is none or it does not parse. */
    static synchronized JSONObject getConfigJson() {
        Context context = BaseApplication.getAppContext();
        if (context == null) {
            return new JSONObject();
        }
        File file = new File(context.getFilesDir(), Constants.AD_FILE_NAME);
        if (config == null || file.lastModified() != configModified || file.length() != configLength) {
            configModified = file.lastModified();
            configLength = file.length();
            config = new JSONObject();
            String data = Utils.readStringFromFileDir(context, Constants.AD_FILE_NAME);
            if (!data.isEmpty()) {
                try {
                    config = new JSONObject(data);
                } catch (Exception e) {
                    LogUtil.logError(TAG, "config:" + e.getMessage());
                }
            }
        }
        return config;
    }

    private static String defaultAppId(String type) {
        Context context = BaseApplication.getAppContext();
        if (context == null || type == null) {
            return "";
        }
        try {
            if (type.startsWith("tt")) {
                return context.getString(com.sm.weather.R.string.ad_toutiao_appid);
            } else if (type.startsWith("gdt")) {
                return context.getString(com.sm.weather.R.string.app_put_s_gdt_app_id);
            } else if (type.startsWith("baidu")) {
                return context.getString(com.sm.weather.R.string.app_baidu_app_id);
            } else if (type.startsWith("ks")) {
                return context.getString(com.sm.weather.R.string.app_put_s_ks_api_key);
            }
        } catch (Exception e) {
            LogUtil.logError(TAG, "appid:" + e.getMessage());
        }
        return "";
    }

    /** The source configured for position; null when the config has none. */
    public static AdSource getAdSource(String position) {
        JSONObject entry = getConfigJson().optJSONObject(position);
        if (entry == null || TextUtils.isEmpty(entry.optString("type"))) {
            return null;
        }
        return new AdSource(position, entry, false);
    }

    /**
     * The one fallback for position after failed has failed: the entry's backup source, or null
     * when there is none or when failed was the backup already.
     */
    public static AdSource getBackupAdSource(String position, AdView2 failed) {
        if (failed != null && failed.source != null && failed.source.backup) {
            return null;
        }
        JSONObject entry = getConfigJson().optJSONObject(position);
        JSONObject backup = entry == null ? null : entry.optJSONObject("backup");
        if (backup == null || TextUtils.isEmpty(backup.optString("type"))) {
            return null;
        }
        return new AdSource(position, backup, true);
    }

    /** The flag key of section: true for true, 1, "1" or "true". */
    public static boolean getConfigBoolean(String section, String key) {
        String value = getConfigValue(section, key);
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    /** The value key of section as a string; "" when absent. */
    public static String getConfigValue(String section, String key) {
        JSONObject values = getConfigJson().optJSONObject(section);
        if (values == null || !values.has(key) || values.isNull(key)) {
            return "";
        }
        return values.optString(key, "");
    }

    /** The value key of section as a number; 0 when absent or not a number. */
    public static int getConfigInt(String section, String key) {
        try {
            return Integer.parseInt(getConfigValue(section, key).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static AdView2 createAd(Context context, String type) {
        switch (type) {
            case "ttsplash":
                return new SplashAdLoader(context);
            case "ttnativeexpress":
                return new NativeExpressAdLoader(context);
            case "ttrewardvideo":
                return new RewardVideoAdLoader(context);
            case "ttbannerexpress":
                return new BannerExpressAd(context);
            case "ttinteractionexpress":
                return new InteractionExpressAd(context);
            case "gdtsplash":
                return new GdtSplashAd(context);
            case "gdtinterstitial":
                return new GdtInterstitialAd(context);
            case "gdtnativeexpress":
                return new GdtNativeExpressAd(context);
            case "gdtrewardvideo":
                return new GdtRewardVideoAd(context);
            case "baidusplash":
                return new BaiduSplashAd(context);
            case "baidubanner":
                return new BaiduBannerAd(context);
            case "baiduinterstitial":
                return new BaiduInterstitialAd(context);
            case "baidurewardvideo":
                return new BaiduRewardVideoAd(context);
            case "kssplash":
                return new SplashAd2(context);
            case "ksfeed":
                return new KsFeedAd2(context);
            case "ksrewardvideo":
                return new RewardVideoAd2(context);
            default:
                return null;
        }
    }

    /**
     * Makes the ad of source and loads it into container, with parent as its wrapper. Without a
     * source (or of a type no SDK here serves) the wrapper is hidden and null is returned; the
     * listener is not called, so a screen's fallback cannot loop.
     */
    public static AdView2 loadAd(Context context, AdSource source, ViewGroup container, ViewGroup parent, AdView2.AdListener listener) {
        AdView2 ad = null;
        try {
            if (context != null && source != null) {
                ad = createAd(context, source.type);
            }
            if (ad == null) {
                LogUtil.logInfo(TAG, "loadAd,no ad for " + (source == null ? "null" : source.position + "/" + source.type));
                if (parent != null) {
                    parent.setVisibility(View.GONE);
                }
                return null;
            }
            ad.source = source;
            ad.setAppId(source.appId);
            ad.loadAd(source.position, source.posId, sizeOf(source.width, container, true), sizeOf(source.height, container, false), container, parent, listener);
        } catch (Exception e) {
            LogUtil.logError(TAG, "loadAd:" + e.getMessage());
        }
        return ad;
    }

    private static int sizeOf(int size, ViewGroup container, boolean width) {
        Context context = BaseApplication.getAppContext();
        if (size == 10000 || size == 10001) {
            int px = width ? context.getResources().getDisplayMetrics().widthPixels : context.getResources().getDisplayMetrics().heightPixels;
            return UiUtils.pxToDp(px);
        } else if ((size == 10002 || size == 10003) && container != null) {
            return UiUtils.pxToDp(width ? container.getWidth() : container.getHeight());
        }
        return size;
    }
}
