package com.meizu.play.quickgame.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.meizu.play.quickgame.utils.Utils;

import java.io.IOException;
import java.util.List;

public class LocationHelper {
    /** null until a location is known; any value, negative too, is a fix. */
    private static Double lastLongitude;
    private static Double lastLatitude;

    public static Double getLatitude() {
        return lastLatitude;
    }

    public static Double getLongitude() {
        return lastLongitude;
    }

    public static void refreshLocation(Context context) {
        Utils.log("LocationHelper", "getLastKnownLocation");
        StringBuilder sb = new StringBuilder();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location bestLocation = null;
        List<String> providers = null;
        PackageManager pkgManager = context.getPackageManager();
        boolean fineLcaationAllowed = pkgManager.checkPermission(android.Manifest.permission.ACCESS_FINE_LOCATION, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        boolean coarseLocationAllowed = pkgManager.checkPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        if (!fineLcaationAllowed && !coarseLocationAllowed) {
            Utils.log("LocationHelper", "getLastKnownLocation permission is not allow");
            return;
        }
        providers = lm.getAllProviders();
        // Keep the most accurate last known location over all providers
        for (String provider : providers) {
            Utils.log("LocationHelper", "getLastKnownLocation is not provider =" + provider);
            Location l;
            try {
                l = lm.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                continue;
            }
            if (l != null && (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy())) {
                bestLocation = l;
            }
        }
        Geocoder geocoder = new Geocoder(context);
        List<Address> listAddr = null;
        double lat = 0.0D;
        double lon = 0.0D;
        if (bestLocation != null) {
            lat = bestLocation.getLatitude();
            lon = bestLocation.getLongitude();
            lastLatitude = lat;
            lastLongitude = lon;
        } else {
            Utils.log("LocationHelper", "无法获取地理信息");
        }
        try {
            listAddr = geocoder.getFromLocation(lat, lon, 1);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        if (listAddr != null && listAddr.size() > 0) {
            for (int i = 0; i < listAddr.size(); i++) {
                Address add = listAddr.get(i);
                Utils.log("LocationHelper", "updateWithNewLocation add  =" + add);
                try {
                    sb.append(add.getAdminArea()).append("-").append(add.getSubAdminArea()).append("-").append(add.getLocality()).append("-").append(add.getFeatureName());
                    if (i == 0) {
                        String administrativeArea = listAddr.get(i).getAdminArea();
                        String localityString = listAddr.get(i).getSubAdminArea();
                    }
                } catch (Exception e) {
                    Utils.log("LocationHelper", "无法获取地理信息 e =" + e);
                }
            }
        }
        String locationDescription = sb.toString();
    }
}
