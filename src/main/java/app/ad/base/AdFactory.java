/*
 * Turns a server ad list into one ad object per ad slot. loadAds parses the JSON environment into
 * saasConfig and stores packageName. It then requests the list with an AdsListCallback that holds
 * this factory and the listener. buildAdMap runs over the list and picks a concrete ad class by
 * source id and ad type. It first sets up that source's SDK with keys from saasConfig, then fills
 * any empty slot with a DefaultQuickGameAd. Each ad is given a LimitBean from buildAdLimit. The
 * finished map goes to the AdLoadListener.
 */
package app.ad.base;

import app.ad.impl.AdManagerHolder;
import app.ad.impl.BannerAd;
import app.ad.impl.InteractionAd;
import app.ad.impl.RewardVideoAd;
import app.ad.video.BaiduBannerAd;
import app.ad.video.BaiduInterstitialAd;
import app.ad.video.BaiduVideoAd;

import android.text.TextUtils;

import com.baidu.mobads.AdView;
import com.baidu.mobads.MobadsPermissionSettings;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.google.gson.Gson;
import com.meizu.minigame.sdk.saas.SaasConfig;
import com.meizu.play.quickgame.QuickGameApi;
import com.meizu.play.quickgame.activity.AppActivity;
import com.meizu.play.quickgame.bean.AdsListBean;
import com.meizu.play.quickgame.helper.ad.AdHelper;
import com.meizu.play.quickgame.presenter.GameAppPresenter;
import com.meizu.play.quickgame.utils.UsageRecorder;
import com.meizu.play.quickgame.utils.Utils;
import com.meizu.quickgamead.bean.LimitBean;
import com.meizu.quickgamead.gdt.BannerAdImpl;
import com.meizu.quickgamead.gdt.GdtRewardVideoAd;
import com.meizu.quickgamead.gdt.InterstitialAdImpl;
import com.meizu.quickgamead.oneway.OnewayNativeAdImpl;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTADManager;

import java.util.HashMap;
import java.util.List;

/**
 * 按广告源创建各类型广告
 */
public class AdFactory {
    // 应用上下文
    private final AppActivity activity;

    /**
     * Set by loadAds and read by buildAdMap when it records each registered source with
     * UsageRecorder.
     */
    private String packageName;

    /**
     * Holds the per-source app keys and app name used by buildAdMap; it stays null if no
     * environment has been parsed yet.
     */
    private SaasConfig saasConfig;

    /**
     * 解析SaaS配置并请求广告列表
     *
     * @param packageName 快游戏包名
     */
    public void loadAds(String packageName, String environment, AdLoadListener mAdsListListener) {
        // A parse failure is only printed, so saasConfig keeps its earlier value (null on the
        // first call). buildAdMap then logs a missing app id for each source and passes empty
        // strings to the native ad.
        try {
            saasConfig = new Gson().fromJson(environment, SaasConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.getApplicationContext();
        int platformVersion = GameAppPresenter.getPlatformVersion();
        Utils.log("QuickGameAdFactory", "loadAdsList mPlatformVersion =" + platformVersion);
        // The platform version is sent as a decimal string, for example 1070 becomes "1070", along
        // with the package name.
        new QuickGameApi.AdsListClient(activity.getApplicationContext()).requestAdsList(
                new AdsListCallback(this, mAdsListListener),
                platformVersion + "", packageName);
        // Assigned after the request is issued; buildAdMap reads this field, not the parameter.
        this.packageName = packageName;
        Utils.log("QuickGameAdFactory", "registAd packageName =" + packageName + " saasConfig =" + saasConfig);
    }

    /**
     * 创建一个AdFactory
     *
     * @param activity 应用上下文
     */
    public AdFactory(AppActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds the slot map from one ad list response and hands it to the listener. The list must be
     * non-null, while antiList may be null. mSerialNumber is passed only to the native ad.
     */
    final void buildAdMap(List<AdsListBean.GameAdDetailVosBean> adsList,
                          List<AdsListBean.AntiCheatingVosBean> antiList,
                          AdLoadListener mAdsListListener, String mSerialNumber) {
        // Keys are the four slot names checked below; each slot holds at most one ad.
        HashMap<String, AdHelper> mAdsMap = new HashMap<>();
        for (int i = 0; i < adsList.size(); i++) {
            AdsListBean.GameAdDetailVosBean adBean = adsList.get(i);
            // Source ids 1 to 4 are handled; any other id adds no ad but is still recorded at the
            // end of the loop.
            switch (adBean.getSourceId()) {
                case 1: // gdt
                    // Catching NoClassDefFoundError lets a build without this source's SDK classes
                    // skip the entry, leaving the slot for a later source or the default ad.
                    try {
                        if (saasConfig != null && !TextUtils.isEmpty(saasConfig.getGdtAppKey())) {
                            String appId = saasConfig.getGdtAppKey();
                            // The SDK is set up only when an app key is configured; the ad object
                            // is still created without one.
                            GDTADManager.getInstance().initWith(activity, appId);
                            MultiProcessFlag.setMultiProcess(true);
                        } else {
                            Utils.logE("QuickGameAdFactory", "广点通广告未设置appId");
                        }
                        // Only types 1 to 3 create an ad; any other type registers nothing for
                        // this source.
                        switch (adBean.getType()) {
                            case 1: // banner
                                // HashMap.put replaces an earlier entry, so the last matching list
                                // entry wins: a source 1 banner followed by a source 2 banner
                                // leaves the source 2 BannerAd in ad_banner.
                                mAdsMap.put("ad_banner",
                                        new BannerAdImpl(activity,
                                                buildAdLimit(antiList, 1)));
                                break;
                            case 2: // video
                                mAdsMap.put("ad_video",
                                        new GdtRewardVideoAd(activity,
                                                buildAdLimit(antiList, 2)));
                                break;
                            case 3: // interaction
                                mAdsMap.put("ad_interation",
                                        new InterstitialAdImpl(activity,
                                                buildAdLimit(antiList, 3)));
                                break;
                        }
                        Utils.log("QuickGameAdFactory", "添加gdt广告 type =" + adBean.getType());
                    } catch (NoClassDefFoundError e) {
                        Utils.logE("QuickGameAdFactory", "缺少广点通广告aar e =" + e);
                    }
                    break;
                case 2: // tt
                    try {
                        if (saasConfig != null && !TextUtils.isEmpty(saasConfig.getTtAppKey())) {
                            String appId = saasConfig.getTtAppKey();
                            String appName = saasConfig.getAppName();
                            AdManagerHolder.init(activity.getApplicationContext(),
                                    AdManagerHolder.buildConfig(appId, appName));
                        } else {
                            Utils.logE("QuickGameAdFactory", "穿山甲广告未设置appId");
                        }
                        // One TTAdNative is created per list entry and passed to the single ad
                        // built from that entry.
                        TTAdNative mTTAdNative = AdManagerHolder.getAdManager().createAdNative(activity);
                        switch (adBean.getType()) {
                            case 1: // banner
                                mAdsMap.put("ad_banner",
                                        new BannerAd(activity,
                                                mTTAdNative, buildAdLimit(antiList, 1)));
                                break;
                            case 2: // video
                                mAdsMap.put("ad_video",
                                        new RewardVideoAd(activity,
                                                mTTAdNative, buildAdLimit(antiList, 2)));
                                break;
                            case 3: // interaction
                                mAdsMap.put("ad_interation",
                                        new InteractionAd(activity,
                                                mTTAdNative, buildAdLimit(antiList, 3)));
                                break;
                        }
                        Utils.log("QuickGameAdFactory", "添加TT广告 type =" + adBean.getType());
                    } catch (NoClassDefFoundError e) {
                        Utils.logE("QuickGameAdFactory", "缺少穿山甲广告aar e =" + e);
                    }
                    break;
                case 3: // baidu
                    try {
                        if (saasConfig != null && !TextUtils.isEmpty(saasConfig.getBaiduAppKey())) {
                            String appId = saasConfig.getBaiduAppKey();
                            AdView.setAppSid(activity.getApplicationContext(), appId);
                            MobadsPermissionSettings.setPermissionReadDeviceID(true);
                            MobadsPermissionSettings.setPermissionAppList(true);
                        } else {
                            Utils.logE("QuickGameAdFactory", "baidu广告未设置appId");
                        }
                        switch (adBean.getType()) {
                            case 1: // banner
                                mAdsMap.put("ad_banner",
                                        new BaiduBannerAd(activity,
                                                buildAdLimit(antiList, 1)));
                                break;
                            case 2: // video
                                mAdsMap.put("ad_video",
                                        new BaiduVideoAd(activity, buildAdLimit(antiList, 2)));
                                break;
                            case 3: // interaction
                                mAdsMap.put("ad_interation",
                                        new BaiduInterstitialAd(activity,
                                                buildAdLimit(antiList, 3)));
                                break;
                        }
                        Utils.log("QuickGameAdFactory", "添加baidu广告 type =" + adBean.getType());
                    } catch (NoClassDefFoundError e) {
                        Utils.logE("QuickGameAdFactory", "缺少百度广告aar e =" + e);
                    }
                    break;
                // The entry's type is not checked here, so every source 4 entry fills ad_native;
                // this case has no NoClassDefFoundError guard.
                case 4: // oneway
                    // Empty defaults are used when there is no config; with a config the getters'
                    // values are passed as returned.
                    String appKey = "";
                    String token = "";
                    String appName = "";
                    if (saasConfig != null) {
                        appKey = saasConfig.getOnewayAppKey();
                        token = saasConfig.getOnewayToken();
                        appName = saasConfig.getAppName();
                    }
                    mAdsMap.put("ad_native",
                            new OnewayNativeAdImpl(activity,
                                    buildAdLimit(antiList, 4), mSerialNumber, appName, appKey, token));
                    break;
            }
            // Runs for every entry, including unknown sources and entries whose SDK classes were
            // missing.
            UsageRecorder.getInstance(activity).actionAdRegist(packageName, adBean.getSourceId());
        }

        // 检查是否有广告未接入
        String[] adTypes = new String[]{"ad_banner",
                "ad_video", "ad_interation",
                "ad_native"};
        // Must stay index-aligned with adTypes: ad_banner→1, ad_video→2, ad_interation→3,
        // ad_native→4, the same type numbers the loop above passes to buildAdLimit.
        int[] adTypesIndex = new int[]{1, 2, 3, 4};
        for (int i = 0; i < adTypes.length; i++) {
            // After this loop all four keys are present, so listeners can look up any slot without
            // a null check on the map value.
            if (mAdsMap.get(adTypes[i]) == null) {
                mAdsMap.put(adTypes[i], new DefaultQuickGameAd(activity,
                        buildAdLimit(antiList, adTypesIndex[i])));
                Utils.logE("QuickGameAdFactory", "获取广告源失败addDefaultAd type =" + adTypes[i]);
            }
        }
        // The listener gets the unfiltered input list, including entries that produced no ad.
        mAdsListListener.registQuickGameAdSuccess(mAdsMap, adsList);
    }

    /**
     * 根据反作弊数据创建单类广告的限制
     *
     * @param antiList 反作弊限制数据
     * @param type     广告类型 1-banner  2-video 3-mid  4-native
     * @return 该类型广告的限制
     */
    private LimitBean buildAdLimit(List<AdsListBean.AntiCheatingVosBean> antiList,
                                   int type) {
        // A fresh LimitBean is made per call. With an empty or null antiList it is returned
        // untouched. Example for type 2: entries {type 2, antiType 1, time 60, count 3} and {type
        // 2, antiType 2, time 86400, count 20} give short 60/3, day 86400/20 and type 2.
        LimitBean data = new LimitBean();
        if (antiList != null && antiList.size() > 0) {
            for (int i = 0; i < antiList.size(); i++) {
                AdsListBean.AntiCheatingVosBean antiBean = antiList.get(i);
                // Later matching entries overwrite earlier ones with the same antiType.
                if (antiBean.getType() == type) {
                    if (antiBean.getAntiType() == 1) { // 短时间限制
                        data.setShortTime(antiBean.getTimeLimit());
                        data.setShortCount(antiBean.getCountLimit());
                    } else if (antiBean.getAntiType() == 2) {
                        data.setDayTime(antiBean.getTimeLimit());
                        data.setDayCount(antiBean.getCountLimit());
                    }
                    // Type is set for any matching entry, even one whose antiType is neither 1 nor
                    // 2. With no match the bean keeps its default type.
                    data.setType(type);
                }
            }
        }
        return data;
    }

}
