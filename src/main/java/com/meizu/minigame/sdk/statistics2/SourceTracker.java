/*
 * Remembers, for each key such as an app signature, a source string and a trace id in static maps
 * shared across the process, so later reports can look up the trace id stored for that key.
 */
package com.meizu.minigame.sdk.statistics2;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SourceTracker {

    private static Map<String, String> sources = new HashMap<>();
    private static Map<String, String> traceIds = new HashMap<>();

    public static void store(String key, String source, String traceId) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (TextUtils.isEmpty(traceId)) {
            // A missing trace id is replaced by a random UUID, so every stored key gets one.
            traceId = UUID.randomUUID().toString();
        }
        sources.put(key, source);
        traceIds.put(key, traceId);
    }

    public static String getTraceId(String signature) {
        String traceId = null;
        if (!TextUtils.isEmpty(signature)) {
            traceId = traceIds.get(signature);
        }
        return traceId;
    }

    public static void storeSource(String signature, SourceInfo sourceInfo) {
        store(signature, sourceInfo == null ? null : sourceInfo.toJson().toString(), null);
    }
}
