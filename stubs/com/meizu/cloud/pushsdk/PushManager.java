// Stand-in for the Meizu push SDK's entry, com.meizu.cloud.pushsdk.PushManager (not served by a registry).
// register answers with a push id derived from the device ("meizu-" + ANDROID_ID), sent as a broadcast to this
// app's own MzPushMessageReceiver, which hands it to onRegisterStatus.
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class PushManager {

    public static void register(Context context, String appId, String appKey) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Intent intent = new Intent(MzPushMessageReceiver.ACTION_REGISTER_STATUS);
        intent.setPackage(context.getPackageName());
        if (androidId == null || androidId.length() == 0) {
            intent.putExtra(MzPushMessageReceiver.EXTRA_CODE, "110000");
            intent.putExtra(MzPushMessageReceiver.EXTRA_MESSAGE, "no device id");
        } else {
            intent.putExtra(MzPushMessageReceiver.EXTRA_CODE, "200");
            intent.putExtra(MzPushMessageReceiver.EXTRA_MESSAGE, "success");
            intent.putExtra(MzPushMessageReceiver.EXTRA_PUSH_ID, "meizu-" + androidId);
        }
        context.sendBroadcast(intent);
    }
}
