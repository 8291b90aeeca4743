// Stand-in for the Huawei HMS push token entry, com.huawei.hms.aaid.HmsInstanceId (not served by a registry).
// getToken answers with a token derived from the device ("huawei-" + ANDROID_ID), or an empty one without a
// device id.
package com.huawei.hms.aaid;

import android.content.Context;
import android.provider.Settings;

public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null || androidId.length() == 0 ? "" : "huawei-" + androidId;
    }
}
