package com.meizu.minigame.sdk.runtime.cache;

import android.util.Log;

import com.meizu.minigame.sdk.runtime.model.AppInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads the manifest of a game package file (a zip holding manifest.json) without unpacking it.
 */
public class AppFileReader {
    private static final String TAG = "AppFileReader";

    /** The package's AppInfo, or null when the file is no game package. */
    public static AppInfo readAppInfo(String path) {
        try (ZipFile zip = new ZipFile(path)) {
            ZipEntry entry = zip.getEntry(AppInfo.MANIFEST);
            if (entry == null) {
                Log.e(TAG, "no manifest in " + path);
                return null;
            }
            try (InputStream in = zip.getInputStream(entry)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return AppInfo.fromJson(new JSONObject(out.toString("UTF-8")));
            }
        } catch (Exception e) {
            Log.e(TAG, "read app info fail: " + path, e);
            return null;
        }
    }
}
