/*
 * Detects a watch build by checking whether the system property ro.build.characteristics contains
 * "watch", remembering a positive answer in a static field.
 */
package com.meizu.statsapp.stats;

import android.text.TextUtils;

import com.meizu.flyme.quickcardsdk.utils.DensityUtils;
import com.meizu.statsapp.v3.utils.log.Logger;

import app.common.util.log.LogHelper;

public class WearableUtils {
    // only a positive result is cached; a negative one is checked again on the next call
    private static Boolean cachedWearable;

    public static boolean isWearable() {
        if (cachedWearable != null)
            return cachedWearable.booleanValue();
        try {
            // When the property is absent, the empty default is returned and the check yields
            // false.
            String characteristics = DensityUtils.getSystemProperty("ro.build.characteristics", "");
            if (!TextUtils.isEmpty(characteristics) && characteristics.contains("watch")) {
                cachedWearable = true;
                return true;
            }
        } catch (Exception e) {
            // Any failure while reading the property is logged as a warning and reported as not
            // wearable, with nothing cached.
            Logger.w("WearableUtils", LogHelper.newBuilder("isWearable make an error, e =").append(e.getMessage()).toString());
        }
        return false;
    }
}
