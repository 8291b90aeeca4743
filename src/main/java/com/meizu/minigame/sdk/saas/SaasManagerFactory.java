/*
 * Lazily builds one SaasManagerImpl on the first call; later calls return it and ignore their
 * context.
 */
package com.meizu.minigame.sdk.saas;

import android.content.Context;

public class SaasManagerFactory {
    private static SaasManager instance;

    public static SaasManager getInstance(Context context) {
        if (null == instance) {
            instance = new SaasManagerImpl(context);
        }
        return instance;
    }

}
