package com.meizu.minigame.sdk.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Activity helpers.
 */
public class ActivityUtils {
    /** The package that started the activity: the caller, else the referrer's host, else null. */
    public static String getCallingPackage(Activity activity) {
        if (activity == null) {
            return null;
        }
        String callingPackage = activity.getCallingPackage();
        if (TextUtils.isEmpty(callingPackage)) {
            Uri referrer = activity.getReferrer();
            if (referrer != null && "android-app".equals(referrer.getScheme())) {
                callingPackage = referrer.getHost();
            }
        }
        return callingPackage;
    }
}
