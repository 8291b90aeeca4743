package com.meizu.minigame.sdk.distribution.stats;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.minigame.sdk.runtime.cache.AppCacheEntry;
import com.meizu.minigame.sdk.runtime.cache.AppCacheManager;
import com.meizu.minigame.sdk.runtime.model.AppInfo;
import com.meizu.minigame.sdk.runtime.service.ServiceRegistry;
import com.meizu.minigame.sdk.shortcut.ShortcutProvider;
import com.meizu.minigame.sdk.statistics2.PlatformStatisticsMgr;
import com.meizu.minigame.sdk.statistics2.SourceInfo;
import com.meizu.minigame.sdk.utils.IconUtils;
import com.meizu.minigame.sdk.utils.PreferenceUtils;
import com.meizu.minigame.sdk.utils.ThreadHandler;

import java.util.Calendar;
import java.util.List;

/**
 * A game's per-day play time (the shortcut rules read it) and the shortcut creation.
 */
public class DayBoundaryChecker {
    private static final String TAG = "DayBoundaryChecker";

    /** A newly installed or updated game starts its day's play time afresh. */
    public static void reset(Context context, String pkg) {
        PreferenceUtils.addShortcutUsedTotalTime(pkg, -PreferenceUtils.getShortcutUsedTotalTime(pkg));
    }

    /** Adds the time played since start to the day's total. */
    public static void recordUsage(String pkg, long start) {
        if (TextUtils.isEmpty(pkg) || start <= 0) {
            return;
        }
        long played = System.currentTimeMillis() - start;
        if (played > 0) {
            PreferenceUtils.addShortcutUsedTotalTime(pkg, played);
        }
    }

    /** True when the shortcut prompt was last refused today (on leaving the game). */
    public static boolean hasLastSceneExit(Context context, String pkg) {
        List<String> refused = PreferenceUtils.getRefusedRecord(pkg);
        if (refused == null || refused.isEmpty()) {
            return false;
        }
        try {
            return isToday(Long.parseLong(refused.get(refused.size() - 1)));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isToday(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    /** Puts the installed game on the home screen with its name and icon, and reports it. */
    public static void createShortcut(final Context context, final String pkg, final SourceInfo sourceInfo) {
        final ShortcutProvider provider = (ShortcutProvider) ServiceRegistry.getInstance().getService("shorucut");
        if (provider == null || context == null || TextUtils.isEmpty(pkg)) {
            Log.e(TAG, "createShortcut: no shortcut service or package");
            return;
        }
        ThreadHandler.execute(new Runnable() {
            @Override
            public void run() {
                AppCacheEntry entry = AppCacheManager.getInstance(context).getEntry(pkg);
                AppInfo appInfo = entry.getAppInfo();
                if (appInfo == null) {
                    Log.e(TAG, "createShortcut: not installed " + pkg);
                    return;
                }
                Uri icon = entry.getIconUri();
                Bitmap bitmap = icon == null ? null : IconUtils.getIconBitmap(context, icon, true);
                boolean success = provider.updateOrInstallShortcut(context, pkg, null, appInfo.getName(), bitmap);
                if (success) {
                    PageStats.getInstance().increment(PageStats.SHORTCUT_CREATED);
                    PlatformStatisticsMgr.getInstance().reportCreateShortcut(pkg, sourceInfo, "broadcast");
                }
            }
        });
    }
}
