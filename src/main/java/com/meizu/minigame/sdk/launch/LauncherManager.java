package com.meizu.minigame.sdk.launch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Launches games: the first client that answers the intent names the game, a GameActivity slot
 * is chosen for it (GameLauncher), the intent is pointed at that slot's activity and the client
 * starts it.
 */
public class LauncherManager {
    private static final String TAG = "LauncherManager";
    private static final List<LauncherClient> CLIENTS = new CopyOnWriteArrayList<>();

    /** One way of launching a game. */
    public interface LauncherClient {
        /** The activity class of the launcher slot. */
        String getClassName(int launchId);

        /** The game package the intent asks for. */
        String getPackage(Intent intent);

        boolean respond(Intent intent);

        void launch(Context context, Intent intent);
    }

    public static void addClient(LauncherClient client) {
        if (client != null && !CLIENTS.contains(client)) {
            CLIENTS.add(client);
        }
    }

    /** True when a client took the intent. */
    public static boolean launch(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        for (LauncherClient client : CLIENTS) {
            if (!client.respond(intent)) {
                continue;
            }
            String pkg = client.getPackage(intent);
            if (TextUtils.isEmpty(pkg)) {
                Log.e(TAG, "launch: no package in " + intent);
                return false;
            }
            GameLauncher.LauncherInfo info = GameLauncher.selectGame(context, pkg, intent);
            intent.setClassName(context.getPackageName(), client.getClassName(info.id));
            if (!info.isAlive) {
                // the slot held another game (or none): its process must not be reused
                GameLauncher.prepareGameProcess(context, info.id);
            }
            client.launch(context, intent);
            return true;
        }
        Log.e(TAG, "launch: no client for " + intent);
        return false;
    }
}
