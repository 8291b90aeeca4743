package com.meizu.statsapp.stats;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.meizu.flyme.quickcardsdk.utils.DensityUtils;

/**
 * 统计 SDK 用到的系统状态判断
 */
public class SystemUtils {
    private static volatile boolean detailedNetworkType = true;

    public static boolean useDetailedNetworkType() {
        return detailedNetworkType;
    }

    public static void setUseDetailedNetworkType(boolean use) {
        detailedNetworkType = use;
    }

    /**
     * 开机向导已完成（Settings.Secure.user_setup_complete 或 Global.device_provisioned 为 1）
     */
    public static boolean isBootGuidePassed(Context context) {
        if (context == null) {
            return false;
        }
        try {
            if (Settings.Secure.getInt(context.getContentResolver(), "user_setup_complete", 1) == 1) {
                return true;
            }
            return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVICE_PROVISIONED, 1) == 1;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * 系统带开机向导（系统属性 ro.setupwizard.mode 不为 DISABLED）
     */
    public static boolean hasBootGuide() {
        String mode = DensityUtils.getSystemProperty("ro.setupwizard.mode", "");
        return mode.length() > 0 && !"DISABLED".equalsIgnoreCase(mode);
    }

    private static volatile boolean safeIdBlocked;

    /**
     * 设备标识服务（safeid SDK）可用
     */
    public static boolean hasSafeIdService() {
        return classExists("safeid.sdk.core.api.DeviceIds");
    }

    public static boolean hasSafeIdProvider() {
        return classExists("safeid.sdk.core.api.DeviceIds");
    }

    /**
     * 应用关闭了设备标识服务时为 true（setSafeIdBlocked）
     */
    public static boolean isSafeIdBlocked() {
        return safeIdBlocked;
    }

    public static void setSafeIdBlocked(boolean blocked) {
        safeIdBlocked = blocked;
    }

    public static boolean isSonyDevice() {
        return "sony".equalsIgnoreCase(Build.MANUFACTURER);
    }

    private static boolean classExists(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
