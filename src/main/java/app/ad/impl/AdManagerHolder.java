/*
 * Sets up the ad SDK once and then hands out its manager. buildConfig turns an app id and name
 * into a TTAdConfig. init passes that config to TTAdSdk.init only on its first call, guarded by a
 * static flag. getAdManager refuses to work until that flag is set, so init must run before any ad
 * manager is requested.
 */
package app.ad.impl;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.meizu.play.quickgame.utils.Utils;

public class AdManagerHolder {
    /**
     * Set to true once TTAdSdk.init has returned; later init calls skip the SDK call and ignore
     * the config they are given.
     */
    private static boolean sInit;

    public static void init(Context context, TTAdConfig config) {
        Utils.log("TTAdManagerHolder", "TTAdManager init context =" + context
                + " sversion ="+TTAdSdk.getAdManager().getSDKVersion());
        if (!sInit) {
            TTAdSdk.init(context, config);
            sInit = true;
        }
    }

    /**
     * Texture-view rendering, notifications, multi-process support and no lock-screen pages are
     * fixed here; only the app id and name come from the caller.
     */
    public static TTAdConfig buildConfig(String mIdApp, String appName) {
        return new TTAdConfig.Builder()
                .appId(mIdApp)
                .useTextureView(true)
                .appName(appName)
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(false)
                .debug(false)
                .directDownloadNetworkType(4, 3, 5)
                .supportMultiProcess(true)
                .build();
    }


    /**
     * Throws a RuntimeException until init has run at least once.
     */
    public static TTAdManager getAdManager() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

}
