/*
 * Tracks two device states, high power and charging, from system broadcasts and passes each change
 * to registered listeners. A single shared instance, made by getInstance, registers an inner
 * receiver for the low-power and charging actions. Each broadcast updates the matching flag and
 * then calls onWatchStateChanged on every non-null listener, with a key that names the flag.
 * addListener sends both current flags to a new listener at once, so it starts in step without
 * waiting for a broadcast.
 */
package com.meizu.statsapp.stats;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.meizu.statsapp.stats.WatchStateListener;
import com.meizu.statsapp.v3.utils.log.Logger;
import app.common.util.log.LogHelper;

import java.util.ArrayList;
import java.util.List;

public class WatchEnvironment {
    private static WatchEnvironment instance;
    /**
     * Stays false until the first low-power broadcast arrives, so a listener added before then is
     * told high power is false.
     */
    private boolean highPower;
    private boolean charging = false;
    private List<Listener> listeners = new ArrayList<>();

    /**
     * Has no methods, but every listener is cast to WatchStateListener when notified, so each one
     * must implement that interface too.
     */
    public interface Listener {
    }

    private class EnvironmentReceiver extends BroadcastReceiver {
        EnvironmentReceiver() {
        }

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            boolean isCharging = false;
            boolean isHighPower = true;
            String action = intent.getAction();
            if ("com.meizu.scene.low_power".equals(action)) {
                // A missing status extra defaults to 0 and so reads as high power; a status of 1
                // sets the flag to false.
                int status = intent.getIntExtra("status", 0);
                WatchEnvironment watchEnvironment = WatchEnvironment.this;
                // A status of 0 counts as high power
                if (status != 0) {
                    isHighPower = false;
                }
                watchEnvironment.highPower = isHighPower;
                for (Listener listener : WatchEnvironment.this.listeners) {
                    if (listener != null) {
                        ((WatchStateListener) listener).onWatchStateChanged("watch_change_high_power", WatchEnvironment.this.highPower);
                    }
                }
                Logger.d("WatchEnvironmentReceiver", "ACTION_SCENE_LOW_POWER, status = " + status);
            } else if ("com.meizu.scene.charging".equals(action)) {
                int chargingStatus = intent.getIntExtra("status", 0);
                WatchEnvironment watchEnvironment2 = WatchEnvironment.this;
                // Only exactly 1 means charging; a missing extra, 0 or 2 all leave isCharging
                // false.
                if (chargingStatus == 1) {
                    isCharging = true;
                }
                watchEnvironment2.charging = isCharging;
                for (Listener listener2 : WatchEnvironment.this.listeners) {
                    if (listener2 != null) {
                        ((WatchStateListener) listener2).onWatchStateChanged("watch_change_charging", WatchEnvironment.this.charging);
                    }
                }
                StringBuilder builder = LogHelper.newBuilder("ACTION_SCENE_CHARGING, charging = ");
                builder.append(isCharging);
                Logger.d("WatchEnvironmentReceiver", builder.toString());
            }
        }
    }

    /**
     * Only the context from the first call registers the receiver; later calls return the same
     * instance and ignore their argument.
     */
    public static WatchEnvironment getInstance(Context context) {
        if (instance == null) {
            synchronized (WatchEnvironment.class) {
                if (instance == null) {
                    instance = new WatchEnvironment(context);
                }
            }
        }
        return instance;
    }

    WatchEnvironment(Context context) {
        EnvironmentReceiver environmentReceiver = new EnvironmentReceiver();
        // Any exception from unregistering is swallowed so that registration below still runs.
        try {
            context.unregisterReceiver(environmentReceiver);
        } catch (Exception ignored) {
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.meizu.scene.low_power");
        intentFilter.addAction("com.meizu.scene.charging");
        try {
            // If this fails, the error is logged and the instance still exists, but it never gets
            // broadcasts, so both flags keep their defaults.
            context.registerReceiver(environmentReceiver, intentFilter);
        } catch (Exception e) {
            LogHelper.logException(e, LogHelper.appendCause(e, LogHelper.newBuilder("Exception: "), " - Cause: "), "WatchEnvironmentReceiver");
        }
    }

    public void addListener(Listener listener) {
        if (this.listeners == null || listener == null) {
            return;
        }
        // The listener is added before the replay, and the charging state is sent before high
        // power, both from the current field values.
        this.listeners.add(listener);
        ((WatchStateListener) listener).onWatchStateChanged("watch_change_charging", this.charging);
        ((WatchStateListener) listener).onWatchStateChanged("watch_change_high_power", this.highPower);
    }
}
