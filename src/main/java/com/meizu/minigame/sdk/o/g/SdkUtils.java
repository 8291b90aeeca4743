package com.meizu.minigame.sdk.o.g;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.meizu.minigame.sdk.base.provider.FavouriteTable;
import com.meizu.minigame.sdk.common.statistics.MzUsageStatsHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's application, and its records in the app's ".internal" provider: the play history and
 * the favourites.
 */
public class SdkUtils {
    private static final String TAG = "SdkUtils";
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    private static Uri historyUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".internal/history");
    }

    /** Records that the game was played now. */
    public static void addPackage(Context context, String pkg, String type) {
        if (context == null || pkg == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("packageName", pkg);
        values.put("type", type);
        values.put("updateTime", System.currentTimeMillis());
        try {
            context.getContentResolver().insert(historyUri(context), values);
        } catch (Exception e) {
            Log.e(TAG, "addPackage " + pkg, e);
        }
    }

    /** Adds the game to the favourites. */
    public static void addPackageDetail(Context context, String pkg, String type, String name, String icon, String extra) {
        ContentValues values = new ContentValues();
        values.put("packageName", pkg);
        values.put("type", type);
        values.put("name", name);
        values.put("updateTime", System.currentTimeMillis());
        try {
            context.getContentResolver().insert(FavouriteTable.favouriteUri, values);
        } catch (Exception e) {
            Log.e(TAG, "addPackageDetail " + pkg, e);
        }
    }

    /** Removes the games from the favourites. */
    public static void deleteAppPackages(Context context, List<String> packageNames) {
        if (packageNames == null) {
            return;
        }
        for (String pkg : packageNames) {
            try {
                context.getContentResolver().delete(FavouriteTable.favouriteUri, "packageName=?", new String[]{pkg});
            } catch (Exception e) {
                Log.e(TAG, "deleteAppPackages " + pkg, e);
            }
        }
    }

    /** Reports the disk size of an installed game. */
    public static void reportFolderSize(Context context, long size) {
        Map<String, String> properties = new HashMap<>();
        properties.put("property_size", String.valueOf(size));
        try {
            MzUsageStatsHelper.onEvent("action_folder_size", properties);
        } catch (Exception e) {
            Log.e(TAG, "reportFolderSize", e);
        }
    }
}
