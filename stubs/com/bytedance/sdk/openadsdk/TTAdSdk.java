package com.bytedance.sdk.openadsdk;

import android.content.Context;

import standin.AdNetwork;

/**
 * Stand-in for the Pangle ad SDK's entry point (com.bytedance.sdk.openadsdk.TTAdSdk): init keeps the config;
 * the ad manager hands out loaders whose loads are answered by {@link AdNetwork}.
 */
public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static TTAdConfig config;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
