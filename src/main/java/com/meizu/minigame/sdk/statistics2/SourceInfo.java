package com.meizu.minigame.sdk.statistics2;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Where a game launch came from: the calling package, the launch type, the extras (launch entry,
 * source chain, app type) and the statistics params. It travels as JSON in the EXTRA_SOURCE extra;
 * "extra" is written as a JSON string and "params" as an object.
 */
public class SourceInfo {
    private static final String TAG = "SourceInfo";
    private static final String KEY_PACKAGE_NAME = "packageName";
    private static final String KEY_TYPE = "type";
    private static final String KEY_EXTRA = "extra";
    private static final String KEY_PARAMS = "params";

    private String callingPackage;
    private String type;
    private final Map<String, String> extras = new HashMap<>();
    private final Map<String, String> params = new HashMap<>();

    public String getCallingPackage() {
        return callingPackage;
    }

    public void setCallingPackage(String callingPackage) {
        this.callingPackage = callingPackage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    public void putEntry(String key, String value) {
        params.put(key, value);
    }

    public void put(String key, String value) {
        params.put(key, value);
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getStatsParams() {
        return params;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_PACKAGE_NAME, callingPackage);
            json.put(KEY_TYPE, type);
            json.put(KEY_EXTRA, new JSONObject(extras).toString());
            json.put(KEY_PARAMS, new JSONObject(params));
        } catch (JSONException e) {
            Log.e(TAG, "toJson", e);
        }
        return json;
    }

    /**
     * Reads the JSON that toJson writes; null for an empty or malformed string.
     */
    public static SourceInfo parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            SourceInfo info = new SourceInfo();
            info.callingPackage = object.optString(KEY_PACKAGE_NAME, null);
            info.type = object.optString(KEY_TYPE, null);
            String extra = object.optString(KEY_EXTRA, null);
            if (!TextUtils.isEmpty(extra)) {
                readInto(new JSONObject(extra), info.extras);
            }
            JSONObject params = object.optJSONObject(KEY_PARAMS);
            if (params != null) {
                readInto(params, info.params);
            }
            return info;
        } catch (JSONException e) {
            Log.e(TAG, "parse source fail: " + json, e);
            return null;
        }
    }

    private static void readInto(JSONObject object, Map<String, String> map) {
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, object.isNull(key) ? null : object.optString(key));
        }
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
