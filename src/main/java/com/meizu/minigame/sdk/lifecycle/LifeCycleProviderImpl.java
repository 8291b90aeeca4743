/*
 * Holds a weak reference to the host activity and uses it to start the SDK, report the running
 * game's package and tear the SDK down. setActivity must be called first; until then, or once the
 * activity has been collected, init, release and reportPackage return without doing anything. init
 * sets up the local messenger with the application context and then sends message type 500.
 * reportPackage reports the game's package to platform statistics and then sends type 501. release
 * shuts down the messenger, the service binding and the shortcut manager.
 */
package com.meizu.minigame.sdk.lifecycle;

import android.app.Activity;
import android.os.Message;

import com.meizu.minigame.sdk.activity.GameActivity;
import com.meizu.minigame.sdk.app.service.AafManager;
import com.meizu.minigame.sdk.common.messenger.LocalMessengerManager;
import com.meizu.minigame.sdk.distribution.stats.StatsMarker;
import com.meizu.minigame.sdk.runtime.common.shortcut.ShortcutManager2;
import com.meizu.minigame.sdk.statistics2.PlatformStatisticsMgr;

import java.lang.ref.WeakReference;

import app.common.util.log.LogHelper;

/**
 * SDK生命周期实现类
 */
public class LifeCycleProviderImpl implements StatsMarker {

    /**
     * Weak, so this provider does not keep the activity alive; it stays null until setActivity
     * runs.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Returns null both before setActivity and after the activity is collected, and every caller
     * treats both cases as "do nothing".
     */
    private Activity getActivity() {
        if (activityRef == null) {
            return null;
        }
        Activity activity = activityRef.get();
        if (activity == null) {
            return null;
        }
        return activity;
    }

    /**
     * sdk初始化
     */
    public void init() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Must run before any sendMessage, which sends through the shared LocalMessengerManager
        // instance.
        LocalMessengerManager.init(activity.getApplicationContext());
        sendMessage(500);
    }

    /**
     * 发送消息
     */
    public void sendMessage(int type) {
        LogHelper.log("sendMessage flag =", type, "LifeCyclerProviderImpl");
        // Only the type is meaningful here: both args are 0 and no target handler is set.
        Message msg = Message.obtain(null, type, 0, 0);
        LocalMessengerManager.getInstance().send(msg);
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * sdk释放
     */
    public void release() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        LocalMessengerManager.getInstance().release();
        AafManager.getInstance().unbindService();
        ShortcutManager2.getInstance().release();
    }

    /**
     * 上报当前游戏包名并发送消息
     */
    public void reportPackage() {
        // Precondition: the activity given to setActivity must be a GameActivity, or this cast
        // throws ClassCastException.
        GameActivity activity = (GameActivity) getActivity();
        if (activity == null) {
            return;
        }
        String rpkPackageName = activity.getPackage();
        PlatformStatisticsMgr.getInstance().reportDsStart(rpkPackageName);
        // Sent only after the start report, so message 501 follows the package report.
        sendMessage(501);
    }

}
