// Stand-in for the Meizu push SDK's notification settings, com.meizu.cloud.pushsdk.notification.PushNotificationBuilder
// (not served by a registry).
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
    private int statusBarIcon;

    public void setStatusBarIcon(int statusBarIcon) {
        this.statusBarIcon = statusBarIcon;
    }

    public int getStatusBarIcon() {
        return statusBarIcon;
    }
}
