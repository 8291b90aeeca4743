// Stand-in for the Xiaomi push SDK's entry, com.xiaomi.mipush.sdk.MiPushClient (not served by a registry).
// registerPush answers with a reg id derived from the device ("xiaomi-" + ANDROID_ID), sent as the "register"
// command result in a broadcast to this app's own PushMessageReceiver.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.util.ArrayList;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";

    public static void registerPush(Context context, String appId, String appKey) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Intent intent = new Intent(PushMessageReceiver.ACTION_COMMAND_RESULT);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_COMMAND, COMMAND_REGISTER);
        ArrayList<String> arguments = new ArrayList<String>();
        if (androidId == null || androidId.length() == 0) {
            intent.putExtra(PushMessageReceiver.EXTRA_RESULT_CODE, 70000001L);
            intent.putExtra(PushMessageReceiver.EXTRA_REASON, "no device id");
        } else {
            arguments.add("xiaomi-" + androidId);
            intent.putExtra(PushMessageReceiver.EXTRA_RESULT_CODE, 0L);
            intent.putExtra(PushMessageReceiver.EXTRA_REASON, "");
        }
        intent.putStringArrayListExtra(PushMessageReceiver.EXTRA_COMMAND_ARGUMENTS, arguments);
        context.sendBroadcast(intent);
    }
}
