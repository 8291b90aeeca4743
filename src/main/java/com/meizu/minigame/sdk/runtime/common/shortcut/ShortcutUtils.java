package com.meizu.minigame.sdk.runtime.common.shortcut;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.text.TextUtils;

import com.meizu.minigame.sdk.runtime.SaasRuntime;
import com.meizu.minigame.sdk.runtime.cache.AppCacheManager;
import com.meizu.minigame.sdk.statistics2.SourceInfo;
import com.meizu.minigame.sdk.utils.IntentUtils;

import java.util.List;

/**
 * Home-screen shortcuts of games: their ids, their launch intents and whether one is pinned.
 */
public class ShortcutUtils {
    /** The shortcut id of a game page: the package, with "#path" when a page is named. */
    public static String buildShortcutId(String pkg, String path) {
        return TextUtils.isEmpty(path) ? pkg : pkg + "#" + path;
    }

    /** The intent a shortcut sends: the app's launch action with the game and its source. */
    public static Intent createLaunchIntent(Context context, String pkg, String path, SourceInfo sourceInfo) {
        Intent intent = new Intent(IntentUtils.getLaunchAction(context));
        intent.setPackage(context.getPackageName());
        intent.putExtra("EXTRA_APP", pkg);
        if (!TextUtils.isEmpty(path)) {
            intent.putExtra("EXTRA_PATH", path);
        }
        if (sourceInfo != null) {
            intent.putExtra("EXTRA_SOURCE", sourceInfo.toJson().toString());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** True when a shortcut of the game is pinned on the home screen. */
    public static boolean hasShortcut(Context context, String pkg) {
        if (context == null || TextUtils.isEmpty(pkg)) {
            return false;
        }
        try {
            ShortcutManager manager = context.getSystemService(ShortcutManager.class);
            List<ShortcutInfo> pinned = manager == null ? null : manager.getPinnedShortcuts();
            if (pinned != null) {
                String id = buildShortcutId(pkg, null);
                for (ShortcutInfo info : pinned) {
                    if (id.equals(info.getId())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /** A shortcut may be offered only for an installed game. */
    public static boolean isShortcutAllowed(String pkg) {
        SaasRuntime runtime = SaasRuntime.getInstance();
        return runtime != null && runtime.getContext() != null
                && AppCacheManager.getInstance(runtime.getContext()).isCached(pkg);
    }
}
