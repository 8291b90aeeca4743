/*
 * Runs when the service binder dies. It resets the connection state through the manager's own
 * ServiceConnection, posts a status 2, error 1 dispatch for every app that has listeners to the
 * manager's handler, and then reconnects.
 */
package com.meizu.minigame.sdk.platform.distribution;

import android.content.Context;
import android.os.IBinder;

class ManagerDeathRecipient implements IBinder.DeathRecipient {
    final Context context;
    final DistributionManager manager;

    ManagerDeathRecipient(DistributionManager mgr, Context ctx) {
        manager = mgr;
        context = ctx;
    }

    @Override
    public void binderDied() {
        manager.serviceConnection.onServiceDisconnected(null);
        // Posting to the handler moves the dispatch off the binder thread that delivers
        // binderDied.
        manager.handler.post(new Runnable() {
            @Override
            public void run() {
                for (String app : manager.appListeners.keySet()) {
                    manager.dispatchStatus(app, 2, 1);
                }
            }
        });
        manager.connect(context, manager.serviceConnection); // 自动重连
    }
}
