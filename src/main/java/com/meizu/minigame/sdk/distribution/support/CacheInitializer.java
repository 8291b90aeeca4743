package com.meizu.minigame.sdk.distribution.support;

import android.content.Context;

import com.meizu.minigame.sdk.runtime.cache.AppCacheManager;
import com.meizu.minigame.sdk.utils.FileUtils;

import java.io.File;

/**
 * Sets up the installed-games cache in the main process, dropping what an interrupted unpack left
 * behind (the hidden temporary directories under getDir("resource")).
 */
public class CacheInitializer {
    public static void init(Context context) {
        File[] files = AppCacheManager.getInstance(context).getResourceDir().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(".")) {
                FileUtils.rmRF(file);
            }
        }
    }
}
