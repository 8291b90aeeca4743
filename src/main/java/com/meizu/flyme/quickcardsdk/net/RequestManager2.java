package com.meizu.flyme.quickcardsdk.net;

import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.meizu.flyme.quickcardsdk.QuickCardManager;
import com.meizu.flyme.quickcardsdk.cache.RomCacheHelper;
import com.meizu.flyme.quickcardsdk.models.BaseData;
import com.meizu.flyme.quickcardsdk.models.HomeTabBean;
import com.meizu.flyme.quickcardsdk.models.QuickGameItemBean;
import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.models.RegionSaasBean;
import com.meizu.flyme.quickcardsdk.models.SaasGameBean;
import com.meizu.flyme.quickcardsdk.models.SearchModel;
import com.meizu.flyme.quickcardsdk.utils.CardUtils;
import com.meizu.flyme.quickcardsdk.utils.LogUtility;
import com.meizu.flyme.quickcardsdk.utils.ThreadUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 游戏中心服务端接口。每个请求以 GET 发送，参数带上 appId、SDK 版本、平台版本、oaid、timestamp，
 * 以及 sign = 按键名排序的 "k=v&..." 用应用密钥做 HMAC-SHA256 的十六进制串（见 CardUtils.getParamSign）。
 * 返回 {code, message, redirect, value}，code 为 200 时 value 为数据。回调都在主线程。
 * 带 cacheKey 的请求成功后把数据写入文件缓存，网络失败时用缓存的数据回调。
 */
public class RequestManager2 {
    private static final String TAG = "RequestManager2";
    public static final String BASE_URL = "https://api.example/quickcard/";
    public static final String PATH_HOME = "home";
    public static final String PATH_TAB = "tab";
    public static final String PATH_REGION = "region";
    public static final String PATH_INFINITE = "block/infinite";
    public static final String PATH_RECENT = "games/recent";
    public static final String PATH_SEARCH = "search";
    public static final String PATH_BLOCK_GAMES = "block/games";
    private static final int CODE_OK = 200;

    private static volatile RequestManager2 instance;
    private final OkHttpClient client;

    private RequestManager2() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new standin.HostRedirect())
                .build();
    }

    public static RequestManager2 getInstance() {
        if (instance == null) {
            synchronized (RequestManager2.class) {
                if (instance == null) {
                    instance = new RequestManager2();
                }
            }
        }
        return instance;
    }

    /**
     * 游戏中心首页：Tab 列表及首个 Tab 的板块
     */
    public void getHomeData(String appId, boolean showUsingTime, ResponseCallback<HomeTabBean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("isShowUsingTime", String.valueOf(showUsingTime));
        request(PATH_HOME, params, appId == null ? null : "home_" + appId, new TypeReference<BaseData<HomeTabBean>>() {
        }, callback);
    }

    /**
     * 一个 Tab 的板块（分页：isMore、start、len）
     */
    public void getHomeTab(String cacheKey, Map<String, String> params, ResponseCallback<HomeTabBean.TabListBean> callback) {
        request(PATH_TAB, params, cacheKey, new TypeReference<BaseData<HomeTabBean.TabListBean>>() {
        }, callback);
    }

    /**
     * 一个区域卡片的游戏
     */
    public void getRegionContent(String cacheKey, Map<String, String> params, ResponseCallback<RegionSaasBean> callback) {
        request(PATH_REGION, params, cacheKey, new TypeReference<BaseData<RegionSaasBean>>() {
        }, callback);
    }

    /**
     * 无限板块的一页游戏（appId、tabId、blockId、start、len）
     */
    public void getInfiniteContent(Map<String, String> params, ResponseCallback<QuickSaasBean> callback) {
        request(PATH_INFINITE, params, null, new TypeReference<BaseData<QuickSaasBean>>() {
        }, callback);
    }

    /**
     * 按包名查询最近玩过的游戏的信息
     */
    public void getRecentGames(List<String> packageNames, ResponseCallback<List<QuickGameItemBean>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("packageNames", TextUtils.join(",", packageNames));
        request(PATH_RECENT, params, null, new TypeReference<BaseData<List<QuickGameItemBean>>>() {
        }, callback);
    }

    /**
     * 搜索游戏
     */
    public void getSearchResult(String keyword, int size, ResponseCallback<List<SearchModel>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("size", String.valueOf(size));
        request(PATH_SEARCH, params, null, new TypeReference<BaseData<List<SearchModel>>>() {
        }, callback);
    }

    /**
     * 一个板块（或角标分组）的全部游戏
     */
    public void getBlockGames(Map<String, String> params, ResponseCallback<List<SaasGameBean>> callback) {
        request(PATH_BLOCK_GAMES, params, null, new TypeReference<BaseData<List<SaasGameBean>>>() {
        }, callback);
    }

    /**
     * 加上公共参数并签名
     */
    Map<String, String> signedParams(Map<String, String> params) {
        QuickCardManager manager = QuickCardManager.getInstance();
        Map<String, String> all = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    all.put(entry.getKey(), entry.getValue());
                }
            }
        }
        if (!all.containsKey("appId") && manager.getAppId() != null) {
            all.put("appId", manager.getAppId());
        }
        all.put("sdkVersion", String.valueOf(manager.getSdkVersionCode()));
        all.put("platformVersion", String.valueOf(manager.getPlatformVersion()));
        if (manager.getSdkPackageName() != null) {
            all.put("sdkPackage", manager.getSdkPackageName());
        }
        if (manager.getOaid() != null) {
            all.put("oaid", manager.getOaid());
        }
        all.put("timestamp", String.valueOf(System.currentTimeMillis()));
        String appKey = manager.getAppKey();
        String sign = appKey.length() == 0 ? null : CardUtils.getParamSign(all, appKey);
        if (sign != null) {
            all.put("sign", sign);
        }
        return all;
    }

    private <T> void request(String path, Map<String, String> params, final String cacheKey,
                             final TypeReference<BaseData<T>> type, final ResponseCallback<T> callback) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onPrepare();
                }
            }
        });
        if (params == null) {
            fail(callback, cacheKey, "params error");
            return;
        }
        HttpUrl base = HttpUrl.parse(BASE_URL + path);
        if (base == null) {
            fail(callback, cacheKey, "url error");
            return;
        }
        HttpUrl.Builder url = base.newBuilder();
        for (Map.Entry<String, String> entry : signedParams(params).entrySet()) {
            url.addQueryParameter(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder().url(url.build()).get().build();
        LogUtility.d(TAG, "request " + request.url());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, cacheKey, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        fail(callback, cacheKey, "http " + response.code());
                        return;
                    }
                    String json = body.string();
                    LogUtility.ss(TAG, json);
                    BaseData<T> data = CardUtils.parseBaseData(json, type);
                    if (data == null || data.getCode() != CODE_OK) {
                        fail(callback, cacheKey, data == null ? "data error" : data.getCode() + " " + data.getMessage());
                        return;
                    }
                    final T value = data.getValue();
                    remember(value);
                    if (cacheKey != null && value != null) {
                        RomCacheHelper.save(cacheKey, value);
                    }
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(value);
                            }
                        }
                    });
                } catch (Exception e) {
                    fail(callback, cacheKey, e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * 把返回的板块放进 QuickCardManager 的卡片缓存，卡片首次展示时先用它
     */
    private void remember(Object value) {
        List<QuickSaasBean> blocks = null;
        if (value instanceof HomeTabBean && ((HomeTabBean) value).getTabList() != null) {
            for (HomeTabBean.TabListBean tab : ((HomeTabBean) value).getTabList()) {
                put(tab == null ? null : tab.getBlockList());
            }
        } else if (value instanceof HomeTabBean.TabListBean) {
            blocks = ((HomeTabBean.TabListBean) value).getBlockList();
        }
        put(blocks);
    }

    private void put(List<QuickSaasBean> blocks) {
        if (blocks == null) {
            return;
        }
        for (QuickSaasBean block : blocks) {
            if (block != null && block.getContent() != null) {
                QuickCardManager.getInstance().getDataMap2().put(block.getCardCacheKey(), block);
            }
        }
    }

    private <T> void fail(final ResponseCallback<T> callback, String cacheKey, final String message) {
        LogUtility.ee(TAG, "request error=" + message);
        T cached = null;
        if (cacheKey != null) {
            try {
                cached = RomCacheHelper.load(cacheKey);
            } catch (Exception e) {
                cached = null;
            }
        }
        final T result = cached;
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(message);
                }
            }
        });
    }
}
