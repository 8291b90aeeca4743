// Stand-in for the AMap location SDK's client, com.amap.api.location.AMapLocationClient (not served by a registry).
// It hands on to android.location.LocationManager: a recent last known position when the option allows it, else one
// single update from the providers the mode picks (network for Battery_Saving; GPS, then network for Hight_Accuracy),
// then the address from android.location.Geocoder when the option asks for it. The result reaches the listener on
// the main thread; a missing permission, no provider on, or no position within the time limit is answered with an
// error location.
package com.amap.api.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private static final long FIX_TIMEOUT_MS = 30000;
    private static final long LAST_KNOWN_MAX_AGE_MS = 2 * 60 * 1000;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private LocationListener platformListener;
    private Runnable timeout;
    private int generation = 0;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @SuppressLint("MissingPermission")
    @SuppressWarnings("deprecation")
    public void startLocation() {
        stopLocation();
        final int request = generation;
        boolean fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        if (!fine && !coarse) {
            deliverError(request, 12, "缺少定位权限");
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = new ArrayList<String>();
        if (option.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Hight_Accuracy && fine) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        List<String> enabled = new ArrayList<String>();
        for (String provider : providers) {
            if (manager != null && manager.isProviderEnabled(provider)) {
                enabled.add(provider);
            }
        }
        if (enabled.isEmpty()) {
            deliverError(request, 13, "定位服务未开启");
            return;
        }

        Location lastKnown = null;
        for (String provider : enabled) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (lastKnown == null || location.getTime() > lastKnown.getTime())) {
                lastKnown = location;
            }
        }
        if (lastKnown != null && option.isOnceLocationLatest()
                && System.currentTimeMillis() - lastKnown.getTime() <= LAST_KNOWN_MAX_AGE_MS) {
            deliver(request, lastKnown);
            return;
        }

        final Location fallback = lastKnown;
        final LocationManager locationManager = manager;
        platformListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (request != generation) {
                    return;
                }
                removeUpdates(locationManager);
                deliver(request, location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        for (String provider : enabled) {
            manager.requestSingleUpdate(provider, platformListener, Looper.getMainLooper());
        }
        timeout = new Runnable() {
            @Override
            public void run() {
                if (request != generation) {
                    return;
                }
                removeUpdates(locationManager);
                if (fallback != null) {
                    deliver(request, fallback);
                } else {
                    deliverError(request, 4, "定位超时");
                }
            }
        };
        mainHandler.postDelayed(timeout, FIX_TIMEOUT_MS);
    }

    public void stopLocation() {
        generation++;
        removeUpdates((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void removeUpdates(LocationManager manager) {
        if (timeout != null) {
            mainHandler.removeCallbacks(timeout);
            timeout = null;
        }
        if (platformListener != null && manager != null) {
            manager.removeUpdates(platformListener);
        }
        platformListener = null;
    }

    private void deliverError(final int request, int code, String info) {
        post(request, new AMapLocation("", code, info));
    }

    private void deliver(final int request, final Location location) {
        final AMapLocation result = new AMapLocation(location);
        if (!option.isNeedAddress() || !Geocoder.isPresent()) {
            post(request, result);
            return;
        }
        new Thread("AMapLocationClient-geocoder") {
            @Override
            public void run() {
                try {
                    List<Address> addresses = new Geocoder(context).getFromLocation(
                            location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        Address address = addresses.get(0);
                        result.setAddressParts(fullAddress(address), address.getThoroughfare(),
                                address.getPremises(), address.getFeatureName());
                    }
                } catch (Exception e) {
                    // No address: the position is still answered, with an empty address.
                }
                post(request, result);
            }
        }.start();
    }

    private static String fullAddress(Address address) {
        if (address.getMaxAddressLineIndex() >= 0 && !TextUtils.isEmpty(address.getAddressLine(0))) {
            return address.getAddressLine(0);
        }
        StringBuilder builder = new StringBuilder();
        String[] parts = {address.getAdminArea(), address.getLocality(), address.getSubLocality(),
                address.getThoroughfare(), address.getSubThoroughfare()};
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part);
            }
        }
        return builder.toString();
    }

    private void post(final int request, final AMapLocation location) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (request == generation && listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }
}
