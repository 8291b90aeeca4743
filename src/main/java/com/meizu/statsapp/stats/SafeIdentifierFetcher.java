/*
 * Answers every identifier call straight from the DeviceIds API with the stored context, with no
 * caching of its own; IdentifierController wraps it in CachedIdentifierFetcher.
 */
package com.meizu.statsapp.stats;

import android.content.Context;

import safeid.sdk.core.api.DeviceIds;

public class SafeIdentifierFetcher implements IdentifierFetcher {

    private Context context;

    SafeIdentifierFetcher(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSupported() {
        // Support is decided by DeviceIds alone and does not use the context.
        return DeviceIds.isSupported();
    }

    @Override
    public String getUdid() {
        return DeviceIds.getUdid(context);
    }

    @Override
    public String getVaid() {
        return DeviceIds.getVaid(context);
    }

    @Override
    public String getOaid() {
        return DeviceIds.getOaid(context);
    }

    @Override
    public String getAaid() {
        return DeviceIds.getAaid(context);
    }
}
