/*
 * Singleton client for Messenger-based messaging with a service in the same app package. A message
 * sent before the service is bound goes into pendingMessages while a single bind with action
 * "saas.messenger.EVENT" starts. ManagerServiceConnection flushes that queue on connect, and later
 * sends go straight to remoteMessenger. Replies come back through localMessenger, set as replyTo
 * on every message, and ReplyHandler passes each one on the main thread to the listener registered
 * for its what code. The bound, binding and unbinding flags are shared with
 * ManagerServiceConnection. init must run before getInstance returns anything but null.
 */
package com.meizu.minigame.sdk.common.messenger;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public class LocalMessengerManager {

    /**
     * Holds the application context, so the long-lived singleton keeps no Activity alive.
     */
    private Context context;
    /**
     * Set between onServiceConnected and a disconnect or release; send delivers directly only
     * while this is true.
     */
    boolean bound = false;
    /**
     * Set by send when it starts a bind and cleared on connect or disconnect, so several sends
     * before the connection start only one bind.
     */
    boolean binding = false;
    /**
     * True only during the unbind inside release.
     */
    boolean unbinding = false;


    Messenger remoteMessenger;
    /**
     * Messages waiting for the connection, sent in order and then cleared in onServiceConnected;
     * release drops them.
     */
    Vector<Message> pendingMessages = new Vector<>();
    /**
     * Wraps replyHandler and is attached as replyTo on each outgoing message so the service can
     * answer this process.
     */
    private Messenger localMessenger; //中转
    private ServiceConnection serviceConnection;
    private ReplyHandler replyHandler;
    /**
     * Linked to the remote binder in onServiceConnected and unlinked in release before unbinding.
     */
    final IBinder.DeathRecipient deathRecipient;

    /**
     * Keyed by message what, with one listener per code. Weak references let a listener be
     * collected; ReplyHandler then skips it.
     */
    private Map<Integer, WeakReference<MessageListener>> listeners = new ConcurrentHashMap<>();


    /**
     * volatile so the double-checked locking in init publishes a fully built instance.
     */
    private static volatile LocalMessengerManager instance = null;

    private LocalMessengerManager(Context context) {
        this.context = context.getApplicationContext();
        replyHandler = new ReplyHandler(listeners);
        localMessenger = new Messenger(replyHandler);
        deathRecipient = new IBinder.DeathRecipient() {
            @Override
            public void binderDied() {
                // Resets the shared state through the same path as a framework disconnect.
                // serviceConnection is set here, because the recipient is linked only from that
                // connection's onServiceConnected.
                serviceConnection.onServiceDisconnected(null);
                // Both flags were just cleared by the reset, so this starts a rebind.
                if (!binding && !bound) {
                    bindRemoteService();
                }
            }
        };
    }

    /**
     * The first call wins; later calls, even with another context, change nothing.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (LocalMessengerManager.class) {
                if (instance == null) {
                    instance = new LocalMessengerManager(context);
                }
            }
        }
    }

    public static LocalMessengerManager getInstance() {
        return instance;
    }

    /**
     * 将监听注册到LocalMessengerManager， 由LocalMessengerManager来调度
     */
    public void register(int which, MessageListener listener) {
        // A second register for the same code replaces the first. Only a weak reference is kept,
        // so the caller must keep its own strong reference for callbacks to keep arriving.
        WeakReference<MessageListener> listenerWeakReference = new WeakReference<>(listener);
        listeners.put(which, listenerWeakReference);
    }

    /**
     * Targets the service by action within this app's own package. BIND_AUTO_CREATE creates the
     * service if it is not running. One ManagerServiceConnection is reused so release unbinds the
     * same connection that was bound.
     */
    private void bindRemoteService() {
        Intent intent = new Intent();
        intent.setAction("saas.messenger.EVENT");
        intent.setPackage(context.getApplicationContext().getPackageName());
        if (context != null) {
            if (serviceConnection == null) {
                serviceConnection = new ManagerServiceConnection(this);
            }
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Example: the first send while unbound sets binding, starts the bind and queues msg A. A
     * second send before connection only queues B. On connect, A and then B are delivered.
     */
    public void send(Message msg) {
        if (localMessenger != null) {
            // Any replyTo the caller set is overwritten.
            msg.replyTo = localMessenger;
        }
        if (!bound) {
            synchronized (LocalMessengerManager.class) {
                if (!binding) {
                    binding = true;
                    bindRemoteService();
                }
                pendingMessages.add(msg);
            }
        } else {
            if (remoteMessenger != null) {
                try {
                    // On RemoteException the message is logged and dropped, not queued again.
                    remoteMessenger.send(msg);
                } catch (RemoteException e) {
                    Log.e("LocalMessagerManager", "send remote message failed", e);
                }
            } else {
                Log.e("LocalMessagerManager", "send remote message failed because of null pointer");
            }
        }
    }

    /**
     * Clears listeners and the queue, then unbinds only if currently bound. Unlinking the death
     * recipient first keeps a later service death from starting a rebind.
     */
    public void release() {
        if (listeners != null) {
            listeners.clear();
        }

        if (pendingMessages != null) {
            pendingMessages.clear();
        }

        if (context != null && serviceConnection != null) {
            if (bound && !unbinding) {
                unbinding = true;
                if (remoteMessenger != null) {
                    remoteMessenger.getBinder().unlinkToDeath(deathRecipient, 0);
                }
                context.unbindService(serviceConnection);
                remoteMessenger = null;
                bound = false;
                binding = false;
                unbinding = false;
            }
        }
    }

    /**
     * Bound to the main looper, so listener callbacks always run on the main thread, whatever
     * thread the reply came in on.
     */
    private static class ReplyHandler extends Handler {
        private WeakReference<Map<Integer, WeakReference<MessageListener>>> listenersRef;

        ReplyHandler(Map<Integer, WeakReference<MessageListener>> listeners) {
            // 指定主线程的Looper，给主线程执行
            super(Looper.getMainLooper());
            // The map is held weakly; once it is collected, replies are ignored.
            listenersRef = new WeakReference<>(listeners);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (listenersRef != null && listenersRef.get() != null) {
                // A reply whose code has no listener, or whose listener was collected, is dropped
                // silently.
                WeakReference<MessageListener> weakListener = listenersRef.get().get(what);
                if (weakListener != null && weakListener.get() != null) {
                    weakListener.get().onReceiveMessage(msg);
                }
            }

        }
    }
}
