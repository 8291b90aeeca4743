// Stand-in for the AMap location SDK's request options, com.amap.api.location.AMapLocationClientOption (not served
// by a registry). The stand-in client reads them: the mode picks the platform providers, needAddress asks for the
// geocoder's address, onceLocationLatest allows a recent last known position.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Battery_Saving, Hight_Accuracy
    }

    private boolean needAddress = true;
    private long interval = 2000;
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean onceLocationLatest = false;

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        this.onceLocationLatest = onceLocationLatest;
        return this;
    }

    boolean isNeedAddress() {
        return needAddress;
    }

    long getInterval() {
        return interval;
    }

    AMapLocationMode getLocationMode() {
        return locationMode;
    }

    boolean isOnceLocationLatest() {
        return onceLocationLatest;
    }
}
