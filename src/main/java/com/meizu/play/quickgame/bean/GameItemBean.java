/*
 * Describes one game launch item: an id, package name, version, name, URL, type, ad id and screen
 * orientation, plus four boolean flags, each with a getter and setter. Only getOrientation does
 * more than return its field: it substitutes "portrait" when no orientation was set. The class is
 * Serializable and marked @Keep, so code shrinking leaves its names intact.
 */
package com.meizu.play.quickgame.bean;

import androidx.annotation.Keep;

import com.meizu.play.quickgame.net.entity.DataSupportBase;

import java.io.Serializable;

@Keep
public class GameItemBean extends DataSupportBase implements Serializable {
    private String adID;
    private int id;
    private boolean meizuApp;
    private String name;
    /**
     * May stay null. Reads through getOrientation supply the default instead.
     */
    private String orientation;
    private String packageName;
    private boolean splash;
    private String type;
    private String url;
    private boolean useWebView;
    private String version;

    public String getAdID() {
        return this.adID;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getOrientation() {
        // Copied into a local so the null check and the return see the same value. For example, an
        // unset field returns "portrait", while "landscape" is returned unchanged. An empty string
        // is not null, so it is also returned as is.
        String orientation = this.orientation;
        return orientation == null ? "portrait" : orientation;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    public String getVersion() {
        return this.version;
    }

    public boolean isMeizuApp() {
        return this.meizuApp;
    }

    public boolean isSplash() {
        return this.splash;
    }

    public boolean isUseWebView() {
        return this.useWebView;
    }

    public void setAdID(String adID) {
        this.adID = adID;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMeizuApp(boolean meizuApp) {
        this.meizuApp = meizuApp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSplash(boolean splash) {
        this.splash = splash;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUseWebView(boolean useWebView) {
        this.useWebView = useWebView;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Prints the raw orientation field, not getOrientation(), so an unset value shows as
        // 'null' rather than 'portrait'.
        return "GameItemBean{id=" + this.id + ", packageName='" + this.packageName + '\'' + ", version='" + this.version + '\'' + ", name='" + this.name + '\'' + ", url='" + this.url + '\'' + ", orientation='" + this.orientation + '\'' + ", splash=" + this.splash + ", adID='" + this.adID + '\'' + ", meizuApp=" + this.meizuApp + ", type=" + this.type + ", useWebView=" + this.useWebView + '}';
    }
}
