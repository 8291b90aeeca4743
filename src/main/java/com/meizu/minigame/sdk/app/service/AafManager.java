/*
 * Singleton that binds to an external status service and holds AafRequest objects while no
 * connection exists. Creating the instance starts a bind, and queueRequest stores a request and
 * triggers a bind when none is in progress. onServiceConnected replays the stored requests and
 * clears them. The bound, binding and unbinding flags track the connection across these callbacks,
 * and a death recipient resets them and rebinds if the remote process dies.
 */
package com.meizu.minigame.sdk.app.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.meizu.minigame.sdk.runtime.SaasRuntime;

import java.util.ArrayList;
import java.util.List;

public final class AafManager {

    /**
     * Application context taken when the singleton is built, so no activity is held.
     */
    private Context context = SaasRuntime.getInstance().getContext().getApplicationContext();
    private final List<AafRequest> pendingRequests = new ArrayList<>();
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile AafManager instance;
    private boolean bound, binding, unbinding;

    /**
     * When the remote binder dies, reuses onServiceDisconnected to clear the flags and then binds
     * again.
     */
    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            serviceConnection.onServiceDisconnected(null);
            bindService();
        }
    };

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("AAFManager", "onServiceConnected");
            // bound is set before the replay loop so that queueRequest does not add to
            // pendingRequests while it is being iterated, which would throw
            // ConcurrentModificationException.
            bound = true;
            binding = false;
            unbinding = false;
            try {
                service.linkToDeath(deathRecipient, 0);
            } catch (RemoteException e) {
                Log.e("AAFManager", "linkToDeath", e);
            }
            for (AafRequest info : pendingRequests) {
                queueRequest(info);
            }
            pendingRequests.clear();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d("AAFManager", "onServiceDisconnected");

            bound = false;
            binding = false;
            unbinding = false;
        }
    };

    private void bindService() {
        if (context == null) {
            return;
        }
        Log.d("AAFManager", "bind aaf service");
        // Marked before the asynchronous bind so that queueRequest calls arriving before
        // onServiceConnected do not start extra binds.
        binding = true;
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.meizu.flyme.alphatravel",
            "com.meizu.testdev.mca.service.QuickAppStatusAidlService"));
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void unbindService() {
        // Skipped when not bound or already unbinding; pending requests are cleared in either
        // case.
        if (context == null || serviceConnection == null || !bound || unbinding) {
            Log.e("AAFManager", "unbindService aafs service error, check context or serviceConnection");
        } else {
            unbinding = true;
            context.unbindService(serviceConnection);
            bound = false;
            unbinding = false;
        }
        if (pendingRequests != null) {
            pendingRequests.clear();
        }
    }

    public void queueRequest(AafRequest request) {
        if (!bound) {
            // 服务没有连上，保存信息
            synchronized (pendingRequests) {
                pendingRequests.add(request);
                Log.d("AAFManager", "service not connected, save current info");
                if (!binding) {
                    bindService();
                }
            }
        }
    }

    /**
     * Private, so instances come only from getInstance; the bind starts at creation.
     */
    private AafManager() {
        bindService();
    }

    public static AafManager getInstance() {
        if (instance == null) {
            synchronized (AafManager.class) {
                if (instance == null) {
                    instance = new AafManager();
                }
            }
        }
        return instance;
    }


}
