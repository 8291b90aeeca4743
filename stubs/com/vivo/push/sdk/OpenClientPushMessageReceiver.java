// Stand-in for the vivo push SDK's receiver base, com.vivo.push.sdk.OpenClientPushMessageReceiver (not served by a
// registry). It reads the broadcasts of the push stand-in: the reg id sent by PushClient.turnOnPush, and a
// notification click, which a test may send with the same extras. The app declares its subclass in the manifest
// with these actions.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_REG_ID = "com.vivo.push.sdk.action.RECEIVE_REG_ID";
    public static final String ACTION_NOTIFICATION_CLICKED = "com.vivo.push.sdk.action.NOTIFICATION_CLICKED";
    public static final String EXTRA_REG_ID = "reg_id";
    public static final String EXTRA_MSG_ID = "msg_id";
    public static final String EXTRA_SKIP_CONTENT = "skip_content";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_RECEIVE_REG_ID.equals(action)) {
            onReceiveRegId(context, intent.getStringExtra(EXTRA_REG_ID));
        } else if (ACTION_NOTIFICATION_CLICKED.equals(action)) {
            onNotificationMessageClicked(context, new UPSNotificationMessage(intent.getLongExtra(EXTRA_MSG_ID, 0L),
                    intent.getStringExtra(EXTRA_SKIP_CONTENT)));
        }
    }

    public void onReceiveRegId(Context context, String regId) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }
}
