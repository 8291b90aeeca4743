/*
 * Serializable holder of four strings for one game: package name, display name, icon address and
 * short description, with getters, setters and a toString for logging.
 */
package com.meizu.flyme.quickcardsdk.models;

/**
 * Implements only java.io.Serializable, not Parcelable, unlike GameDetailsBean.
 */
public class SaasGameBean implements java.io.Serializable {
    private String packageName;
    private String name;
    private String iconUrl;
    private String simpleDesc;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSimpleDesc() {
        return simpleDesc;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSimpleDesc(String simpleDesc) {
        this.simpleDesc = simpleDesc;
    }

    /**
     * Prints the four fields in declaration order, each single-quoted, so a null field shows as
     * 'null'.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SaasGameBean{");
        sb.append("packageName='").append(packageName).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", iconUrl='").append(iconUrl).append('\'');
        sb.append(", simpleDesc='").append(simpleDesc).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
