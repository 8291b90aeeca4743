/*
 * Initializes the TT ad SDK at most once from app resource strings and hands out its ad manager.
 * getAdManager throws RuntimeException until initSdk has run, so NativeAdBase subclasses must be
 * constructed only after initSdk.
 */
package com.sm.weather.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.sm.weather.R;

public class TTAdSdkHelper {
	private static boolean sdkReady = false;
	private static TTAdConfig buildConfig(Context context) {
		return new TTAdConfig.Builder().appId(context.getString(R.string.ad_toutiao_appid)).useTextureView(true).appName(context.getString(R.string.app_name)).titleBarTheme(1).allowShowNotify(true).allowShowPageWhenScreenLock(true).debug(false).directDownloadNetworkType(4, 5).supportMultiProcess(false).needClearTaskReset().build();
	}

	private static void initSdkOnce(Context context) {
		// The flag is set only after TTAdSdk.init returns, so an init that throws leaves it false
		// and a later initSdk call tries again.
		if (!sdkReady) {
			TTAdSdk.init(context, buildConfig(context));
			sdkReady = true;
		}
	}

	public static TTAdManager getAdManager() {
		if (!sdkReady) {
			throw new RuntimeException("TTAdSdk is not init, please check.");
		}
		return TTAdSdk.getAdManager();
	}
	public static void initSdk(Context context) {
		initSdkOnce(context);
	}
}
