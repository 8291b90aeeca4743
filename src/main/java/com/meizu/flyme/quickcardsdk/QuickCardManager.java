package com.meizu.flyme.quickcardsdk;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.meizu.flyme.quickcardsdk.cache.RomCacheHelper;
import com.meizu.flyme.quickcardsdk.config.CardConfig;
import com.meizu.flyme.quickcardsdk.models.CardCustomType;
import com.meizu.flyme.quickcardsdk.models.CardViewRequest;
import com.meizu.flyme.quickcardsdk.models.HomeTabBean;
import com.meizu.flyme.quickcardsdk.models.QuickAppRequest;
import com.meizu.flyme.quickcardsdk.models.QuickGameItemBean;
import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.models.RecordTimeBean;
import com.meizu.flyme.quickcardsdk.models.SaasGameBean;
import com.meizu.flyme.quickcardsdk.models.SearchModel;
import com.meizu.flyme.quickcardsdk.net.RequestManager2;
import com.meizu.flyme.quickcardsdk.net.ResponseCallback;
import com.meizu.flyme.quickcardsdk.net.callback.CreateCallback;
import com.meizu.flyme.quickcardsdk.utils.DensityUtils;
import com.meizu.flyme.quickcardsdk.utils.LogUtility;
import com.meizu.flyme.quickcardsdk.utils.QuickCardPrefs;
import com.meizu.flyme.quickcardsdk.utils.RecentAppInfo;
import com.meizu.flyme.quickcardsdk.utils.ThreadUtils;
import com.meizu.flyme.quickcardsdk.utils.imageloader.CardImageLoaderListener;
import com.meizu.flyme.quickcardsdk.utils.imageloader.ImageLoaderProxy;
import com.meizu.flyme.quickcardsdk.utils.launcher.AppLauncher;
import com.meizu.flyme.quickcardsdk.view.CombineTemplateSaasView;
import com.meizu.flyme.quickcardsdk.view.MultiSaasView;
import com.meizu.flyme.quickcardsdk.view.listener.ICardCallback;
import com.meizu.flyme.quickcardsdk.view.listener.ICardRecentlyCallback;
import com.meizu.flyme.quickcardsdk.view.listener.IGetPlayTimeCallback;
import com.meizu.flyme.quickcardsdk.view.listener.IMultiCardTabListener;
import com.meizu.flyme.quickcardsdk.view.listener.IMultiSaasCallback;
import com.meizu.flyme.quickcardsdk.view.listener.IMultiSaasListener;
import com.meizu.flyme.quickcardsdk.view.listener.IOnClickMoreGameListener;
import com.meizu.minigame.sdk.saas.SaasSdk;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.common.util.log.LogHelper;

/**
 * 游戏中心 SDK 的入口：保存初始化参数和界面配置，转发数据请求，缓存卡片数据。
 */
public class QuickCardManager {
    private static final String TAG = "Saas#QuickCardManager";
    private static volatile QuickCardManager instance;

    private Context context;
    private String appId;
    private boolean showUsingTime;
    private boolean showUsingTimeByService;
    private int sdkVersionCode;
    private int platformVersion;
    private String sdkPackageName;
    private String oaid;
    private QuickCenterConfig quickCenterConfig;
    private String gameCenterId;
    private String gameCenterName;
    private WeakReference<IOnClickMoreGameListener> clickMoreGameListener;
    private WeakReference<IGetPlayTimeCallback> playTimeCallback;
    private final List<WeakReference<IMultiCardTabListener>> cardTabListeners = new CopyOnWriteArrayList<>();
    private final ConcurrentHashMap<String, QuickSaasBean> dataMap2 = new ConcurrentHashMap<>();

    public static QuickCardManager getInstance() {
        if (instance == null) {
            synchronized (QuickCardManager.class) {
                if (instance == null) {
                    instance = new QuickCardManager();
                }
            }
        }
        return instance;
    }

    public void initSDK(Application application) {
        context = application.getApplicationContext() != null ? application.getApplicationContext() : application;
        LogHelper.setContext(context);
        QuickCardPrefs.initInstance();
        CardImageLoaderListener loader = ImageLoaderProxy.getInstance().getImageLoader();
        if (loader != null) {
            loader.init(context);
        }
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * 签名用的应用密钥（SaasSdk 初始化时的 appKey）
     */
    public String getAppKey() {
        SaasSdk sdk = SaasSdk.getInstance();
        String key = sdk == null || sdk.getSaasConfig() == null ? null : sdk.getSaasConfig().getAppKey();
        return key == null ? "" : key;
    }

    public boolean isShowUsingTime() {
        return showUsingTime;
    }

    public void setShowUsingTime(boolean showUsingTime) {
        this.showUsingTime = showUsingTime;
    }

    /**
     * 服务端是否打开了游戏时长显示：首页数据按显示时长请求并成功返回后为 true
     */
    public boolean isShowUsingTimeByService() {
        return showUsingTimeByService;
    }

    public void setVersionCode(int sdkVersionCode, int platformVersion, String sdkPackageName) {
        this.sdkVersionCode = sdkVersionCode;
        this.platformVersion = platformVersion;
        this.sdkPackageName = sdkPackageName;
    }

    public int getSdkVersionCode() {
        return sdkVersionCode;
    }

    public int getPlatformVersion() {
        return platformVersion;
    }

    public String getSdkPackageName() {
        return sdkPackageName;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getOaid() {
        return oaid;
    }

    public void setImageLoader(CardImageLoaderListener loader) {
        ImageLoaderProxy.getInstance().setImageLoader(loader);
        if (loader != null && context != null) {
            loader.init(context);
        }
    }

    public void setQuickCenterConfig(QuickCenterConfig config) {
        this.quickCenterConfig = config;
    }

    public QuickCenterConfig getQuickCenterConfig() {
        return quickCenterConfig;
    }

    public CardCustomType getCardStyle() {
        return quickCenterConfig == null ? null : quickCenterConfig.getCardStyle();
    }

    public CardConfig getCardConfig() {
        return quickCenterConfig == null ? null : quickCenterConfig.getCardConfig();
    }

    public WeakReference<View> getLoadingView() {
        return quickCenterConfig == null ? null : quickCenterConfig.getLoadingView();
    }

    public WeakReference<View> getRefreshView() {
        return quickCenterConfig == null ? null : quickCenterConfig.getRefreshView();
    }

    public Drawable getBackgroundDrawable() {
        return quickCenterConfig == null ? null : quickCenterConfig.getBackgroundDrawable();
    }

    public WeakReference<IMultiSaasListener> getMultiSaasListener() {
        return quickCenterConfig == null ? null : quickCenterConfig.getMultiSaasListenerWeks();
    }

    public WeakReference<IMultiSaasCallback> getMultiSaasCallback() {
        return quickCenterConfig == null ? null : quickCenterConfig.getMultiSaasCallbackWeks();
    }

    public void setClickMoreGameListener(WeakReference<IOnClickMoreGameListener> listener) {
        this.clickMoreGameListener = listener;
    }

    public void setGetPlayTimeCallback(WeakReference<IGetPlayTimeCallback> callback) {
        this.playTimeCallback = callback;
    }

    /**
     * 游戏时长记录交给当前登记的多卡片视图显示
     */
    public void onRecordUseTime(RecordTimeBean recordTimeBean) {
        IGetPlayTimeCallback callback = playTimeCallback == null ? null : playTimeCallback.get();
        if (callback != null) {
            callback.onPlayTime(recordTimeBean);
        }
    }

    public void setGameCenter(String id, String name) {
        this.gameCenterId = id;
        this.gameCenterName = name;
    }

    public String getGameCenterName() {
        return gameCenterName;
    }

    public void addCardTabListener(WeakReference<IMultiCardTabListener> listener) {
        if (listener != null && !cardTabListeners.contains(listener)) {
            cardTabListeners.add(listener);
        }
    }

    public void removeExposeGameTab(WeakReference<IMultiCardTabListener> listener) {
        if (listener != null) {
            cardTabListeners.remove(listener);
        }
    }

    public ConcurrentHashMap<String, QuickSaasBean> getDataMap2() {
        return dataMap2;
    }

    public void getHomeData(String appId, final boolean showUsingTime, final ResponseCallback<HomeTabBean> callback) {
        RequestManager2.getInstance().getHomeData(appId, showUsingTime, new ResponseCallback<HomeTabBean>() {
            @Override
            public void onPrepare() {
                if (callback != null) {
                    callback.onPrepare();
                }
            }

            @Override
            public void onSuccess(HomeTabBean result) {
                showUsingTimeByService = showUsingTime && result != null;
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(String error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    public void getSearchResultGames(String keyword, int size, ResponseCallback<List<SearchModel>> callback) {
        RequestManager2.getInstance().getSearchResult(keyword, size, callback);
    }

    public void getMultiSaasView(CardViewRequest request, CreateCallback<MultiSaasView> callback) {
        request.executeMultiSaasView(callback);
    }

    public void getRegionSaasView(CardViewRequest request, CreateCallback<List<CombineTemplateSaasView>> callback) {
        request.executeRegionSaasView(callback);
    }

    /**
     * 打开一个快游戏
     */
    public void jumpToGame(String id, String source) {
        QuickAppRequest request = new QuickAppRequest.Builder().deepLink("uphap://upgame/" + id).sourceChannel(source).build();
        AppLauncher.launch(context, request);
    }

    /**
     * 板块中的游戏，先用缓存，缓存不够 offset+items 时从网络取一次
     */
    public void getBlockGames(String groupId, int offset, int items, ICardCallback<List<SaasGameBean>> callback) {
        getBlockGames(groupId, null, offset, items, callback);
    }

    public void getBlockGames(String groupId, String blockId, int offset, int items, ICardCallback<List<SaasGameBean>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        if (blockId != null) {
            params.put("blockId", blockId);
        }
        final String key = "block_" + groupId + "_" + blockId;
        blockParams.put(key, params);
        final BlockLoadDelegate delegate = new BlockLoadDelegate(this, offset, items, key, callback);
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                List<SaasGameBean> cached = null;
                try {
                    cached = RomCacheHelper.load(key);
                } catch (Exception e) {
                    cached = null;
                }
                final List<SaasGameBean> list = cached == null ? new ArrayList<SaasGameBean>() : cached;
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        new BlockLoadCallback(delegate).onSuccess(list);
                    }
                });
            }
        });
    }

    /**
     * 无限板块中的游戏，每次从网络取
     */
    public void getLimitlessGames(String blockId, String cornerGroupId, int offset, int items, ICardCallback<List<SaasGameBean>> callback) {
        getLimitlessGames(blockId, cornerGroupId, null, offset, items, callback);
    }

    public void getLimitlessGames(String blockId, String cornerGroupId, String cornerId, int offset, int items, ICardCallback<List<SaasGameBean>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("blockId", blockId);
        params.put("cornerGroupId", cornerGroupId);
        if (cornerId != null) {
            params.put("cornerId", cornerId);
        }
        String key = "limitless_" + blockId + "_" + cornerGroupId + "_" + cornerId;
        blockParams.put(key, params);
        getBlockByNet(key, new SubListCallback(new SubListLoadDelegate(this, offset, items, callback)));
    }

    private final Map<String, Map<String, String>> blockParams = new ConcurrentHashMap<>();

    /**
     * 列表不够从 index 开始取 limit 个时需要从网络取
     */
    public boolean isNeedRequestForNet(int index, int limit, List list) {
        return list == null || list.size() < index + limit;
    }

    /**
     * 从网络取 key 对应的整个游戏列表，写入磁盘缓存后回调
     */
    public void getBlockByNet(final String key, final ICardCallback callback) {
        Map<String, String> params = blockParams.get(key);
        RequestManager2.getInstance().getBlockGames(params, new ResponseCallback<List<SaasGameBean>>() {
            @Override
            public void onPrepare() {
            }

            @Override
            public void onSuccess(List<SaasGameBean> result) {
                List<SaasGameBean> list = result == null ? new ArrayList<SaasGameBean>() : new ArrayList<>(result);
                if (key.startsWith("block_")) {
                    ThreadUtils.execute(new DeliverBlockTask(new BlockDelegate(key), list));
                } else {
                    ThreadUtils.execute(new DeliverListTask(new SubListDelegate(key), list));
                }
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure(error, 2);
            }
        });
    }

    /**
     * list 中从 index 开始至多 limit 个元素的副本
     */
    public List getSubList(int index, int limit, List list) {
        List result = new ArrayList();
        if (list == null || index < 0 || index >= list.size()) {
            return result;
        }
        result.addAll(list.subList(index, Math.min(list.size(), index + limit)));
        return result;
    }

    /**
     * 最近玩过的游戏；没有记录时 onFailure(.., 1)
     */
    public void getRecentlyGames(final ICardRecentlyCallback<List<SaasGameBean>> callback) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                final List<RecentAppInfo> recentApps = DensityUtils.getRecentApps();
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (recentApps.size() == 0) {
                            callback.onFailure("no history data", 1);
                            return;
                        }
                        List<String> packageNames = new ArrayList<>();
                        for (RecentAppInfo info : recentApps) {
                            packageNames.add(info.getPackageName());
                        }
                        RequestManager2.getInstance().getRecentGames(packageNames, new ResponseCallback<List<QuickGameItemBean>>() {
                            @Override
                            public void onPrepare() {
                            }

                            @Override
                            public void onSuccess(List<QuickGameItemBean> result) {
                                List<SaasGameBean> games = new ArrayList<>();
                                if (result != null) {
                                    for (QuickGameItemBean item : result) {
                                        SaasGameBean game = new SaasGameBean();
                                        game.setPackageName(item.getPackageName());
                                        game.setName(item.getName());
                                        game.setIconUrl(item.getIconUrl());
                                        games.add(game);
                                    }
                                }
                                callback.onSuccess(games);
                            }

                            @Override
                            public void onFailure(String error) {
                                LogUtility.ee(TAG, "getRecentlyGames error=" + error);
                                callback.onFailure(error, 2);
                            }
                        });
                    }
                });
            }
        });
    }
}
