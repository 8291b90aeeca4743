package com.meizu.minigame.sdk.system.vendor;

import android.content.Context;
import android.os.Build;

/**
 * The phone maker, as the shortcut rules tell them apart: 1 Meizu, 2 OPPO, 3 vivo, 0 any other.
 */
public class VendorChecker {
    public static int getVendorType(Context context) {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (maker.contains("meizu")) {
            return 1;
        } else if (maker.contains("oppo")) {
            return 2;
        } else if (maker.contains("vivo")) {
            return 3;
        }
        return 0;
    }
}
