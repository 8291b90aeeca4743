/*
 * Holds one quick game's metadata: download URL, version code and name, package name, display
 * name, icon URL and a recent-update value. The bean is a plain Serializable with getters, setters
 * and a toString for logging, and it has no parcel support.
 */
package com.meizu.flyme.quickcardsdk.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or changing
 * fields makes earlier serialized forms unreadable.
 */
public class QuickGameItemBean implements Serializable {
    private String rpkDownloadUrl;
    private int versionCode;
    private String versionName;
    private String packageName;
    private String name;
    private String iconUrl;
    /**
     * Stored as a long; the code assigns no unit and does no conversion.
     */
    private long recentUpdateTime;

    public QuickGameItemBean() {
    }

    public String getRpkDownloadUrl() {
        return rpkDownloadUrl;
    }

    public void setRpkDownloadUrl(String rpkDownloadUrl) {
        this.rpkDownloadUrl = rpkDownloadUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public long getRecentUpdateTime() {
        return recentUpdateTime;
    }

    public void setRecentUpdateTime(long recentUpdateTime) {
        this.recentUpdateTime = recentUpdateTime;
    }

    @Override
    public String toString() {
        // Null string fields print as 'null' inside the quotes, while the numeric fields print
        // their default of 0 when unset.
        StringBuilder sb = new StringBuilder();
        sb.append("QuickGameItemBean{");
        sb.append("rpkDownloadUrl='").append(this.rpkDownloadUrl).append("'");
        sb.append(", versionCode=").append(this.versionCode);
        sb.append(", versionName='").append(this.versionName).append("'");
        sb.append(", packageName='").append(this.packageName).append("'");
        sb.append(", name='").append(this.name).append("'");
        sb.append(", iconUrl='").append(this.iconUrl).append("'");
        sb.append(", recentUpdateTime=").append(this.recentUpdateTime);
        sb.append('}');
        return sb.toString();
    }
}
