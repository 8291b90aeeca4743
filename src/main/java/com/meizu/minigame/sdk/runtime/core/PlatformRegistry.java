package com.meizu.minigame.sdk.runtime.core;

import com.meizu.minigame.sdk.runtime.SaasRuntime;

/**
 * The platform this runtime stands for: the host app's package, named in package broadcasts.
 */
public class PlatformRegistry {
    private static final PlatformRegistry INSTANCE = new PlatformRegistry();

    public static PlatformRegistry getInstance() {
        return INSTANCE;
    }

    public String getPlatform() {
        SaasRuntime runtime = SaasRuntime.getInstance();
        return runtime == null || runtime.getContext() == null ? null : runtime.getContext().getPackageName();
    }
}
