package com.meizu.minigame.sdk.utils;

import com.meizu.play.quickgame.utils.FileUtils2;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * File helpers of the mini-game runtime.
 */
public class FileUtils {
    public static String readFileAsString(String path, String charset) throws IOException {
        return FileUtils2.readFileToString(path, charset);
    }

    /** True when the directory exists afterwards. */
    public static boolean mkdirs(File dir) {
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    /** Deletes the file or the directory with everything in it. */
    public static boolean rmRF(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                rmRF(child);
            }
        }
        return file.delete();
    }

    /** Bytes used by the file or the directory tree. */
    public static long getDiskUsage(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getDiskUsage(child);
            }
        }
        return size;
    }

    /** For example 1536 gives "1.50 KB". */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f %s", value, units[unit]);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
                // nothing to do
            }
        }
    }
}
