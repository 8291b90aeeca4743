/*
 * Response holder for update configuration: a code and message, plus forced and optional update
 * versions (kept as strings), each with an int frequency. Unlike the other response holders here,
 * it has no redirect field.
 */
package com.meizu.minigame.sdk.common.network.data;

public class UpdateConfigBean {
    public int code;
    public String message;
    public Value value;

    public Value getValue() {
        return value;
    }

    public void setValue(Value value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "UpdateConfigBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", value=" + value +
                '}';
    }

    /**
     * Both versions are plain strings; no parsing or comparison happens in this class.
     */
    public static class Value {

        public int emphasisUpgradeFrequence; //强制更新频次
        public String emphasisUpgradeVersion; //强制更新版本
        public int upgradeFrequence; //可选更新频次
        public String upgradeVersion; //可选更新版本

        @Override
        public String toString() {
            return "Value{" +
                    "emphasisUpgradeFrequence=" + emphasisUpgradeFrequence +
                    ", emphasisUpgradeVersion='" + emphasisUpgradeVersion + '\'' +
                    ", upgradeFrequence=" + upgradeFrequence +
                    ", upgradeVersion='" + upgradeVersion + '\'' +
                    '}';
        }

    }
}
