/*
 * Holds app-wide values that other code reads. These are the fixed news category lists, mutable
 * location and weather text that starts empty, two layout heights in pixels, and app and device
 * details read once through AppUtils when the class is first loaded.
 */
package com.sm.weather.config;

import com.sm.weather.app.BaseApplication;
import com.sm.weather.util.AppUtils;
import com.sm.weather.util.UiUtils;

public class AppConstants {


    /**
     * Both arrays hold eleven entries in the same order, so any index valid for the names is also
     * valid for the ids.
     */
    public static final String[] categoryNames = { "推荐", "视频", "热点", "本地", "娱乐", "健康", "军事", "搞笑", "生活", "游戏", "母婴" };
    public static final int[] categoryIds = { 1022, 1057, 1021, 1080, 1001, 1043, 1012, 1025, 1035, 1040, 1042 };
    public static String appKey = "YOUR_APP_KEY";
    /**
     * These location and weather strings are plain mutable statics shared by any code that sets or
     * reads them. Until something assigns them they stay empty rather than null.
     */
    public static String cityName = "";
    public static String districtName = "";
    public static String provinceName = "";
    public static String addressText = "";
    public static String weatherTitle = "";
    public static String updateTime = "";
    /**
     * Converts 53dp to pixels and adds 920 fixed pixels to it. The sum is computed once, at class
     * initialization.
     */
    public static final int headerHeight = UiUtils.dpToPx(53.0F) + 20 + 20 + 350 + 220 + 310;
    public static final int cardHeight = UiUtils.dpToPx(225.0F);

    /**
     * Each device and version field calls AppUtils with the application context during class
     * initialization, so its value is fixed for the rest of the process.
     */
    public static final String versionCode = String.valueOf(AppUtils.getVersionCode(BaseApplication.getAppContext()));
    public static final String versionName = String.valueOf(AppUtils.getVersionName(BaseApplication.getAppContext()));
    public static final String model = AppUtils.getModel();
    public static final String brand = AppUtils.getBrand();
    public static final String screenHeight = String.valueOf(AppUtils.getScreenHeight(BaseApplication.getAppContext()));
    public static final String screenWidth = String.valueOf(AppUtils.getScreenWidth(BaseApplication.getAppContext()));
    public static final String osVersion = AppUtils.getOsVersion();

    static {
        String refreshTaskAction = AppUtils.getPackageName3(BaseApplication.getAppContext()) + ".REFRESH_TASK_ACTION";
    }




}
