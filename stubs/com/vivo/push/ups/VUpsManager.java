// Stand-in for the vivo push SDK's token manager, com.vivo.push.ups.VUpsManager (not served by a registry).
// registerToken answers the callback on the main thread with the token derived from the device
// ("vivo-" + ANDROID_ID, return code 0), or a failure code without a device id.
package com.vivo.push.ups;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.push.PushClient;

public class VUpsManager {
    private static final int RETURN_FAILED = 1;
    private static final VUpsManager instance = new VUpsManager();

    public static VUpsManager getInstance() {
        return instance;
    }

    public void registerToken(Context context, String appId, String appKey, String appSecret,
                              final UPSRegisterCallback callback) {
        final String token = PushClient.deviceToken(context);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(new TokenResult(token != null ? 0 : RETURN_FAILED, token));
            }
        });
    }
}
