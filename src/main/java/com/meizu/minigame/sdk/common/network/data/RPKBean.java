package com.meizu.minigame.sdk.common.network.data;

/**
 * A game's package info as the runtime uses it: where to download it and its version.
 */
public class RPKBean {
    private int code;
    private String message;
    private String redirect;
    private Value value;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRedirect() {
        return redirect;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

    public Value getValue() {
        return value;
    }

    public void setValue(Value value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "RPKBean{code=" + code + ", message=" + message + ", value=" + value + "}";
    }

    public static class Value {
        private String packageName;
        private String rpkMasterUrl;
        private int versionCode;
        private String versionName;
        private String iconUrl;
        private String name;

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getRpkMasterUrl() {
            return rpkMasterUrl;
        }

        public void setRpkMasterUrl(String rpkMasterUrl) {
            this.rpkMasterUrl = rpkMasterUrl;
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

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "Value{" + packageName + ", " + versionCode + ", " + rpkMasterUrl + "}";
        }
    }
}
