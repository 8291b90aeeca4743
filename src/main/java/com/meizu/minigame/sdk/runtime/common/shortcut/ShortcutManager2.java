package com.meizu.minigame.sdk.runtime.common.shortcut;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.meizu.minigame.sdk.runtime.SaasRuntime;

/**
 * Asks the main process's ".internal" provider whether a shortcut was requested for a game, from
 * a game process. The provider client is kept until release().
 */
public class ShortcutManager2 {
    private static final ShortcutManager2 INSTANCE = new ShortcutManager2();
    private ContentProviderClient client;

    public static ShortcutManager2 getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isShortcutCreated(String pkg) {
        Context context = SaasRuntime.getInstance() == null ? null : SaasRuntime.getInstance().getContext();
        if (context == null) {
            return false;
        }
        try {
            if (client == null) {
                client = context.getContentResolver().acquireUnstableContentProviderClient(
                        Uri.parse("content://" + context.getPackageName() + ".internal"));
            }
            if (client == null) {
                return false;
            }
            Bundle extras = new Bundle();
            extras.putString("pkg", pkg);
            Bundle result = client.call("hasShortCutRequest", null, extras);
            return result != null && result.getBoolean("isInstalled");
        } catch (Exception e) {
            Log.e("ShortcutManager2", "isShortcutCreated " + pkg, e);
            return false;
        }
    }

    public synchronized void release() {
        if (client != null) {
            client.close();
            client = null;
        }
    }
}
