package com.meizu.minigame.sdk.common.network.data;

import java.util.List;

/**
 * The server's answer to a game detail request: {code, message, redirect, value: [game]}.
 */
public class GameRpkBean {
    private int code;
    private String message;
    private String redirect;
    private List<Value> value;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getRedirect() {
        return redirect;
    }

    public List<Value> getValue() {
        return value;
    }

    public static class Value {
        private String packageName;
        private String rpkDownloadUrl;
        private int versionCode;
        private String versionName;
        private String iconUrl;
        private String name;

        public String getPackageName() {
            return packageName;
        }

        public String getRpkDownloadUrl() {
            return rpkDownloadUrl;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getName() {
            return name;
        }
    }
}
