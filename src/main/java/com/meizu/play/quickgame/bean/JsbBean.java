package com.meizu.play.quickgame.bean;

import androidx.annotation.Keep;

import com.meizu.play.quickgame.net.entity.DataSupportBase;

/**
 * The engine library the server offers: its version and where to download it.
 */
@Keep
public class JsbBean extends DataSupportBase {
    private int versionCode;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Override
    public String toString() {
        return "JsbBean{versionCode=" + versionCode + ", downloadUrl=" + downloadUrl + "}";
    }
}
