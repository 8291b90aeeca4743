/*
 * Extracts every entry of a zip file into a target directory, creating missing parent directories
 * and refusing any entry whose resolved path falls outside that directory. unzip throws on any
 * failure, while unzipSafely wraps it and turns an exception into a false result.
 */
package com.meizu.play.quickgame.utils;

import app.common.util.log.LogHelper;

import android.os.Build;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {
    static {
        String separator = File.separator;
    }

    public ZipUtils() {
    }

    public static void unzip(File zipFile, String descDir) throws Exception {
        File pathFile = new File(descDir);
        String targetRoot = pathFile.getCanonicalPath();
        String path;
        ZipInputStream zip;
        // The ZipInputStream constructor taking a Charset is only used from API 24, where entry
        // names not flagged as UTF-8 are decoded as GBK; older devices use the default decoding.
        if(Build.VERSION.SDK_INT >= 24) {
            zip = new ZipInputStream(new FileInputStream(zipFile), Charset.forName("GBK"));
        } else {
            zip = new ZipInputStream(new FileInputStream(zipFile));
        }


        for(ZipEntry entry; (entry = zip.getNextEntry()) != null; zip.closeEntry()) {
            path = pathFile.getPath() + File.separator + entry.getName();
            File file = new File(path);
            Utils.log("ZipUtils", LogHelper.newBuilder("entry.getName() =").append(entry.getName()).toString());
            Utils.log("ZipUtils", "dirFile =" + file);
            // Reject entries that would resolve outside the target directory
            String filePath = file.getCanonicalPath();
            // Example: target /data/g and entry "../x" resolve to /data/x, which fails the check;
            // the separator is appended so a sibling such as /data/gz does not pass as a prefix
            // match.
            if(!filePath.equals(targetRoot) && !filePath.startsWith(targetRoot + File.separator)) {
                throw new IOException("Entry is outside of the target dir: " + entry.getName());
            }
            // Done before writing because an entry may name a file whose directories have no entry
            // of their own or appear later in the archive.
            ensureParentDir(file);
            if(!entry.isDirectory()) {
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                byte[] buffer = new byte[1024];

                int readLength;
                // Copies in 1024-byte chunks until read returns -1 at the end of the current
                // entry.
                while((readLength = zip.read(buffer, 0, 1024)) != -1) {
                    bos.write(buffer, 0, readLength);
                }
                bos.close();
            } else {
                file.mkdirs();
            }
        }
        zip.close();
    }

    /**
     * Recurses up to the first existing ancestor, then creates each missing directory on the way
     * back down.
     */
    private static void ensureParentDir(File f) {
        File parent = f.getParentFile();
        if(!parent.exists()) {
            ensureParentDir(parent);
            parent.mkdir();
        }

    }

    /**
     * zipName is the destination directory; any exception, including the outside-directory check,
     * is printed and reported as false.
     */
    public static boolean unzipSafely(String zipFileName, String zipName) {
        boolean result = true;
        File zipFile = new File(zipFileName);

        try {
            unzip(zipFile, zipName);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
