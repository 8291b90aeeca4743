// Stand-in for the AMap location SDK's result, com.amap.api.location.AMapLocation (not served by a registry).
// A platform android.location.Location with the geocoder's address, or an error code and text when locating failed
// (12: no location permission, 13: no location provider on, 4: no position found in time).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode = 0;
    private String errorInfo = "success";
    private String address = "";
    private String street = "";
    private String aoiName = "";
    private String poiName = "";

    AMapLocation(Location location) {
        super(location);
    }

    AMapLocation(String provider, int errorCode, String errorInfo) {
        super(provider);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    void setAddressParts(String address, String street, String aoiName, String poiName) {
        this.address = address == null ? "" : address;
        this.street = street == null ? "" : street;
        this.aoiName = aoiName == null ? "" : aoiName;
        this.poiName = poiName == null ? "" : poiName;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAddress() {
        return address;
    }

    public String getStreet() {
        return street;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getPoiName() {
        return poiName;
    }

    @Override
    public String toString() {
        return "latitude=" + getLatitude() + "#longitude=" + getLongitude() + "#provider=" + getProvider()
                + "#address=" + address + "#street=" + street + "#aoiName=" + aoiName + "#poiName=" + poiName
                + "#errorCode=" + errorCode + "#errorInfo=" + errorInfo;
    }
}
