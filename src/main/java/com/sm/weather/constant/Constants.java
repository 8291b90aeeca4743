/*
 * Collects the app's shared names and codes: task and cache key names, login, vendor and sex type
 * codes, file, database, table and preference names, and lowercase device brand strings. Device
 * model, brand, screen size, OS version and app version code are read through AppUtils into
 * strings. A few fields, such as INVITE_CODE, FROM, UUID and the login app keys, are non-final and
 * start empty, so they can be reassigned at run time.
 */
package com.sm.weather.constant;

import com.sm.weather.app.BaseApplication;
import com.sm.weather.util.AppUtils;

/**
 * Every static final value below that calls Utils or BaseApplication.getAppContext() is computed
 * once, when this class is first loaded, and never refreshed. So the first use must come after the
 * application context is available.
 */
public class Constants {
    // Unique id for notification;
    public static final int NOTIFICATION_ID = 1;
    /**
     * Each task name is a distinct string, so no two of these keys collide.
     */
    public static final String WEATHER_SHARE_TASK_NAME = "weathershare";
    public static final String DAILY_NEWS_TASK_NAME = "dailynews";
    public static final String TASK_CENTER_TASK_NAME = "taskcenter";
    public static final String TASK_LIVE_TASK_NAME = "tasklive";
    public static final String TASK_RIGHT_TASK_NAME = "taskright";
    public static final String DAILY_WEATHER_TASK_NAME = "dailyweather";
    public static final String TASK_CACHE_NAME_PREFIX = "taskcache";
    public static final String AD_CACHE_NAME_PREFIX = "adcache";
    public static final String SHOW_CONTRACT_DIALOG_NAME = "showcontractdialog";
    public static final String CHANNEL_NAME = "CHANNEL_NAME";

    public static final String MODEL = AppUtils.getModel();
    public static final String BRAND = AppUtils.getBrand();
    /**
     * The pixel counts become decimal strings; for example, a height of 1920 is stored as "1920".
     */
    public static final String HEIGHT = String.valueOf(AppUtils.getScreenHeight(BaseApplication.getAppContext()));
    public static final String WIDTH = String.valueOf(AppUtils.getScreenWidth(BaseApplication.getAppContext()));
    public static final String OSVER = AppUtils.getOsVersion();

    /**
     * 初始为空
     */
    public static String INVITE_CODE = "";

    /**
     * 初始为空
     */
    public static String FROM = "";

    /**
     * Like INVITE_CODE and FROM, this field is non-final and starts empty, and writes to it are
     * not synchronized. A reader sees whatever value was assigned last.
     */
    public static String UUID = "";

    public static final String INVITE_CODE_IN_APK_NAME = "invitecodeinapk";

    /**
     * Vendor codes run from 1 to 5 and none of them is 0, so an int 0 matches no vendor.
     */
    public static final int CHANGSHANG_TYPE_HUAWEI = 1;//华为相关内容
    public static final int CHANGSHANG_TYPE_XIAOMI = 2;//小米相关内容
    public static final int CHANGSHANG_TYPE_MEIZU = 3;//魅族相关内容
    public static final int CHANGSHANG_TYPE_OPPO = 4;//oppo相关内容
    public static final int CHANGSHANG_TYPE_VIVO = 5;//vivo相关内容

    /**
     * Login codes overlap the vendor codes: TYPE_QQ equals CHANGSHANG_TYPE_MEIZU (3) and
     * TYPE_WECHAT equals CHANGSHANG_TYPE_XIAOMI (2). A stored int only has meaning once you know
     * which set it comes from.
     */
    public static final int TYPE_QQ = 3;//QQ登陆
    public static final int TYPE_WECHAT = 2;//微信登陆
    public static final int TYPE_PHONE = 1;//手机号码登陆
    public static final int TYPE_VISITOR = 0;//游客登陆
    /**
     * MAN is 0, so a sex value of 0 reads as MAN.
     */
    public static final int MAN = 0;//男性
    public static final int WOMAN = 1;//女性

    public static final int REQUEST_CHOOSEFILE = 1;

    // 10s
    public static final long TIME_INTERVAL = 10000;

    public static final int MAX_CITY_COUNT = 5;

    public final static String ANDROID = "android";

    public final static String FOLDER_NAME = "smweather";

    /**
     * DBOpenHelper passes this file name on. Renaming it points the helper at a different file and
     * leaves existing data under the old name.
     */
    public final static String DB_NAME = "smweather.db";
    public final static String SCRIPT_FILE_NAME = "content.js";
    public final static String AD_FILE_NAME = "ad.json";
    public static String SIGN_SECRET = "YOUR_SIGN_SECRET";

    /**
     * DBManager uses these table names in its queries, so they must match the tables inside the
     * database file.
     */
    public static final String SP_NAME = "smweather";
    public static final String CITY_TABLE_NAME = "city";
    public static final String USER_TABLE_NAME = "user";
    public static final String WEATHER_TABLE_NAME = "weather";

    /**
     * Every brand string here is lowercase, so a raw device brand matches one only after it has
     * been lowercased.
     */
    public static final String PHONE_HUAWEI = "huawei";//华为手机
    public static final String PHONE_HONOR = "honor";//荣耀手机
    public static final String PHONE_XIAOMI = "xiaomi";//小米手机
    public static final String PHONE_REDMI = "redmi";//小米红米手机
    public static final String PHONE_OPPO = "oppo";//oppo手机
    public static final String PHONE_LeMobile = "lemobile";//乐视手机
    public static final String PHONE_VIVO = "vivo";//vivo手机
    public static final String PHONE_SAMSUNG = "samsung";//三星手机
    public static final String PHONE_LENOVO = "lenovo";//联想手机
    public static final String PHONE_LG = "lg";//LG手机
    public static final String PHONE_SONY = "sony";//索尼手机
    public static final String PHONE_NOVA = "nova";//nova手机
    public static final String PHONE_HTC = "htc";//htc手机
    public static final String PHONE_MEIZU = "meizu";//魅族手机

    public static final String METAINF_EXTEND_NAME = "extends.json";
    public static final String METAINF_INVITE_CODE_NAME = "invitation_code";

    /**
     * The version code is read once, like MODEL, and held as a decimal string.
     */
    public static final String VERSION = String.valueOf(AppUtils.getVersionCode(BaseApplication.getAppContext()));

    //微信appId
    public static String WX_APP_ID = "";
    /**
     * The login app keys are non-final and start empty, so they carry no usable value until
     * something assigns them.
     */
    public static String WX_SECRET = "";
    public static String QQ_APP_ID = "";
}
