// Stand-in for the Huawei HMS push service base, com.huawei.hms.push.HmsMessageService (not served by a registry).
// It reads the intents it is started with (a new token, or a received message, which a test may send with these
// extras) and calls the matching method. The app declares its subclass in the manifest.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    public static final String ACTION_NEW_TOKEN = "com.huawei.hms.push.action.NEW_TOKEN";
    public static final String ACTION_MESSAGE_RECEIVED = "com.huawei.hms.push.action.MESSAGE_RECEIVED";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_BODY = "body";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                onNewToken(intent.getStringExtra(EXTRA_TOKEN));
            } else if (ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                RemoteMessage.Notification notification = intent.hasExtra(EXTRA_TITLE) || intent.hasExtra(EXTRA_BODY)
                        ? new RemoteMessage.Notification(intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_BODY))
                        : null;
                onMessageReceived(new RemoteMessage(intent.getStringExtra(EXTRA_DATA), notification));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onNewToken(String token) {
    }

    public void onSendError(String msgId, Exception exception) {
    }
}
