/*
 * Carries the host app's settings for the SDK: ad network keys, the host app's name, id and key,
 * debug and display flags, dialog button colours, and optional image loader and menu click
 * listeners. Values come either from the plain setters or from the nested Builder, whose build
 * copies each of its values into a fresh SaasConfig. SaasSdk.doInit reads the config to set up
 * QuickCardManager and the ad test mode, keeps it as the singleton's config, and createSaasParam
 * serializes it with Gson, so the field names here become the JSON keys.
 */
package com.meizu.minigame.sdk.saas;

import com.meizu.minigame.sdk.saas.Listener.SaasImageLoaderListener;
import com.meizu.minigame.sdk.saas.Listener.SaasMenuClickListener;

public class SaasConfig {

    //广告
    private String gdtAppKey;
    /**
     * These keys and gdtAppKey above are stored as given, with no null or empty check; the Builder
     * methods that fill them are named with an Id suffix although the fields end in AppKey.
     */
    private String baiduAppKey;
    private String ttAppKey;
    private String onewayAppKey;
    private String onewayToken;

    /**
     * Of these three, doInit passes only appId on, to QuickCardManager.setAppId and
     * GameAppPresenter.setSdkVersionParam.
     */
    private String appName;
    private String appId;
    private String appKey;

    /**
     * Read back through isDebug and written through setDebug; doInit copies it into
     * QuickGameAd.useTestPosId.
     */
    private boolean debugAd;
    /**
     * Passed to QuickCardManager.setShowUsingTime during doInit.
     */
    private boolean showUsingTime;
    private int abi;
    /**
     * The colours are plain ints and stay 0 unless set, including when the config comes from the
     * Builder.
     */
    private int positiveBtnColor;
    private int negativeBtnColor;
    /**
     * May be null; doInit then stores null on the singleton and installs no ImageLoaderAdapter.
     */
    private SaasImageLoaderListener imageLoaderListener;

    /**
     * Menu and back icon both default to true, matching the Builder defaults, so a config made
     * without showMenu or showBackIcon calls still shows both.
     */
    private boolean showMenu = true;  //是否显示菜单
    /**
     * The field keeps the is prefix, while its accessors are isBackToHost and setBackToHost.
     */
    private boolean isBackToHost;
    private boolean showBackIcon = true; // 显示/隐藏返回按钮
    private SaasMenuClickListener menuClickListener;

    public int getAbi() {
        return abi;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppName() {
        return appName;
    }

    public String getBaiduAppKey() {
        return baiduAppKey;
    }

    public String getGdtAppKey() {
        return gdtAppKey;
    }

    public SaasImageLoaderListener getImageLoaderListener() {
        return imageLoaderListener;
    }

    public SaasMenuClickListener getMenuClickListener() {
        return menuClickListener;
    }

    public int getNegativeBtnColor() {
        return negativeBtnColor;
    }

    public String getOnewayAppKey() {
        return onewayAppKey;
    }

    public String getOnewayToken() {
        return onewayToken;
    }

    public int getPositiveBtnColor() {
        return positiveBtnColor;
    }

    public String getTtAppKey() {
        return ttAppKey;
    }

    public boolean isBackToHost() {
        return isBackToHost;
    }

    /**
     * The getter name differs from the field: it returns debugAd.
     */
    public boolean isDebug() {
        return debugAd;
    }

    public boolean isShowBackIcon() {
        return showBackIcon;
    }

    public boolean isShowMenu() {
        return showMenu;
    }

    public boolean isShowUsingTime() {
        return showUsingTime;
    }

    public void setAbi(int abi) {
        this.abi = abi;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBackToHost(boolean backToHost) {
        isBackToHost = backToHost;
    }

    public void setBaiduAppKey(String baiduAppKey) {
        this.baiduAppKey = baiduAppKey;
    }

    /**
     * Writes debugAd; the Builder counterpart is debugAd(boolean).
     */
    public void setDebug(boolean debugAd) {
        this.debugAd = debugAd;
    }

    public void setGdtAppKey(String gdtAppKey) {
        this.gdtAppKey = gdtAppKey;
    }

    public void setImageLoaderListener(SaasImageLoaderListener imageLoaderListener) {
        this.imageLoaderListener = imageLoaderListener;
    }

    public void setMenuClickListener(SaasMenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    public void setNegativeBtnColor(int negativeBtnColor) {
        this.negativeBtnColor = negativeBtnColor;
    }

    public void setOnewayAppKey(String onewayAppKey) {
        this.onewayAppKey = onewayAppKey;
    }

    public void setOnewayToken(String onewayToken) {
        this.onewayToken = onewayToken;
    }

    public void setPositiveBtnColor(int positiveBtnColor) {
        this.positiveBtnColor = positiveBtnColor;
    }

    public void setShowBackIcon(boolean showBackIcon) {
        this.showBackIcon = showBackIcon;
    }

    public void setShowMenu(boolean showMenu) {
        this.showMenu = showMenu;
    }

    public void setShowUsingTime(boolean showUsingTime) {
        this.showUsingTime = showUsingTime;
    }

    public void setTtAppKey(String ttAppKey) {
        this.ttAppKey = ttAppKey;
    }

    /**
     * Builds a readable dump of the fields; null strings and listeners appear as "null" through
     * string concatenation, and listeners otherwise print through their own toString.
     */
    @Override
    public String toString() {
        return "SaasConfig{" +
                "gdtAppKey='" + gdtAppKey + '\'' +
                ", baiduAppKey='" + baiduAppKey + '\'' +
                ", ttAppKey='" + ttAppKey + '\'' +
                ", onewayAppKey='" + onewayAppKey + '\'' +
                ", onewayToken='" + onewayToken + '\'' +
                ", appName='" + appName + '\'' +
                ", appId='" + appId + '\'' +
                ", appKey='" + appKey + '\'' +
                ", debugAd=" + debugAd +
                ", showUsingTime=" + showUsingTime +
                ", abi=" + abi +
                ", positiveBtnColor=" + positiveBtnColor +
                ", negativeBtnColor=" + negativeBtnColor +
                ", imageLoaderListener=" + imageLoaderListener +
                ", showMenu=" + showMenu +
                ", isBackToHost=" + isBackToHost +
                ", menuClickListener=" + menuClickListener +
                '}';
    }

    /**
     * Fluent builder: each setter stores one value and returns this, so calls chain in any order,
     * and build can be called repeatedly, each time yielding a separate SaasConfig from the
     * current values.
     */
    public static class Builder {
        private String gdtAppKey;
        private String baiduAppKey;
        private String ttAppKey;
        private String onewayAppKey;
        private String onewayToken;

        private String appName;
        private String appId;
        private String appKey;

        private boolean isInitAd;
        private boolean debugAd;
        private boolean showUsingTime;
        private int abi;
        private int positiveBtnColor;
        private int negativeBtnColor;
        private SaasImageLoaderListener imageLoaderListener;

        /**
         * Same true defaults as SaasConfig, and build copies them over unchanged when the caller
         * never sets them.
         */
        private boolean showMenu = true; //是否显示菜单
        private boolean isBackToHost;
        private boolean showBackIcon = true;//显示/隐藏返回按钮
        private SaasMenuClickListener menuClickListener;

        public Builder abi(int abi) {
            this.abi = abi;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        /**
         * Named baiduAppId but fills baiduAppKey; gdtAppId and ttAppId follow the same pattern.
         */
        public Builder baiduAppId(String baiduAppKey) {
            this.baiduAppKey = baiduAppKey;
            return this;
        }

        /**
         * Creates a new SaasConfig and pushes each value through its public setters at this
         * moment, so Builder calls made afterwards do not change a config already returned.
         */
        public SaasConfig build() {
            SaasConfig config = new SaasConfig();
            config.setAppName(this.appName);
            config.setGdtAppKey(this.gdtAppKey);
            config.setBaiduAppKey(baiduAppKey);
            config.setTtAppKey(ttAppKey);
            config.setOnewayAppKey(onewayAppKey);
            config.setOnewayToken(onewayToken);
            config.setAppId(appId);
            config.setAppKey(this.appKey);
            config.setPositiveBtnColor(positiveBtnColor);
            config.setNegativeBtnColor(negativeBtnColor);
            config.setAbi(abi);
            config.setDebug(debugAd);
            config.setImageLoaderListener(imageLoaderListener);
            config.setShowUsingTime(showUsingTime);
            config.setShowMenu(showMenu);
            config.setShowBackIcon(showBackIcon);
            config.setBackToHost(isBackToHost);
            config.setMenuClickListener(menuClickListener);
            return config;
        }

        public Builder debugAd(boolean debugAd) {
            this.debugAd = debugAd;
            return this;
        }

        public Builder gdtAppId(String gdtAppKey) {
            this.gdtAppKey = gdtAppKey;
            return this;
        }
        /**
         * Stores the host loader, which doInit wraps in an ImageLoaderAdapter for QuickCardManager
         * when it is non-null.
         */
        public Builder imageLoader(SaasImageLoaderListener imageLoader) {
            this.imageLoaderListener = imageLoader;
            return this;
        }

        public Builder isBackToHost(boolean backToHost) {
            isBackToHost = backToHost;
            return this;
        }

        public Builder isInitAd(boolean isInitAd) {
            this.isInitAd = isInitAd;
            return this;
        }

        public Builder negativeBtnColor(int negativeBtnColor) {
            this.negativeBtnColor = negativeBtnColor;
            return this;
        }

        public Builder onewayAppKey(String onewayAppKey) {
            this.onewayAppKey = onewayAppKey;
            return this;
        }

        public Builder onewayToken(String onewayToken) {
            this.onewayToken = onewayToken;
            return this;
        }

        public Builder positiveBtnColor(int positiveBtnColor) {
            this.positiveBtnColor = positiveBtnColor;
            return this;
        }

        /**
         * The only Builder method with a set prefix; it still returns this for chaining.
         */
        public Builder setMenuClickListener(SaasMenuClickListener menuClickListener) {
            this.menuClickListener = menuClickListener;
            return this;
        }

        public Builder showBackIcon(boolean showBackIcon) {
            this.showBackIcon = showBackIcon;
            return this;
        }

        public Builder showMenu(boolean showMenu) {
            this.showMenu = showMenu;
            return this;
        }

        public Builder showUsingTime(boolean showUsingTime) {
            this.showUsingTime = showUsingTime;
            return this;
        }

        /**
         * Fills ttAppKey, which build passes to setTtAppKey.
         */
        public Builder ttAppId(String ttAppKey) {
            this.ttAppKey = ttAppKey;
            return this;
        }

    }
}
