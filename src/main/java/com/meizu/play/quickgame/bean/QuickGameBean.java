package com.meizu.play.quickgame.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A quick game as the launcher hands it over and as the game screen starts it (Gson-parsed from the
 * game info JSON plus "path"). launchMode "web" runs the game in a WebView.
 */
@Keep
public class QuickGameBean implements Serializable {
    private String packageName;
    private String name;
    private String icon;
    private int versionCode;
    private String url;
    private String path;
    private String orientation;
    private String launchMode;
    private String minPlatformVersion;
    private boolean debug;
    private boolean screenScale;
    private int designWidth;
    private int designHeight;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getLaunchMode() {
        return launchMode;
    }

    public void setLaunchMode(String launchMode) {
        this.launchMode = launchMode;
    }

    public String getMinPlatformVersion() {
        return minPlatformVersion;
    }

    public void setMinPlatformVersion(String minPlatformVersion) {
        this.minPlatformVersion = minPlatformVersion;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isScreenScale() {
        return screenScale;
    }

    public void setScreenScale(boolean screenScale) {
        this.screenScale = screenScale;
    }

    public int getDesignWidth() {
        return designWidth;
    }

    public void setDesignWidth(int designWidth) {
        this.designWidth = designWidth;
    }

    public int getDesignHeight() {
        return designHeight;
    }

    public void setDesignHeight(int designHeight) {
        this.designHeight = designHeight;
    }

    @Override
    public String toString() {
        return "QuickGameBean{packageName=" + packageName + ", name=" + name + ", icon=" + icon + ", versionCode=" + versionCode + ", url=" + url + ", path=" + path + ", orientation=" + orientation + ", launchMode=" + launchMode + ", minPlatformVersion=" + minPlatformVersion + ", debug=" + debug + ", screenScale=" + screenScale + ", designWidth=" + designWidth + ", designHeight=" + designHeight + "}";
    }
}
