/*
 * Keeps per-package launch and shortcut bookkeeping in the "default" SharedPreferences of each
 * package's AppInfoLoader info, falling back to a shared "default_package" store when no package
 * is given. Lists of events are stored as comma-joined millisecond timestamps, trimmed from the
 * oldest end. Daily shortcut counters are reset or ignored once their stored latest time fails
 * DayBoundaryChecker.isToday. Values read through getSharedPreferencesMultiProcess are first
 * reloaded from disk via a reflective framework call; this covers the update record, push and
 * redirect flags, and the use record when asked.
 */
package com.meizu.minigame.sdk.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meizu.minigame.sdk.distribution.stats.DayBoundaryChecker;
import com.meizu.minigame.sdk.o.g.SdkUtils;
import com.meizu.minigame.sdk.runtime.SaasRuntime;
import com.meizu.minigame.sdk.runtime.loader.AppInfoLoader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PreferenceUtils {

    /**
     * Two hours, i.e. 7,200,000 ms, the age after which isRpkUpdateExpired reports true.
     */
    private static final long RPK_UPDATE_EXPIRED_PERIOD = 2 * 60 * 60 * 1000L;
    private static final String PREF_KEY_UPDATE_RECORD = "update_record";
    private static final String PREF_KEY_CONFIG_PUSH = "config_push";
    private static final String PREF_KEY_CONFIG_URL_REDIRECT = "config_url_redirect";
    private static final String PREF_KEY_SHORTCUT_REFUSED_RECORD = "pref_key_shortcut_refused_record";
    private static final String PREF_KEY_SHORTCUT_USED_RECORD_PER_DAY = "pref_key_shortcut_used_record_per_day";
    private static final String PREF_KEY_SHORTCUT_USED_RECORD_PER_DAY_LATEST_TIME = "pref_key_shortcut_used_record_per_day_latest_time";
    private static final String PREF_KEY_SHORTCUT_USED_TIME_PER_DAY_LATEST_TIME = "pref_key_shortcut_used_time_per_day_latest_time";
    private static final String PREF_KEY_SHORTCUT_FORBIDDEN_TIME = "shortcut_forbidden_time";
    private static final String PREF_KEY_SHORTCUT_USED_TIME_PER_DAY = "pref_key_shortcut_used_time_per_day";
    private static final String PREF_KEY_SHORTCUT_REFUSED_TIME_BY_COUNT = "shortcut_remind_time_by_count";
    private static final String PREF_KEY_USE_RECORD = "use_record";
    /**
     * Separator for both the use record and the refused record strings.
     */
    private static final String USE_RECORD_EXPRESSION = ",";
    private static final int USE_RECORD_TIMES_MAX = 3;
    private static final String PREF_KEY_TIPS_MZ_MENU_DRAGGABLE = "tips_mz_menu_draggable";
    private static final String PREF_KEY_MENU_CONFIG = "menu_config";
    private static final String PREF_KEY_MENU_UPDATE_TIME = "menu_config_update_time";
    private static final String PREF_KEY_MENU_POSITION = "mz_menu_position";

    /**
     * Appends the current time and keeps only the newest three, e.g. [t1,t2,t3] plus t4 becomes
     * [t2,t3,t4]. The list is saved first; then, on a ThreadHandler thread, the package is
     * registered with SdkUtils.addPackage only if its info reports a directory.
     */
    public static void addUseRecord(final String pkg) {
        List<String> list = getUseRecord(pkg);
        list.add(String.valueOf(System.currentTimeMillis()));
        while (list.size() > USE_RECORD_TIMES_MAX) {
            list.remove(0);
        }
        setUseRecord(pkg, list);
        ThreadHandler.execute(new Runnable() {
            @Override
            public void run() {
                if (AppInfoLoader.forPackage(pkg).getInfo().getDirectory(true) != null) {
                    SdkUtils.addPackage(SaasRuntime.getInstance().getContext(), pkg, "game");
                }
            }
        });
    }

    /**
     * An empty or null package maps to the "default_package" store, so such callers all share one
     * set of values.
     */
    private static SharedPreferences getSharedPreferences(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return AppInfoLoader.forPackage("default_package").getInfo()
                    .getPreferences("default", 4);
        }
        return AppInfoLoader.forPackage(pkg).getInfo()
                .getPreferences("default", 4);
    }

    /**
     * 保存RPKMenu配置
     */
    public static void addRPKMenuConfig(String pkg, String config) {
        SharedPreferences instance = getSharedPreferences(pkg);
        instance.edit().putString(PREF_KEY_MENU_CONFIG, config).apply();
    }

    /**
     * 保存RPKMenu配置更新时间
     */
    public static void addRPKMenuConfigUpdateTime(String pkg, long time) {
        SharedPreferences instance = getSharedPreferences(pkg);
        instance.edit().putLong(PREF_KEY_MENU_UPDATE_TIME, time).apply();
    }

    /**
     * 保存RPKMenu位置
     */
    public static void addRPKMenuPosition(String pkg, String config) {
        SharedPreferences instance = getSharedPreferences(pkg);
        instance.edit().putString(PREF_KEY_MENU_POSITION, config).apply();
    }

    /**
     * 添加 RPK 包更新时间
     */
    public static void addRPKUpdateRecord(String pkg) {
        // Written through the reloading path, the same one isRpkUpdateExpired reads through.
        SharedPreferences instance = getSharedPreferencesMultiProcess(pkg);
        instance.edit().putLong(PREF_KEY_UPDATE_RECORD, System.currentTimeMillis()).apply();
    }

    /**
     * An empty package is ignored. maxLength is the caller's cap: with 2 and [t1,t2], adding t3
     * keeps [t2,t3]; with 0 the list ends empty and "" is stored.
     */
    public static void addRefusedRecord(String pkg, int maxLength) {
        if (TextUtils.isEmpty(pkg)) return;
        List<String> refusedRecord = getRefusedRecord(pkg);
        refusedRecord.add(String.valueOf(System.currentTimeMillis()));
        while (refusedRecord.size() > maxLength) {
            refusedRecord.remove(0);
        }
        setRefusedRecord(pkg, refusedRecord);
    }

    public static void addShortcutUsedRecord(String pkg) {
        SharedPreferences instance = getSharedPreferences(pkg);
        int record = instance.getInt(PREF_KEY_SHORTCUT_USED_RECORD_PER_DAY, 0);
        // The default latest time is now, so the very first call counts as today and turns 0 into
        // 1; a stale day restarts the count at 1.
        long latestTime = instance.getLong(PREF_KEY_SHORTCUT_USED_RECORD_PER_DAY_LATEST_TIME, System.currentTimeMillis());
        if (DayBoundaryChecker.isToday(latestTime)) {
            record++;
        } else {
            record = 1;
        }
        // Count and timestamp go through two separate edits; each apply is independent.
        instance.edit().putInt(PREF_KEY_SHORTCUT_USED_RECORD_PER_DAY, record).apply();
        instance.edit().putLong(PREF_KEY_SHORTCUT_USED_RECORD_PER_DAY_LATEST_TIME, System.currentTimeMillis()).apply();

    }

    public static void addShortcutUsedTotalTime(String pkg, long runtime) {
        SharedPreferences instance = getSharedPreferences(pkg);
        long totalTime = instance.getLong(PREF_KEY_SHORTCUT_USED_TIME_PER_DAY, 0);
        // Today's runtime is added to the stored total; on a new day it replaces it. Example: 300
        // stored yesterday plus runtime 50 gives 50.
        long latestTime = instance.getLong(PREF_KEY_SHORTCUT_USED_TIME_PER_DAY_LATEST_TIME, System.currentTimeMillis());
        if (DayBoundaryChecker.isToday(latestTime)) {
            runtime += totalTime;
        }
        instance.edit().putLong(PREF_KEY_SHORTCUT_USED_TIME_PER_DAY, runtime).apply();
        instance.edit().putLong(PREF_KEY_SHORTCUT_USED_TIME_PER_DAY_LATEST_TIME, System.currentTimeMillis()).apply();
    }

    /**
     * 游戏推送是否已选
     */
    public static boolean getConfigPush(String pkg) {
        if (TextUtils.isEmpty(pkg)) return false;
        // Defaults to true when never set; an empty package always gives false.
        return getSharedPreferencesMultiProcess(pkg).getBoolean(PREF_KEY_CONFIG_PUSH, true);
    }

    public static boolean getConfigUrlRedirect(String pkg) {
        if (TextUtils.isEmpty(pkg)) return false;
        return getSharedPreferencesMultiProcess(pkg).getBoolean(PREF_KEY_CONFIG_URL_REDIRECT, true);
    }

    /**
     * 读取RPKMenu配置
     */
    public static String getRPKMenuConfig(String pkg) {
        SharedPreferences instance = getSharedPreferences(pkg);
        return instance.getString(PREF_KEY_MENU_CONFIG, "");
    }

    /**
     * 读取RPKMenu配置更新时间
     */
    public static long getRPKMenuConfigUpdateTime(String pkg) {
        SharedPreferences instance = getSharedPreferences(pkg);
        return instance.getLong(PREF_KEY_MENU_UPDATE_TIME, 0);
    }

    /**
     * 读取RPKMenu位置
     */
    public static String getRPKMenuPosition(String pkg) {
        // Returns null both for an empty package and when no position was saved.
        if (TextUtils.isEmpty(pkg)) return null;
        return getSharedPreferences(pkg).getString(PREF_KEY_MENU_POSITION, null);
    }

    public static List<String> getRefusedRecord(String pkg) {
        SharedPreferences instance = getSharedPreferences(pkg);
        // TextUtils.split turns "" into an empty array, so an unset record yields an empty list.
        // Wrapping in ArrayList makes it growable, which the add and remove calls in
        // addRefusedRecord need.
        String refusedList = instance.getString(PREF_KEY_SHORTCUT_REFUSED_RECORD, "");
        String[] split = TextUtils.split(refusedList, USE_RECORD_EXPRESSION);
        return new ArrayList<>(Arrays.asList(split));
    }

    /**
     * Loads android.app.SharedPreferencesImpl by name and invokes its non-public
     * startReloadIfChangedUnexpectedly on the instance, so values written by another process are
     * re-read from disk. Any of the four caught exceptions is printed, and the instance is
     * returned without a reload.
     */
    private static SharedPreferences getSharedPreferencesMultiProcess(String pkg) {
        SharedPreferences instance = getSharedPreferences(pkg);
        try {
            Class<SharedPreferences> sharedPreferencesClass = (Class<SharedPreferences>)
                    Class.forName("android.app.SharedPreferencesImpl");
            Method startReloadIfChangedUnexpectedly = sharedPreferencesClass
                    .getDeclaredMethod("startReloadIfChangedUnexpectedly");
            startReloadIfChangedUnexpectedly.setAccessible(true);
            startReloadIfChangedUnexpectedly.invoke(instance);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return instance;
    }

    public static long getShortcutForbiddenTime(String pkg) {
        SharedPreferences preferences = getSharedPreferences(pkg);
        return preferences.getLong(PREF_KEY_SHORTCUT_FORBIDDEN_TIME, 0);
    }

    /**
     * 根据拒绝次数进行提示
     */
    public static long getShortcutRefusedTimeByCount(String pkg) {
        SharedPreferences preferences = getSharedPreferences(pkg);
        return preferences.getLong(PREF_KEY_SHORTCUT_REFUSED_TIME_BY_COUNT, 0);
    }

    public static int getShortcutUsedRecord(String pkg) {
        SharedPreferences instance = getSharedPreferences(pkg);
        int record = instance.getInt(PREF_KEY_SHORTCUT_USED_RECORD_PER_DAY, 0);
        // With nothing ever stored, the default time is now and 0 is returned. A stale date
        // reports 1, the value addShortcutUsedRecord would write on its first call of the day.
        long latestTime = instance.getLong(PREF_KEY_SHORTCUT_USED_RECORD_PER_DAY_LATEST_TIME, System.currentTimeMillis());
        if (DayBoundaryChecker.isToday(latestTime)) {
            return record;
        } else {
            return 1; //当天为第一次使用
        }
    }

    public static long getShortcutUsedTotalTime(String pkg) {
        SharedPreferences instance = getSharedPreferences(pkg);
        long totalTime = instance.getLong(PREF_KEY_SHORTCUT_USED_TIME_PER_DAY, 0);
        // Yields 0 both when nothing was stored and when the last update was on an earlier day.
        long latestTime = instance.getLong(PREF_KEY_SHORTCUT_USED_TIME_PER_DAY_LATEST_TIME, System.currentTimeMillis());
        if (DayBoundaryChecker.isToday(latestTime)) {
            return totalTime;
        } else {
            return 0;
        }
    }

    public static List<String> getUseRecord(String pkg) {
        return getUseRecord(pkg, false);
    }

    /**
     * secondPrefs selects the reloading path so entries written by another process are seen.
     */
    public static List<String> getUseRecord(String pkg, boolean secondPrefs) {
        SharedPreferences instance = secondPrefs ?
                getSharedPreferencesMultiProcess(pkg) : getSharedPreferences(pkg);
        String useList = instance.getString(PREF_KEY_USE_RECORD, "");
        String[] split = TextUtils.split(useList, USE_RECORD_EXPRESSION);
        return new ArrayList<>(Arrays.asList(split));
    }

    public static boolean isRpkUpdateExpired(String pkg) {
        SharedPreferences instance = getSharedPreferencesMultiProcess(pkg);
        long updateRecord = instance.getLong(PREF_KEY_UPDATE_RECORD, 0);
        // A package never recorded has 0 and is therefore always expired; one recorded an hour ago
        // is not.
        return System.currentTimeMillis() - updateRecord > RPK_UPDATE_EXPIRED_PERIOD;
    }

    /**
     * 游戏推送是否已选
     */
    public static void setConfigPush(String pkg, boolean isPush) {
        if (TextUtils.isEmpty(pkg)) return;
        getSharedPreferencesMultiProcess(pkg).edit().putBoolean(PREF_KEY_CONFIG_PUSH, isPush).apply();
    }

    public static void setConfigUrlRedirect(String pkg, boolean redirect) {
        if (TextUtils.isEmpty(pkg)) return;
        getSharedPreferencesMultiProcess(pkg).edit().putBoolean(PREF_KEY_CONFIG_URL_REDIRECT, redirect).apply();
    }

    /**
     * Unlike setUseRecord, an empty package is skipped rather than written to the default store.
     */
    public static void setRefusedRecord(String pkg, List<String> list) {
        if (TextUtils.isEmpty(pkg)) return;
        SharedPreferences instance = getSharedPreferences(pkg);
        instance.edit().putString(PREF_KEY_SHORTCUT_REFUSED_RECORD, TextUtils
                .join(USE_RECORD_EXPRESSION, list)).apply();

    }

    public static void setShortcutForbiddenTime(String pkg, long timeInMillis) {
        SharedPreferences instance = getSharedPreferences(pkg);
        instance.edit().putLong(PREF_KEY_SHORTCUT_FORBIDDEN_TIME, timeInMillis).apply();
    }

    /**
     * 根据拒绝次数进行提示
     */
    public static void setShortcutRefusedTimeByCount(String pkg, long timeInMillis) {
        SharedPreferences instance = getSharedPreferences(pkg);
        instance.edit().putLong(PREF_KEY_SHORTCUT_REFUSED_TIME_BY_COUNT, timeInMillis).apply();
    }

    public static void setShowMenuDraggleTips(String pkg, boolean show) {
        if (TextUtils.isEmpty(pkg)) return;
        SharedPreferences instance = getSharedPreferences(pkg);
        instance.edit().putBoolean(PREF_KEY_TIPS_MZ_MENU_DRAGGABLE, show).apply();
    }

    /**
     * No package check: an empty package writes into the "default_package" store.
     */
    public static void setUseRecord(String pkg, List<String> list) {
        SharedPreferences instance = getSharedPreferences(pkg);
        instance.edit().putString(PREF_KEY_USE_RECORD, TextUtils.join(USE_RECORD_EXPRESSION,
                list)).apply();
    }

    public static boolean shouldShowMenuDraggleTips(String pkg) {
        if (TextUtils.isEmpty(pkg)) return false;
        SharedPreferences instance = getSharedPreferences(pkg);
        // Defaults to true, so the tip shows until setShowMenuDraggleTips stores false.
        return instance.getBoolean(PREF_KEY_TIPS_MZ_MENU_DRAGGABLE, true);
    }
}
