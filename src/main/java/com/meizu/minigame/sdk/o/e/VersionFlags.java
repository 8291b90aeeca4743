package com.meizu.minigame.sdk.o.e;

import android.os.Build;

/**
 * The shortcut service type, with the platform flags its code reads.
 */
public interface VersionFlags {
    boolean isAndroid10OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
}
