package com.sm.weather.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.TaskBean;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Device, package, file and date helpers of the app.
 */
public class AppUtils {
    private static final String TAG = "AppUtils";

    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** Lower-case hex MD5 of the UTF-8 bytes of text; "" on failure. */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static int dayOffsetFromToday(Date date) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return (int) Math.round((day.getTimeInMillis() - today.getTimeInMillis()) / 86400000.0);
    }

    /** Whether date falls on today's calendar day; false for null. */
    public static boolean isToday(Date date) {
        return date != null && dayOffsetFromToday(date) == 0;
    }

    /** Whether now lies between start and end (inclusive); false when either is null. */
    public static boolean isBetweenDates(Date start, Date end) {
        if (start == null || end == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        return now >= start.getTime() && now <= end.getTime();
    }

    /** Whole seconds from start to end (negative when end is earlier). */
    public static long secondsBetween(Date start, Date end) {
        return (end.getTime() - start.getTime()) / 1000;
    }

    /** "昨天", "今天", "明天" for those days, else the weekday name ("周一"); "" for null. */
    public static String getRelativeDayName(Date date) {
        if (date == null) {
            return "";
        }
        int offset = dayOffsetFromToday(date);
        if (offset == -1) {
            return "昨天";
        } else if (offset == 0) {
            return "今天";
        } else if (offset == 1) {
            return "明天";
        }
        return getWeekdayName(date);
    }

    /** Weekday name of date, "周日" to "周六"; "" for null. */
    public static String getWeekdayName(Date date) {
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String getPackageName3(Context context) {
        return context.getPackageName();
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The device's ANDROID_ID; where there is none, a random id made once and kept under "uuid".
     */
    public static String getDeviceId(Context context) {
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            LogUtil.logInfo(TAG, "getDeviceId:" + e.getMessage());
        }
        if (TextUtils.isEmpty(id)) {
            id = SpUtil.getString(context, "uuid", "");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                SpUtil.putString(context, "uuid", id);
            }
        }
        return id;
    }

    /** The channel from the manifest meta-data CHANNEL_NAME; "" when absent. */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get("CHANNEL_NAME");
                if (value != null) {
                    return String.valueOf(value);
                }
            }
        } catch (Exception e) {
            LogUtil.logInfo(TAG, "getChannelName:" + e.getMessage());
        }
        return "";
    }

    /** The network operator as "code,name" (e.g. "46000,中国移动"); "" when unknown. */
    public static String getOperatorInfo(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String code = tm.getNetworkOperator();
                String name = tm.getNetworkOperatorName();
                if (TextUtils.isEmpty(code) && TextUtils.isEmpty(name)) {
                    return "";
                }
                return (code == null ? "" : code) + "," + (name == null ? "" : name);
            }
        } catch (Exception e) {
            LogUtil.logInfo(TAG, "getOperatorInfo:" + e.getMessage());
        }
        return "";
    }

    /**
     * Reads key from the JSON file META-INF/&lt;fileName&gt; packed into the installed APK (the
     * channel tools write from.json and extends.json there); "" when the APK, the file or the key
     * is missing.
     */
    public static String readApkJsonValue(Context context, String fileName, String key) {
        ZipFile zipFile = null;
        try {
            String apk = context.getApplicationInfo().sourceDir;
            if (TextUtils.isEmpty(apk) || !new File(apk).isFile()) {
                return "";
            }
            zipFile = new ZipFile(apk);
            ZipEntry entry = zipFile.getEntry("META-INF/" + fileName);
            if (entry == null) {
                return "";
            }
            InputStream in = zipFile.getInputStream(entry);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            return new JSONObject(out.toString("UTF-8")).optString(key, "");
        } catch (Exception e) {
            LogUtil.logInfo(TAG, "readApkJsonValue:" + e.getMessage());
            return "";
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /** Makes the folder name on the external storage; false when it cannot. */
    public static boolean makeExternalDir(Context context, String name) {
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), name);
            return dir.isDirectory() || dir.mkdirs();
        } catch (Exception e) {
            LogUtil.logInfo(TAG, "makeExternalDir:" + e.getMessage());
            return false;
        }
    }

    /**
     * The usual signs of an Android emulator (goldfish/ranchu hardware, generic or sdk builds, the
     * emulator's own models and products).
     */
    public static boolean isEmulatorEnv(Context context) {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String hardware = String.valueOf(Build.HARDWARE);
        String model = String.valueOf(Build.MODEL);
        String product = String.valueOf(Build.PRODUCT);
        String manufacturer = String.valueOf(Build.MANUFACTURER);
        return fingerprint.startsWith("generic")
                || fingerprint.startsWith("unknown")
                || hardware.contains("goldfish")
                || hardware.contains("ranchu")
                || model.contains("google_sdk")
                || model.contains("Emulator")
                || model.contains("Android SDK built for")
                || manufacturer.contains("Genymotion")
                || product.equals("sdk")
                || product.startsWith("sdk_")
                || product.contains("_sdk")
                || product.contains("emulator")
                || product.contains("simulator");
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(BaseApplication.getAppContext()).areNotificationsEnabled();
    }

    public static void openNotificationSettings() {
        Context context = BaseApplication.getAppContext();
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= 26) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openLocationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Moves this app's task to the front when it is in the background. */
    public static void bringAppToFront(Context context, String packageName) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> tasks = am.getAppTasks();
            for (ActivityManager.AppTask task : tasks) {
                ActivityManager.RecentTaskInfo info = task.getTaskInfo();
                if (info.baseIntent != null && info.baseIntent.getComponent() != null
                        && packageName.equals(info.baseIntent.getComponent().getPackageName())) {
                    task.moveToFront();
                    return;
                }
            }
        } catch (Exception e) {
            LogUtil.logInfo(TAG, "bringAppToFront:" + e.getMessage());
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean launchAppByPackage(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /**
     * Opens the system installer for the APK at path, through the FileProvider
     * &lt;package&gt;.fileprovider from Android 7 on.
     */
    public static void installApk(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** Length of the file in bytes; 0 when it does not exist. */
    public static long getFileSize(String path) {
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }

    public static boolean renameFile(String from, String to) {
        return new File(from).renameTo(new File(to));
    }

    public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /** Draws view, at its laid-out size, into a new bitmap. */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    private static String taskUrlKey(TaskBean task) {
        return "taskcache" + task.getid();
    }

    /**
     * Counts one more done step of task: a url not counted before (remembered under
     * "taskcache&lt;id&gt;"), or a step without url.
     */
    public static void recordTaskUrl(Context context, TaskBean task, String url) {
        if (task == null) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            if (isUrlVisited(context, task, url)) {
                return;
            }
            String visited = SpUtil.getString(context, taskUrlKey(task), "");
            SpUtil.putString(context, taskUrlKey(task), visited + url + "\n");
        }
        SpUtil.putInt(context, "taskcount" + task.getid(), SpUtil.getInt(context, "taskcount" + task.getid(), 0) + 1);
    }

    /** Whether task has all its steps done (sonnum of them, at least one). */
    public static boolean isTaskFinished(Context context, TaskBean task) {
        if (task == null) {
            return false;
        }
        return SpUtil.getInt(context, "taskcount" + task.getid(), 0) >= Math.max(1, task.getsonnum());
    }

    public static boolean isUrlVisited(Context context, TaskBean task, String url) {
        if (task == null || TextUtils.isEmpty(url)) {
            return false;
        }
        String visited = SpUtil.getString(context, taskUrlKey(task), "");
        return ("\n" + visited).contains("\n" + url + "\n");
    }

    /** Whether url is the task's ad page: it starts with the task's adurl. */
    public static boolean isAdUrl(Context context, TaskBean task, String url) {
        return task != null && !TextUtils.isEmpty(task.getadurl()) && !TextUtils.isEmpty(url)
                && url.startsWith(task.getadurl());
    }
}
