package com.baidu.mobads;

/**
 * Stand-in for the Baidu Mobads permission settings (com.baidu.mobads.MobadsPermissionSettings): only kept.
 */
public class MobadsPermissionSettings {
    private static boolean readDeviceId;
    private static boolean appList;

    public static void setPermissionReadDeviceID(boolean allowed) {
        readDeviceId = allowed;
    }

    public static void setPermissionAppList(boolean allowed) {
        appList = allowed;
    }
}
