/*
 * Connection callbacks that keep LocalMessengerManager's shared state current. On connect it wraps
 * the service binder in a Messenger, marks the manager bound, links the death recipient and
 * flushes the queued messages in order. On disconnect it clears the messenger and the flags so the
 * next send starts a new bind.
 */
package com.meizu.minigame.sdk.common.messenger;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

class ManagerServiceConnection implements ServiceConnection {

    final LocalMessengerManager manager;

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {

        Log.d("LocalMessagerManager", "onServiceConnected UpdateView ServiceConnection onServiceConnected");
        manager.remoteMessenger = new Messenger(service);
        manager.binding = false;
        manager.bound = true;
        manager.unbinding = false;
        synchronized (manager.pendingMessages) {
            try {
                // Linking happens before the flush. If linking or any send throws, the remaining
                // messages are not sent, and the finally block still empties the queue, so they
                // are lost.
                service.linkToDeath(manager.deathRecipient, 0);
                for (Message msg : manager.pendingMessages) {
                    manager.remoteMessenger.send(msg);
                }
            } catch (RemoteException e) {
                Log.e("LocalMessagerManager", "linkToDeath or send remote message failed", e);
            } finally {
                manager.pendingMessages.clear();
            }
        }
    }

    ManagerServiceConnection(LocalMessengerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        // Called by the framework and also by the manager's death recipient with a null name.
        manager.remoteMessenger = null;
        manager.binding = false;
        manager.bound = false;
        manager.unbinding = false;
    }
}
