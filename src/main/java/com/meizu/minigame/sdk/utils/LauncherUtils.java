/*
 * Reads launch extras from an Intent, decides whether the mini-game package is mid-update, must be
 * downloaded, or should be loaded from a local file, and starts that work through the
 * DistributionManager singleton. It then writes a numeric status back into the same intent under
 * "APP_STATUS", so callers read the result from the intent after the call. A null intent, or the
 * error branch where nothing needs updating, returns without writing any status. isColdStartGame
 * is consulted only on API 29 and above, to decide whether an already loaded app should get
 * prepareLaunch.
 */
package com.meizu.minigame.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.meizu.minigame.sdk.app.AppManager;
import com.meizu.minigame.sdk.download.DownloadManager2;
import com.meizu.minigame.sdk.platform.distribution.DistributionManager;
import com.meizu.minigame.sdk.statistics2.SourceInfo;

import java.io.File;
import java.util.List;

public class LauncherUtils {

    private static final String TAG = "LauncherUtils";

    public static void checkLaunchStatus(Context context, Intent intent) {
        // Assigned on every branch that reaches putExtra; the two early returns leave the intent
        // without APP_STATUS.
        int appStatus;
        if (intent == null) {
            return;
        }
        String appId = intent.getStringExtra("EXTRA_APP");
        intent.getStringExtra("EXTRA_PATH");
        String srcStr = intent.getStringExtra("EXTRA_SOURCE");
        // When parse returns null a blank SourceInfo is used, so the code below always has an
        // object to attach app_type to.
        SourceInfo source = SourceInfo.parse(srcStr);
        if (source == null) {
            source = new SourceInfo();
        }
        // Defaults to 0 when the extra is absent; it is only passed on to prepareLaunch.
        int forcedType = intent.getIntExtra("EXTRA_VERSION", 0);
        String appType = intent.getStringExtra("EXTRA_APP_TYPE");
        source.getExtras().put("app_type", appType);

        DistributionManager distributionManager = DistributionManager.getInstance();

        String rpkUrl = intent.getStringExtra("EXTRA_URL");
        boolean fromExternalApk = false;
        boolean fromNetUrl = false;
        if (!TextUtils.isEmpty(rpkUrl)){
            Uri rpkUri = Uri.parse(rpkUrl);
            if ("http".equals(rpkUri.getScheme()) || "https".equals(rpkUri.getScheme())) {
                fromNetUrl = true;
            } else if ("file".equals(rpkUri.getScheme())) {
                fromExternalApk = true;
            }
        }
        boolean isLoaded = distributionManager.isLoaded(appId);

        // An app that is not loaded is evicted from AppManager before any download or load below
        // starts.
        if (!isLoaded) {
            AppManager.evictApp(appId);
        }

        // prepareLaunch runs only for an app that is already loaded and not launched from a local
        // file, on API 29+, and only when no running task has the target activity as its base.
        if (!fromExternalApk && isLoaded
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && isColdStartGame(context, intent, appType)) {
            distributionManager.prepareLaunch(appId, forcedType);
        }

        // Local-file launches skip the updating check entirely.
        boolean isUpdating = !fromExternalApk && distributionManager.isUpdating(appId);
        if (isUpdating) {  // 正在下载更新
            appStatus = 2;
        } else if (!fromExternalApk
                && !DownloadManager2.getInstance().needsUpdate(appId)) {
            // Reached when the launch is not from a local file, no update is in progress, and
            // needsUpdate reports false; the intent gets no status.
            Log.e(TAG, "Launch error state");
            return;
        } else {
            if (!TextUtils.isEmpty(rpkUrl)) {
                if (fromNetUrl) {  // 更新
                    distributionManager.startDownload(rpkUrl, appId, source);
                } else if (fromExternalApk) {  // 本地 rpk 包
                    distributionManager.loadFromFile(new File(Uri.parse(rpkUrl).getPath()));
                    distributionManager.registerSource(appId, source, false);
                }
            } else {
                distributionManager.startDownload(null, appId, source);
            }
            // Checked after the calls above: loaded and installed gives 9, loaded but not
            // installed gives 7, and not loaded gives 6.
            if (distributionManager.isLoaded(appId)) {
                appStatus = DownloadManager2.getInstance().isInstalled(appId) ? 9 : 7;
            } else {
                appStatus = 6;
            }
        }
        intent.putExtra("APP_STATUS", appStatus);
    }

    /**
     * Compares the intent's target activity class with the base activity of at most 10 running
     * tasks. A match returns false because the game already has a task; no match or an empty class
     * name returns true.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static boolean isColdStartGame(Context context, Intent intent, String type) {
        String activityName = intent.getComponent().getClassName();
        if (!TextUtils.isEmpty(activityName)) {
            try {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(10);
                // a running task based on this activity means the game is already started
                for (ActivityManager.RunningTaskInfo taskInfo : tasks) {
                    if (activityName.equals(taskInfo.baseActivity.getClassName())) {
                        return false;
                    }
                }
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return true;
    }

}
