// Stand-in for the vivo push SDK's client, com.vivo.push.PushClient (not served by a registry).
// turnOnPush answers the listener (0 = on) and sends the reg id derived from the device ("vivo-" + ANDROID_ID)
// as a broadcast to this app's own OpenClientPushMessageReceiver, which hands it to onReceiveRegId.
package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class PushClient {
    private static final int STATE_FAILED = 1;
    private static PushClient instance;

    private final Context context;
    private boolean initialized = false;

    private PushClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public void initialize() {
        initialized = true;
    }

    public void turnOnPush(final IPushActionListener listener) {
        final String regId = deviceToken(context);
        final int state = initialized && regId != null ? 0 : STATE_FAILED;
        if (state == 0) {
            Intent intent = new Intent(OpenClientPushMessageReceiver.ACTION_RECEIVE_REG_ID);
            intent.setPackage(context.getPackageName());
            intent.putExtra(OpenClientPushMessageReceiver.EXTRA_REG_ID, regId);
            context.sendBroadcast(intent);
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onStateChanged(state);
                }
            });
        }
    }

    /** The token this device gets from the push stand-in ("vivo-" + ANDROID_ID), or null without a device id. */
    public static String deviceToken(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null || androidId.length() == 0 ? null : "vivo-" + androidId;
    }
}
