/*
 * Tracks the manager's binding to the distribution service. On connect it sets state 2, wraps the
 * binder in a Messenger for outgoing calls and the manager's handler in a Messenger for replies,
 * registers the death recipient, and then drains the queued tasks. On disconnect it resets state
 * to 0 and drops both messengers.
 */
package com.meizu.minigame.sdk.platform.distribution;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

class ManagerServiceConnection implements ServiceConnection {
    final DistributionManager manager;

    ManagerServiceConnection(DistributionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        manager.connectState = 2;
        manager.serviceMessenger = new Messenger(service);
        manager.clientMessenger = new Messenger(manager.handler);
        manager.serviceBinder = service;
        try {
            service.linkToDeath(manager.deathRecipient, 0);
        } catch (RemoteException e) {
            // If linkToDeath fails, the failure is only logged and the connection still counts as
            // established.
            Log.d("DistributionManager", "linkToDeath", e);
        }
        // Tasks run only after the messengers and binder are set, so they can use them. Clearing
        // the list afterwards keeps any task from running twice.
        for (Runnable r : manager.pendingTasks) {
            r.run();
        }
        manager.pendingTasks.clear();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        manager.connectState = 0;
        manager.serviceMessenger = null;
        manager.clientMessenger = null;
    }
}
