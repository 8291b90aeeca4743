/*
 * Callback that gets a Message routed to it by its what code.
 */
package com.meizu.minigame.sdk.common.messenger;

import android.os.Message;

public interface MessageListener {
    void onReceiveMessage(Message msg);
}
