/*
 * Static helpers for three jobs: signing request parameters with HMAC-SHA256, reading device
 * identifiers and screen sizes, and small date calculations on epoch milliseconds and the local
 * calendar. The only shared state is the static OAID. setOaid stores it and getImei reads it as a
 * fallback, so it must be set before getImei for it to count. Both screen-size methods compare an
 * AppActivity's current orientation with its game-configured orientation, and swap width and
 * height when they differ. getScreenHeight also prefers the content view height from
 * getWindowHeight when the device reports a display cutout.
 */
package com.meizu.play.quickgame.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meizu.play.quickgame.activity.AppActivity;
import com.meizu.play.quickgame.utils.reflect.ReflectionHelper;

import app.common.util.log.LogHelper;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class DeviceDateUtils {

    /**
     * Null until setOaid is called. getImei falls through to the Android ID while it is null or
     * empty.
     */
    private static String oaid;

    /**
     * 计算 HmacSHA256 签名，返回十六进制字符串
     *
     * @param content 需要签名的内容
     * @param signKey 签名密钥
     * @return 十六进制签名
     */
    private static String hmacSha256Hex(String content, String signKey) throws NoSuchAlgorithmException, InvalidKeyException,UnsupportedEncodingException{
        Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
        String signKeyString = signKey;
        SecretKeySpec secret_key = new SecretKeySpec(signKeyString.getBytes("UTF-8"), "HmacSHA256");
        sha256_HMAC.init(secret_key);
        byte[] mans = sha256_HMAC.doFinal(content.getBytes("UTF-8"));
        // Each MAC byte becomes exactly two lowercase hex digits, so the 32-byte HMAC-SHA256
        // result gives a 64-character string.
        int n = mans.length;
        StringBuilder hexString = new StringBuilder(2 * n);
        for (int i = 0; i < n; ++i) {
            int b = mans[i];
            // Java bytes are signed, so adding 256 maps the range -128..-1 to 128..255. For
            // example, -1 becomes 255 and prints as "ff".
            while (b < 0) {
                b += 256;
            }
            // Pads single-digit values so every byte keeps two characters. For example, 10 becomes
            // "0a" rather than "a".
            if (b < 16) {
                hexString.append("0");
            }
            hexString.append(Integer.toString(b, 16));
        }
        return hexString.toString();
    }

    /**
     * Joins key=value pairs in sorted key order, skips null values, separates them with "&", signs
     * the result and returns the hex MAC, or null if signing throws. Example: {b=2, a=1, c=null}
     * sorts to a, b, c. For a, first becomes false and "a=1" is appended; b appends "&b=2"; c adds
     * nothing. The signed content is "a=1&b=2".
     */
    public static String signParams(Map<String, String> queryParams) {
        String paramSign = null;
        List<String> keys = new ArrayList<String>(queryParams.keySet());
        // Natural String order is case-sensitive, so "Z" sorts before "a". A signer on the other
        // side must sort the same way.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String key : keys) {
            Object value = queryParams.get(key);
            // first only flips on a non-null value, so null entries at the start never produce a
            // leading "&".
            if (first && value != null) {
                first = false;
            } else if (!first && value != null) {
                sb.append("&");
            }
            if (value != null) {
                String valStr = value.toString();
                sb.append(key).append("=").append(valStr);
            }
        }
        String signContent = sb.toString();
        try {
            paramSign = hmacSha256Hex(signContent, "YOUR_PARAM_SIGN_KEY");
        } catch (Exception e) {
            Log.e("ParamSignUtil", "ParamSignUtil getParamSign failed!");
            e.printStackTrace();
        }
        return paramSign;
    }

    /**
     * 判断给定时间与当前时间在指定时区下是否为同一天
     *
     * @return 是否同一天
     */
    public static boolean isSameDay(long timeMills, TimeZone tz) {
        long t = System.currentTimeMillis();
        // Only times within 24 hours of now, either side, can match. Anything farther away returns
        // false without a calendar check.
        if (timeMills - t < 86400000L && timeMills - t > -86400000L) {
            // Each instant is shifted by the zone offset in force at that instant, so daylight
            // saving is respected. Whole-day numbers are then compared. Example: 80,000,000 and
            // 90,000,000 fall in days 0 and 1 at offset 0. At +28,800,000 they become 108,800,000
            // and 118,800,000, both in day 1, so the result is true.
            timeMills += tz.getOffset(timeMills);
            t += tz.getOffset(t);
            return timeMills / 86400000L == t / 86400000L;
        }
        return false;
    }

    /**
     * Tries each identifier source in turn, moving on only while the result is null or empty.
     * Failing that, it returns "-1".
     */
    public static final String getImei(Context context) {
        String imei = "";
        try {
            // Reflective lookups may throw on devices without these classes. The exceptions are
            // swallowed and the next source is tried.
            imei = (String) ReflectionHelper.invokeStatic("android.telephony.MzTelephonyManager",
                    "getDeviceId", null, null);
        } catch (Exception e) {
        }

        if (TextUtils.isEmpty(imei)) {
            try {
                imei = (String) ReflectionHelper
                        .invokeStatic("com.meizu.telephony.MzTelephonymanager",
                                "getDeviceId", new Class<?>[]{Context.class, int.class},
                                new Object[]{context, 0});
            } catch (Exception e) {
            }
        }

        if (TextUtils.isEmpty(imei)) {
            TelephonyManager tm =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // getDeviceId is only called when READ_PHONE_STATE is granted. Otherwise the step
                // is logged and skipped.
                int pms = context.getPackageManager().checkPermission(
                        Manifest.permission.READ_PHONE_STATE,
                        context.getPackageName());
                if (pms != PackageManager.PERMISSION_GRANTED) {
                    Utils.log("DeviceUtils", "getIMEI READ_PHONE_STATE error");
                } else {
                    try {
                        imei = tm.getDeviceId();
                    } catch (Exception e) {
                        Utils.logE("DeviceUtils", "获取imei失败 e=" + e);
                        e.printStackTrace();
                    }
                }
            }
        }

        if (TextUtils.isEmpty(imei)) {
            imei = getOaid();
            LogHelper.log("getIMEI fail 获取oadi =", imei, "DeviceUtils");
        }

        if (TextUtils.isEmpty(imei)) {
            imei = getAndroidId(context);
            LogHelper.log("getIMEI oaid fail 获取AndroidId =", imei, "DeviceUtils");
        }

        if (TextUtils.isEmpty(imei)) {
            Utils.logE("DeviceUtils", "getIMEI  全部fail");
            return "-1";
        }
        return imei;
    }

    public static int getCurrentMinute() {
        int mi = Calendar.getInstance().get(Calendar.MINUTE);
        LogHelper.log("getCurrentMinute =", mi, "DateUtils");
        return mi;
    }

    /**
     * 得到设备屏幕的高度
     */
    public static int getScreenHeight(Activity activity) {
        Point point = new Point();
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (null != windowManager) {
            // getRealSize includes the system bar areas. If no window manager is returned, point
            // stays 0,0.
            windowManager.getDefaultDisplay().getRealSize(point);
        }

        // getWindowHeight already applies the orientation swap, so its value is returned as is
        // whenever it is positive.
        if (hasDisplayCutout(activity)) {
            if (getWindowHeight(activity) > 0) {
                return getWindowHeight(activity);
            }
        }

        try {
            if (activity instanceof AppActivity) {
                int orientation = activity.getResources().getConfiguration().orientation;
                // When the current orientation differs from the game's configured one, the
                // physical width is reported as the height.
                if (orientation != ((AppActivity) activity).getGameConfigOrientation()) {
                    Utils.log("DeviceUtils", "getScreenHeight 交换宽高");
                    return point.x;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return point.y;
    }

    public static long getTimestampDay(long timeStamp) {
        // Whole UTC days since the epoch, with no zone offset. For example, 172,800,000 gives 2.
        // Negative timestamps truncate toward zero, so -1 gives 0.
        long day = timeStamp / 86400000L;
        Utils.log("DateUtils", "timeStampDay day =" + day);
        return day;
    }

    public static String getAndroidId(Context context) {
        // "-1" is kept only if the lookup throws. A null lookup result is returned as null.
        String androidId = "-1";
        try {
            androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogHelper.log("getAndroidId androidId =", androidId, "DeviceUtils");
        return androidId;
    }

    public static void setImmersiveMode(Window window) {
        // The initial call only hides navigation. The listener applies the full immersive flag set
        // on the next visibility change.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        ImmersiveUiListener listener = new ImmersiveUiListener(window);
        window.getDecorView().setOnSystemUiVisibilityChangeListener(listener);
    }

    public static void setOaid(String oadi) {
        LogHelper.log("setOaid oadi =", oadi, "DeviceUtils");
        DeviceDateUtils.oaid = oadi;
    }

    // 得到距0：00的分钟数
    public static int getCurrentMinuteOfDay() {
        int mi = getCurrentMinute();
        getCurrentHour();
        int h = getCurrentHour();
        // For example, 13:45 gives 13*60+45 = 825. Results run from 0 to 1439.
        int sum = h * 60 + mi;
        LogHelper.log("getCurrentMinuteOfDay =", sum, "DateUtils");
        return sum;
    }

    public static int getWindowHeight(Activity activity) {
        Rect rectangle = new Rect();
        Window window = activity.getWindow();
        // The content view's drawing rect supplies its current width and height in pixels.
        window.findViewById(Window.ID_ANDROID_CONTENT).getDrawingRect(rectangle);
        try {
            if (activity instanceof AppActivity) {
                int orientation = activity.getResources().getConfiguration().orientation;
                // Uses the same orientation-mismatch swap as getScreenHeight and getScreenWidth.
                if (orientation != ((AppActivity) activity).getGameConfigOrientation()) {
                    return rectangle.width();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.log("DeviceUtils", LogHelper.newBuilder("getWindowHeight rectangle.height() =").append(rectangle.height()).toString());
        return rectangle.height();
    }

    /**
     * 获取小时（24小时）
     */
    public static int getCurrentHour() {
        // Hour of day, 0 to 23, in the default time zone.
        int time = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        LogHelper.log("getDate =", time, "DateUtils");
        return time;
    }

    public static int getScreenWidth(Context activity) {
        Point point = new Point();
        WindowManager windowManager = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        if (null != windowManager) {
            windowManager.getDefaultDisplay().getRealSize(point);
        }

        try {
            if (activity instanceof AppActivity) {
                int orientation = activity.getResources().getConfiguration().orientation;
                // Mirrors getScreenHeight without the cutout branch. On an orientation mismatch
                // the physical height is reported as the width.
                if (orientation != ((AppActivity) activity).getGameConfigOrientation()) {
                    Utils.log("DeviceUtils", "getScreenWidth 交换宽高");
                    return point.y;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return point.x;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    /**
     * 判断是否是挖孔屏或刘海屏
     */
    public static boolean hasDisplayCutout(Context context) {
        try {
            boolean hascutout = false;
            Resources resources = context.getResources();
            // getIdentifier returns 0 when the framework has no such resource. That yields a null
            // spec and a false result.
            int resourceId = resources.getIdentifier("config_mainBuiltInDisplayCutout",
                    "string", "android");
            String spec = resourceId > 0 ? resources.getString(resourceId) : null;
            if (spec != null && !TextUtils.isEmpty(spec)) {
                hascutout = true;
            }
            Utils.log("DeviceUtils", "SDK_INT > 28 hasDisplayCutout hascutout =" + hascutout);
            return hascutout;
        } catch (Exception e) {
            LogHelper.log("hasDisplayCutout e =", e, "DeviceUtils");
            return false;
        }
    }

    public static String getDeviceSerial() {
        String serial = null;
        // On Android O and later, getSerial can throw SecurityException. It is caught and leaves
        // serial null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                serial = Build.getSerial();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        } else {
            serial = Build.SERIAL;
        }
        LogHelper.log("getDeviceSn sn =", serial, "DeviceUtils");
        // Null, or any value containing "unknown", is reported as "-1".
        if (serial != null && !serial.contains("unknown")) {
            return serial;
        }
        return "-1";

    }

    public static String getOaid() {
        return oaid;
    }
}
