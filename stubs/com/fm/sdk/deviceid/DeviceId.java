// Stand-in for the fm device-id SDK, com.fm.sdk.deviceid.DeviceId (not served by a registry).
// Each id is a name-based UUID derived from Settings.Secure.ANDROID_ID (the AAID also from the app's package);
// empty without an ANDROID_ID.
package com.fm.sdk.deviceid;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DeviceId {

    public static String getOaid(Context context) {
        return derive(context, "oaid:");
    }

    public static String getVaid(Context context) {
        return derive(context, "vaid:");
    }

    public static String getAaid(Context context) {
        return derive(context, "aaid:" + context.getPackageName() + ":");
    }

    private static String derive(Context context, String kind) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null || androidId.length() == 0) {
            return "";
        }
        return UUID.nameUUIDFromBytes((kind + androidId).getBytes(StandardCharsets.UTF_8)).toString();
    }
}
