/*
 * Plain holder for one cached quick app's details: its app info, icon URI, push and URL-redirect
 * switches, and cache and data sizes.
 */
package com.meizu.minigame.sdk.app.features.managespace;

import android.net.Uri;

import com.meizu.minigame.sdk.runtime.model.AppInfo;

/**
 * app info
 */
public class AppCacheInfo {

    AppInfo info;

    Uri iconUri;

    boolean pushEnabled;
    boolean urlRedirectEnabled;

    long cacheSize;

    long dataSize;
}
