/*
 * Handles package broadcasts by refreshing the loaded app info of the named package, but only when
 * the broadcast targets the currently registered platform.
 */
package com.meizu.minigame.sdk.runtime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.minigame.sdk.runtime.loader.AppInfoLoader;
import com.meizu.minigame.sdk.runtime.core.PlatformRegistry;

class PackageChangeReceiver extends BroadcastReceiver {
    private static final String TAG = "Saas#Runtime";

    PackageChangeReceiver(SaasRuntime saasRuntime) {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String pkg = intent.getStringExtra("org.hapjs.extra.PACKAGE");
        String platform = intent.getStringExtra("org.hapjs.extra.PLATFORM");

        // Empty package names and broadcasts for another platform are skipped, although they are
        // still logged below.
        if (!TextUtils.isEmpty(pkg) && TextUtils.equals(platform, PlatformRegistry.getInstance().getPlatform())) {
            AppInfoLoader.load(pkg).getAppInfo().refresh();
        }

        Log.d(TAG, "onReceive: action=" + intent.getAction() + ", pkg=" + pkg + ", platform=" + platform);
    }
}
