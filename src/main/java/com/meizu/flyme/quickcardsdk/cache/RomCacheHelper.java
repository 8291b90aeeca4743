/*
 * Persists Java-serializable objects in the app's private files directory, one file per key, with
 * the MD5 hex of the key as the file name. save serializes data through openFileOutput and reports
 * success as a boolean. load checks that the file exists, then deserializes it with an unchecked
 * cast to the caller's type, and returns null on any failure. Both methods take the Context from
 * the QuickCardManager singleton.
 */
package com.meizu.flyme.quickcardsdk.cache;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.flyme.quickcardsdk.QuickCardManager;
import com.meizu.flyme.quickcardsdk.utils.LogUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class RomCacheHelper {

    private static final String TAG = "RomCacheHelper";

    /**
     * Returns the 32-character lowercase hex MD5 of the key's bytes in the default charset. Empty
     * or null input, and a missing MD5 algorithm, both yield an empty string.
     */
    private static String md5Hex(String src) {
        if (TextUtils.isEmpty(src)) return "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bs = md5.digest(src.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : bs) {
                // Masking makes the byte unsigned, so toHexString gives at most two digits instead
                // of a sign-extended form; for example, byte -1 becomes 255 and then "ff".
                int i = b & 0xff;
                String hexString = Integer.toHexString(i);
                // Single-digit values are padded so that each byte takes exactly two characters,
                // for example 0x0a gives "a" and then "0a".
                if (hexString.length() == 1) {
                    hexString = "0" + hexString;
                }
                sb.append(hexString);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * MODE_PRIVATE replaces any earlier file for the same key rather than appending to it. The
     * result is true only after writeObject and flush succeed; any exception, such as data that is
     * not serializable, is printed and gives false.
     */
    public static <T> boolean save(String key, T data) {
        ObjectOutputStream objectOutputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = QuickCardManager.getInstance().getContext().openFileOutput(md5Hex(key), Context.MODE_PRIVATE);
            objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(data);
            objectOutputStream.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                objectOutputStream.close();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                fileOutputStream.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return false;
    }

    public static <T> T load(String key) {

        String md5Key = md5Hex(key);
        // File collapses the doubled separator, so this points to the same file that openFileInput
        // reads below.
        String path = QuickCardManager.getInstance().getContext().getFilesDir().getPath() + "//";
        File file = new File(path + md5Key);
        boolean exist = file.exists();
        if (!exist) {
            LogUtility.d(TAG, "文件不存在！！！");
        }
        if (!exist) return null;

        FileInputStream fileInputStream = null;
        ObjectInputStream objectInputStream = null;
        try {
            fileInputStream = QuickCardManager.getInstance().getContext().openFileInput(md5Hex(key));
            objectInputStream = new ObjectInputStream(fileInputStream);
            // The cast is unchecked, so a wrong T surfaces only later, as a ClassCastException at
            // the caller's use site.
            T data = (T) objectInputStream.readObject();
            return data;
        } catch (FileNotFoundException e) {
            LogUtility.d(TAG, e.toString());
        } catch (Exception e) {
            LogUtility.d(TAG, e.toString());
            e.printStackTrace();
            // When the stored bytes no longer match the current class, the file is deleted, so the
            // next load returns null at the existence check instead of failing in the same way
            // again.
            if (e instanceof InvalidClassException) {
                Context context = QuickCardManager.getInstance().getContext();
                File fileStreamPath = context.getFileStreamPath(md5Hex(key));
                fileStreamPath.delete();
            }
        } finally {
            try {
                objectInputStream.close();
            } catch (Exception e1) {
            }
            try {
                fileInputStream.close();
            } catch (Exception e3) {
            }
        }
        return null;
    }
}
