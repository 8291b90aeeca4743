// Stand-in for the Tencent X5 (TBS) set-up entry, com.tencent.smtt.sdk.QbSdk (not served by a registry).
// There is no X5 core to load: the set-up keeps the settings, reports the core as initialised and the view as
// not using X5 (false), so pages run in the platform WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    private static final Map<String, Object> tbsSettings = new HashMap<String, Object>();
    private static volatile boolean coreInited = false;

    public static void initTbsSettings(Map<String, Object> settings) {
        synchronized (tbsSettings) {
            tbsSettings.putAll(settings);
        }
    }

    public static boolean isTbsCoreInited() {
        return coreInited;
    }

    public static void preInit(Context context, PreInitCallback callback) {
        init(callback);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        init(callback);
    }

    private static void init(final PreInitCallback callback) {
        coreInited = true;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }
}
