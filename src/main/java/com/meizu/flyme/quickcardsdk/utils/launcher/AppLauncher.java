package com.meizu.flyme.quickcardsdk.utils.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meizu.flyme.quickcardsdk.QuickCardManager;
import com.meizu.flyme.quickcardsdk.models.QuickAppRequest;
import com.meizu.flyme.quickcardsdk.ui.GameCenterTabActivity;
import com.meizu.flyme.quickcardsdk.utils.LogUtility;
import com.meizu.minigame.sdk.launch.LauncherManager;

/**
 * 打开快游戏（uphap://upgame/&lt;包名&gt; 深链接：先交给小游戏启动器选槽位、下载并启动，它不接时交给系统）和游戏中心。
 */
public class AppLauncher {
    public static final String EXTRA_SOURCE_CHANNEL = "source_channel";

    public static boolean launch(Context context, QuickAppRequest request) {
        if (context == null || request == null || TextUtils.isEmpty(request.getDeepLink())) {
            LogUtility.ee("AppLauncher", "launch: empty request");
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getDeepLink()));
        intent.setPackage(context.getPackageName());
        if (!TextUtils.isEmpty(request.getSourceChannel())) {
            intent.putExtra(EXTRA_SOURCE_CHANNEL, request.getSourceChannel());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (LauncherManager.launch(context, intent)) {
            return true;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            LogUtility.ee("AppLauncher", "launch error=" + e.getMessage());
            return false;
        }
    }

    /**
     * 打开游戏中心首页
     */
    public static void openMoreGames(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, GameCenterTabActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(GameCenterTabActivity.EXTRA_APP_ID, QuickCardManager.getInstance().getAppId());
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtility.ee("AppLauncher", "openMoreGames error=" + e.getMessage());
        }
    }
}
