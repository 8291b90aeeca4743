package com.sm.weather.retrofit;

import android.text.TextUtils;

import com.sm.weather.constant.Constants;
import com.sm.weather.utils.MyLog;

import java.util.HashMap;
import java.util.Map;

public class BaseModel extends RetrofitClient {
    private static final String TAG = "BaseModel";
    protected Map<String, String> mParams = new HashMap<>();
    protected RetrofitService mRetrofitService;

    @Override
    public void initRetrofit(String url) {
        super.initRetrofit(url);
        mRetrofitService = mRetrofit.create(RetrofitService.class);
    }

    @Override
    protected Map<String, String> getCommonMap() {
        Map<String, String> map = new HashMap<>();
        map.put("from", Constants.FROM);
        map.put("version", Constants.VERSION);
        map.put("model", Constants.MODEL);
        map.put("brand", Constants.BRAND);
        map.put("height", Constants.HEIGHT);
        map.put("width", Constants.WIDTH);
        map.put("os", "android");
        map.put("osver", Constants.OSVER);
        MyLog.i(TAG, "getCommonMap,ffrom=" + Constants.FROM);
        return map;
    }

    protected void addParams(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            MyLog.e(TAG, "the key is null");
            return;
        }
        mParams.put(key, value);
    }

    protected void addParams(Map<String, String> map) {
        if (map == null) {
            MyLog.e(TAG, "the map is null");
            return;
        }
        mParams.putAll(map);
    }
}
