/*
 * Service side of the messaging. onBind returns the binder of a Messenger whose handler sends each
 * incoming message to one of two singleton listeners, chosen by its what code.
 */
package com.meizu.minigame.sdk.common.messenger;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import androidx.annotation.Nullable;

import com.meizu.minigame.sdk.statistics.UsageStatsMessageHandler;
import com.meizu.minigame.sdk.saas.Listener.SaasSdkMessageListener;

public class MessengerService extends Service {
    /**
     * One Messenger per service instance, so every bound client shares the same IncomingHandler.
     */
    private final Messenger messenger = new Messenger(new IncomingHandler());

    @Nullable
    @Override
    public IBinder onBind(Intent intentIn) {
        Log.d("MessengerService", "MessengerService onBind");
        return messenger.getBinder();
    }

    /**
     * The no-argument Handler constructor uses the creating thread's looper; here that is the
     * thread that builds the service.
     */
    public static class IncomingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Log.d("MessengerService", "MessengerService  handleMessage msg=" + msg);
            if (msg == null) {
                return;
            }
            MessageListener handler = null;
            // Example: what 301 goes to UsageStatsMessageHandler and 500 to
            // SaasSdkMessageListener. Codes 100 to 103, and any code not listed, leave handler
            // null.
            switch (msg.what) {
                case 200:
                case 401:
                case 500:
                case 501:
                case 502:
                case 503:
                    handler = SaasSdkMessageListener.getInstance();
                    break;
                case 300:
                case 301:
                case 302:
                    handler = UsageStatsMessageHandler.getInstance();
                    break;
                // these codes have no handler in this process
                case 100:
                case 101:
                case 102:
                case 103:
                    handler = null;
                    break;
            }

            // With a null handler the message is only logged.
            if (null != handler ) {
                handler.onReceiveMessage(msg);
            }
        }
    }

}
