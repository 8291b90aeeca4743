package com.meizu.minigame.sdk.core.provider.packages;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed Android packages as the runtime asks about them (registered as "package").
 */
public class PackageService {
    private final Context context;

    public PackageService(Context context) {
        this.context = context;
    }

    /** The installed package's info, or null when it is not installed. */
    public PackageInfo getPackageInfo(String packageName) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
