package com.meizu.minigame.sdk.utils;

import android.content.Context;
import android.os.Process;

import com.meizu.minigame.sdk.runtime.SaasRuntime;

import java.io.File;

/**
 * Runtime helpers.
 */
public class Utils {
    /** True when this process runs 64-bit code. */
    public static boolean isART64(Context context) {
        return Process.is64Bit();
    }

    public static long folderSize(File dir) {
        return FileUtils.getDiskUsage(dir);
    }

    /** Where downloaded game packages wait to be unpacked. */
    public static File getRPKCacheDir() {
        File dir = new File(SaasRuntime.getInstance().getContext().getCacheDir(), "rpk");
        FileUtils.mkdirs(dir);
        return dir;
    }
}
