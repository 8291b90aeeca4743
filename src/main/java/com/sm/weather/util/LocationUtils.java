package com.sm.weather.util;

import android.content.Context;
import android.location.LocationManager;

/**
 * Location switches of the device.
 */
public class LocationUtils {

    /** Whether the GPS or the network location provider is on. */
    public static boolean isLocationEnabled(Context context) {
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (lm == null) {
                return false;
            }
            return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            return false;
        }
    }
}
