/*
 * Builds the device and build fields attached to every request, creates the RetrofitService proxy
 * each time the Retrofit instance is built, and collects per-request form fields for subclasses.
 * Subclasses call addParams one or more times and then takeParams, which hands over a copy and
 * empties the store, so each request must gather its fields after the previous take.
 */
package com.sm.weather.retrofit;

import android.text.TextUtils;

import com.sm.weather.constant.Constants;
import com.sm.weather.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class BaseModel extends RetrofitClient {
    private static final String TAG = "BaseModel";
    protected Map<String, String> mParams = new HashMap<>();
    /**
     * Has no initializer and must not get one: the superclass constructor calls the overridden
     * initRetrofit, which assigns this field before BaseModel's own initializers run, and an
     * initializer here would overwrite that value.
     */
    protected RetrofitService mRetrofitService;

    @Override
    public void initRetrofit(String url) {
        super.initRetrofit(url);
        // Runs after every rebuild, so the service always targets the newest base URL and client.
        mRetrofitService = mRetrofit.create(RetrofitService.class);
    }

    @Override
    protected Map<String, String> getCommonMap() {
        // Called from initRetrofit while the superclass constructor is still running, so it must
        // not read mParams or other BaseModel fields, which are not yet initialized then.
        Map<String, String> map = new HashMap<>();
        map.put("from", Constants.FROM);
        map.put("version", Constants.VERSION);
        map.put("model", Constants.MODEL);
        map.put("brand", Constants.BRAND);
        map.put("height", Constants.HEIGHT);
        map.put("width", Constants.WIDTH);
        map.put("os", "android");
        map.put("osver", Constants.OSVER);
        LogUtil.logInfo(TAG, "getCommonMap,ffrom=" + Constants.FROM);
        return map;
    }

    /**
     * An empty or null key is logged and dropped; a repeated key replaces the earlier value.
     */
    protected void addParams(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            LogUtil.logError(TAG, "the key is null");
            return;
        }
        mParams.put(key, value);
    }

    protected void addParams(Map<String, String> map) {
        if (map == null) {
            LogUtil.logError(TAG, "the map is null");
            return;
        }
        mParams.putAll(map);
    }

    /**
     * The fields added since the last request, as a map of their own, and a fresh start for the
     * next one, so no field of an earlier request goes along with a later one.
     */
    protected Map<String, String> takeParams() {
        Map<String, String> fields = new HashMap<>(mParams);
        mParams.clear();
        return fields;
    }
}
