// Stand-in for the Heytap (OPPO) push SDK's entry, com.heytap.msp.push.HeytapPushManager (not served by a registry).
// register answers the callback on the main thread with a register id derived from the device
// ("oppo-" + ANDROID_ID, code 0), or a failure code without a device id.
package com.heytap.msp.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    private static final int CODE_FAILED = -1;
    private static boolean initialized = false;

    public static void init(Context context, boolean debug) {
        initialized = true;
    }

    public static void register(Context context, String appKey, String appSecret,
                                final ICallBackResultService callback) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final boolean ok = initialized && androidId != null && androidId.length() > 0;
        final String registerId = ok ? "oppo-" + androidId : (initialized ? "no device id" : "not initialised");
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onRegister(ok ? 0 : CODE_FAILED, registerId);
            }
        });
    }
}
