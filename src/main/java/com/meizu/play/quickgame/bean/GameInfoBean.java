/*
 * Describes one game package with plain fields. These cover identifiers (id, rpkId, packageName),
 * version data (versionName, versionCode, minPlatformVersion) and package download data
 * (rpkDownloadUrl, rpkSlaveDownloadUrl, rpkSize, digest, digestType). They also cover display
 * texts, the icon, the category, a status and a creation time. Each field has a getter and setter
 * that store or return the value without checks or conversions. Unlike the neighbouring beans, it
 * neither extends DataSupportBase nor implements Serializable, and it has only the implicit
 * no-argument constructor.
 */
package com.meizu.play.quickgame.bean;

public class GameInfoBean {
    private int categoryId;
    private String categoryName;
    /**
     * Held as a long, unlike the int fields, so values beyond the int range fit. It reads 0 if
     * never set.
     */
    private long createTime;
    private String description;
    private String detailDesc;
    /**
     * digest and digestType are stored as given. Nothing in this class computes a digest or checks
     * one against any data.
     */
    private String digest;
    private int digestType;
    private String iconUrl;
    private int id;
    /**
     * An int that reads 0 if never set. The class never compares it with any platform version
     * itself.
     */
    private int minPlatformVersion;
    private String name;
    private String packageName;
    private String permissionGroup;
    /**
     * Two download URL fields are kept side by side, and this class never picks one of them. Which
     * one is used is up to the caller.
     */
    private String rpkDownloadUrl;
    private int rpkId;
    /**
     * An int, so the stored size cannot exceed 2147483647 in whatever unit callers use.
     */
    private int rpkSize;
    private String rpkSlaveDownloadUrl;
    private String simpleDesc;
    /**
     * An opaque int. The class defines no constants for its values, and it reads 0 when unset.
     */
    private int status;
    private int versionCode;
    private String versionName;

    public int getCategoryId() {
        return this.categoryId;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDetailDesc() {
        return this.detailDesc;
    }

    public String getDigest() {
        return this.digest;
    }

    public int getDigestType() {
        return this.digestType;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public int getId() {
        return this.id;
    }

    public int getMinPlatformVersion() {
        return this.minPlatformVersion;
    }

    public String getName() {
        return this.name;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getPermissionGroup() {
        return this.permissionGroup;
    }

    public String getRpkDownloadUrl() {
        return this.rpkDownloadUrl;
    }

    public int getRpkId() {
        return this.rpkId;
    }

    public int getRpkSize() {
        return this.rpkSize;
    }

    public String getRpkSlaveDownloadUrl() {
        return this.rpkSlaveDownloadUrl;
    }

    public String getSimpleDesc() {
        return this.simpleDesc;
    }

    public int getStatus() {
        return this.status;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailDesc(String detailDesc) {
        this.detailDesc = detailDesc;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public void setDigestType(int digestType) {
        this.digestType = digestType;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMinPlatformVersion(int minPlatformVersion) {
        this.minPlatformVersion = minPlatformVersion;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPermissionGroup(String permissionGroup) {
        this.permissionGroup = permissionGroup;
    }

    public void setRpkDownloadUrl(String rpkDownloadUrl) {
        this.rpkDownloadUrl = rpkDownloadUrl;
    }

    public void setRpkId(int rpkId) {
        this.rpkId = rpkId;
    }

    public void setRpkSize(int rpkSize) {
        this.rpkSize = rpkSize;
    }

    public void setRpkSlaveDownloadUrl(String rpkSlaveDownloadUrl) {
        this.rpkSlaveDownloadUrl = rpkSlaveDownloadUrl;
    }

    public void setSimpleDesc(String simpleDesc) {
        this.simpleDesc = simpleDesc;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public String toString() {
        // Prints every field in a fixed order, starting with the identifiers. String fields are
        // wrapped in single quotes, so a null one prints as 'null', with the quotes.
        return "GameInfoBean{id=" + this.id + ", rpkId=" + this.rpkId + ", packageName='" + this.packageName + '\'' + ", name='" + this.name + '\'' + ", versionName='" + this.versionName + '\'' + ", versionCode=" + this.versionCode + ", minPlatformVersion=" + this.minPlatformVersion + ", permissionGroup='" + this.permissionGroup + '\'' + ", rpkSize=" + this.rpkSize + ", digest='" + this.digest + '\'' + ", digestType=" + this.digestType + ", rpkDownloadUrl='" + this.rpkDownloadUrl + '\'' + ", rpkSlaveDownloadUrl='" + this.rpkSlaveDownloadUrl + '\'' + ", iconUrl='" + this.iconUrl + '\'' + ", simpleDesc='" + this.simpleDesc + '\'' + ", detailDesc='" + this.detailDesc + '\'' + ", description='" + this.description + '\'' + ", categoryId=" + this.categoryId + ", categoryName='" + this.categoryName + '\'' + ", status=" + this.status + ", createTime=" + this.createTime + '}';
    }
}
