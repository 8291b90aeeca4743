package com.sm.weather.net;

import android.text.TextUtils;

import com.sm.weather.config.AppConstants;
import com.sm.weather.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses get a Retrofit and an ApiService for the default base URL as soon as they are
 * constructed.
 */
public class BaseModel extends RetrofitClient {
    protected Map<String, String> params = new HashMap<>();
    /**
     * Must stay without an initializer: the superclass constructor sets it through initRetrofit,
     * and an initializer would run later and reset it.
     */
    protected ApiService apiService;


    @Override
    protected Map<String, String> getCommonParams() {
        // Read once per initRetrofit call, so AppConstants changes reach requests only after the
        // next call.
        Map<String, String> map = new HashMap<>();
        map.put("from", AppConstants.addressText);
        map.put("version", AppConstants.versionCode);
        map.put("versionname", AppConstants.versionName);
        map.put("model", AppConstants.model);
        map.put("brand", AppConstants.brand);
        map.put("height", AppConstants.screenHeight);
        map.put("width", AppConstants.screenWidth);
        map.put("os", "android");
        map.put("osver", AppConstants.osVersion);

        LogUtil.logInfo("BaseModel", "getCommonMap,ffrom=" + AppConstants.addressText);
        return map;
    }


    @Override
    public void initRetrofit(String baseUrl) {
        super.initRetrofit(baseUrl);
        apiService = retrofit.create(ApiService.class);
    }

    protected void addParam(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            LogUtil.logDebug("BaseModel", "the key is null");
            return;
        }
        params.put(key, value);
    }

    /**
     * The fields added since the last request, as a map of their own, and a fresh start for the
     * next request: the singleton's map would otherwise carry every earlier field along, and
     * Retrofit reads the map only when the request runs on the io thread.
     */
    protected Map<String, String> takeParams() {
        Map<String, String> fields = new HashMap<>(params);
        params.clear();
        return fields;
    }
}
