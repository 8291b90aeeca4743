/*
 * Lazily created singleton that turns a statistics event into an Android Message. sendEvent puts
 * the event name and the serializable property map into a Bundle under two fixed keys. It then
 * hands a message with what code 300 to LocalMessengerManager.
 */
package com.meizu.minigame.sdk.common.statistics;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.meizu.minigame.sdk.common.messenger.LocalMessengerManager;

import java.util.HashMap;

public final class PlatformStatistics {
    /**
     * volatile makes the double-checked lock in getInstance publish a fully built object to other
     * threads.
     */
    private static volatile PlatformStatistics instance;

    private PlatformStatistics() {

    }

    public static PlatformStatistics getInstance() {
        if (instance == null) {
            synchronized (PlatformStatistics.class) {
                if (null == instance) {
                    instance = new PlatformStatistics();
                }
            }
        }
        return instance;
    }

    public void sendEvent(String event, HashMap properties) {
        Log.d("MzPlatformStatistics", "onEvent name =" + event);
        Bundle data = new Bundle();
        data.putString("intent_extra_event_name", event);
        data.putSerializable("intent_extra_event_property", properties);

        Log.d("MzPlatformStatistics", "sendMessage flag =" + 300);
        // The message has no target handler and both int arguments are zero, so the what code 300
        // is what identifies it.
        Message message = Message.obtain(null, 300, 0, 0);
        message.setData(data);
        LocalMessengerManager.getInstance().send(message);
    }
}
