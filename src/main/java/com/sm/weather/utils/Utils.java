package com.sm.weather.utils;

import android.content.Context;
import android.text.TextUtils;

import com.sm.weather.util.SpUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * The older ad path's helpers that have no twin in com.sm.weather.util: the downloaded ad config
 * file and the ad show interval.
 */
public class Utils {

    /** The text of the file name in the app's files dir; "" when it is missing. */
    public static String readStringFromFileDir(Context context, String name) {
        try {
            File file = new File(context.getFilesDir(), name);
            if (!file.isFile()) {
                return "";
            }
            InputStream in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            in.close();
            return new String(data, 0, read, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Whether the ad name was shown less than interval seconds ago (its last show is kept under
     * "adcache&lt;name&gt;"); always false for an interval of 0 or less.
     */
    public static boolean isInAdShowInterval(Context context, String name, int interval) {
        if (interval <= 0) {
            return false;
        }
        String last = SpUtil.getString(context, "adcache" + name, "");
        if (TextUtils.isEmpty(last)) {
            return false;
        }
        try {
            long shown = Long.parseLong(last);
            return (System.currentTimeMillis() - shown) / 1000 < interval;
        } catch (Exception e) {
            return false;
        }
    }

    public static void updateAdShowTime(Context context, String name) {
        SpUtil.putString(context, "adcache" + name, String.valueOf(System.currentTimeMillis()));
    }
}
