package com.meizu.play.quickgame.bean;

import androidx.annotation.Keep;

/**
 * The device and placement a native ad is asked for (request body of the Oneway campaign call).
 */
@Keep
public class OnewayNativeRequestBean {
    private String placementId;
    private String androidId;
    private String appName;
    private String subAffId;
    private String orientation;
    private int apiLevel;
    private String apiVersion;
    private int os;
    private int deviceType;
    private String osVersion;
    private String bundleId;
    private String bundleVersion;
    private String connectionType;
    private int networkType;
    private String deviceMake;
    private String deviceModel;
    private String imei;
    private String imsi;
    private String oaid;
    private String ip;
    private String mac;
    private String wifiBSSID;
    private String wifiSSID;
    private String language;
    private String timeZone;
    private String networkOperator;
    private String simOperator;
    private int screenDensity;
    private int screenHeight;
    private int screenWidth;
    private float screenInch;
    private String userAgent;

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getSubAffId() {
        return subAffId;
    }

    public void setSubAffId(String subAffId) {
        this.subAffId = subAffId;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public int getApiLevel() {
        return apiLevel;
    }

    public void setApiLevel(int apiLevel) {
        this.apiLevel = apiLevel;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public int getOs() {
        return os;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getBundleId() {
        return bundleId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public String getBundleVersion() {
        return bundleVersion;
    }

    public void setBundleVersion(String bundleVersion) {
        this.bundleVersion = bundleVersion;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public String getDeviceMake() {
        return deviceMake;
    }

    public void setDeviceMake(String deviceMake) {
        this.deviceMake = deviceMake;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getWifiBSSID() {
        return wifiBSSID;
    }

    public void setWifiBSSID(String wifiBSSID) {
        this.wifiBSSID = wifiBSSID;
    }

    public String getWifiSSID() {
        return wifiSSID;
    }

    public void setWifiSSID(String wifiSSID) {
        this.wifiSSID = wifiSSID;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getNetworkOperator() {
        return networkOperator;
    }

    public void setNetworkOperator(String networkOperator) {
        this.networkOperator = networkOperator;
    }

    public String getSimOperator() {
        return simOperator;
    }

    public void setSimOperator(String simOperator) {
        this.simOperator = simOperator;
    }

    public int getScreenDensity() {
        return screenDensity;
    }

    public void setScreenDensity(int screenDensity) {
        this.screenDensity = screenDensity;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public float getScreenInch() {
        return screenInch;
    }

    public void setScreenInch(float screenInch) {
        this.screenInch = screenInch;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public String toString() {
        return "OnewayNativeRequestBean{placementId=" + placementId + ", androidId=" + androidId + ", appName=" + appName + ", subAffId=" + subAffId + ", orientation=" + orientation + ", apiLevel=" + apiLevel + ", apiVersion=" + apiVersion + ", os=" + os + ", deviceType=" + deviceType + ", osVersion=" + osVersion + ", bundleId=" + bundleId + ", bundleVersion=" + bundleVersion + ", connectionType=" + connectionType + ", networkType=" + networkType + ", deviceMake=" + deviceMake + ", deviceModel=" + deviceModel + ", imei=" + imei + ", imsi=" + imsi + ", oaid=" + oaid + ", ip=" + ip + ", mac=" + mac + ", wifiBSSID=" + wifiBSSID + ", wifiSSID=" + wifiSSID + ", language=" + language + ", timeZone=" + timeZone + ", networkOperator=" + networkOperator + ", simOperator=" + simOperator + ", screenDensity=" + screenDensity + ", screenHeight=" + screenHeight + ", screenWidth=" + screenWidth + ", screenInch=" + screenInch + ", userAgent=" + userAgent + "}";
    }
}
