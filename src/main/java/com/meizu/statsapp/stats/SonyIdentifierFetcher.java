/*
 * Reads vaid, oaid and aaid from the DeviceId API with the stored context and reports itself as
 * always supported.
 */
package com.meizu.statsapp.stats;

import android.content.Context;

import com.fm.sdk.deviceid.DeviceId;

public class SonyIdentifierFetcher implements IdentifierFetcher {

    private Context context;

    SonyIdentifierFetcher(Context context) {
        this.context = context;
    }

    @Override
    public String getUdid() {
        // Always the empty string, which CachedIdentifierFetcher never caches.
        return "";
    }

    @Override
    public String getVaid() {
        return DeviceId.getVaid(context);
    }

    @Override
    public String getOaid() {
        return DeviceId.getOaid(context);
    }

    @Override
    public String getAaid() {
        return DeviceId.getAaid(context);
    }

    @Override
    public boolean isSupported() {
        return true;
    }
}
