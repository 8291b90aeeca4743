/*
 * Static file helpers built on java.io.File: read a whole file as text, save or copy streams, move
 * and rename files, create and delete directories, and add up sizes. Failures are mostly reported
 * as false or -1 plus a log entry. Among the public methods, only readFileToString declares a
 * checked exception. deleteDirectory and deleteFile also write a message to the shared static
 * lastError, which is never cleared on success, so it holds the most recent failure from either.
 * copyFile and moveFile both delegate to saveStreamToFile, which replaces the destination and
 * syncs it before returning.
 */
package com.meizu.play.quickgame.utils;

import app.common.util.log.LogHelper;

import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class FileUtils2 {

    /**
     * Updated only on failures in deleteDirectory and deleteFile. It is not reset afterwards.
     */
    public static String lastError = "error";

    public static String readFileToString(String fileName, String encoding) throws IOException {
        byte[] fileBytes = null;
        InputStream is = null;
        try {
            is = new FileInputStream(fileName);
            // The length is used only as an initial capacity. A reported length of 0 falls back to
            // the default buffer, and the loop still reads whatever the stream yields.
            int size = (int) new File(fileName).length();
            try {
                ByteArrayOutputStream fileChunks;
                if (size > 0) {
                    fileChunks = new ByteArrayOutputStream(size);
                } else {
                    fileChunks = new ByteArrayOutputStream();
                }
                byte[] chunk = new byte[8192];

                int lenChunk = 0;
                while ((lenChunk = is.read(chunk)) != -1) {
                    fileChunks.write(chunk, 0, lenChunk);
                }

                fileBytes = fileChunks.toByteArray();
            } finally {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        } finally {
            closeQuietly(is);
        }

        // Charset.forName throws for an unknown encoding name, and only after the file has been
        // read.
        return new String(fileBytes, Charset.forName(encoding));
    }

    /**
     * A null argument is ignored. A close failure is logged, not thrown.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null)
                closeable.close();
        } catch (IOException e) {
            Log.e("FileUtils", "Fail to closeQuietly", e);
        }
    }

    /**
     * 保证文件夹存在
     *
     * @param directory 目录
     * @return true成功，否则false
     */
    public static boolean ensureDirectory(File directory) {
        // A path that exists but is a plain file yields false.
        if (!directory.exists()) {
            if (!directory.mkdirs()) {
                // mkdirs 未返回成功时再确认目录是否已存在
                if (!directory.exists())
                    return false;
            }
        } else {
            if (!directory.isDirectory())
                return false;
        }
        return true;
    }

    /**
     * 文件拷贝
     *
     * @param srcFile  原文件路径
     * @param destFile 目的文件路径
     * @return is Success
     */
    public static boolean copyFile(File srcFile, File destFile) {
        boolean result = false;
        try {
            // saveStreamToFile catches its own IOExceptions, so one caught here came from opening
            // or closing the source.
            InputStream in = new FileInputStream(srcFile);
            try {
                result = saveStreamToFile(in, destFile);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.e("FileUtils", "Fail to copyFile, srcFile=" + srcFile + ", destFile=" + destFile, e);
            result = false;
        }
        Utils.log("FileUtils", "copyFile, result " + result);
        return result;
    }

    /**
     * 保存文件
     *
     * @param source InputStream
     * @param destFile 目的文件位置
     * @return is Success
     */
    public static boolean saveStreamToFile(InputStream source, File destFile) {
        try {
            // Any existing destination is removed first. If that delete fails, the method returns
            // false without writing.
            if (destFile.exists()) {
                if (!destFile.delete()) {
                    return false;
                }
            }
            FileOutputStream out = new FileOutputStream(destFile);
            try {
                byte[] buffer = new byte[4096];
                int bytesRead = 0;
                while ((bytesRead = source.read(buffer)) >= 0) {
                    out.write(buffer, 0, bytesRead);
                }
            } finally {
                // Flushes and then fsyncs so the bytes reach storage before close. A sync failure
                // is ignored. The source stream is not closed here; the caller owns it.
                out.flush();
                try {
                    out.getFD().sync();
                } catch (IOException e) {
                }
                out.close();
            }
            return true;
        } catch (IOException e) {
            Log.e("FileUtils", "Fail to saveToFile, destFile=" + destFile, e);
            return false;
        }
    }

    public static boolean isFileExists(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * deleteForce is unboxed, so it must not be null. A forced delete removes the contents first,
     * then the empty directory through a second non-forced call whose result is returned.
     */
    public static boolean deleteDirectory(String dirPath, Boolean deleteForce) {
        // A trailing separator is added so the recursive call and the log messages use a uniform
        // path.
        if (!dirPath.endsWith(File.separator))
            dirPath = LogHelper.newBuilder(dirPath).append(File.separator).toString();
        File dirFile = new File(dirPath);
        String result = null;
        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
            Utils.log("FileUtils", "删除目录失败：" + dirPath + "不存在！");
            result = "rmdir fail！dir is not exist！";
            lastError = result;
            return false;
        }
        boolean success = false;
        if (deleteForce) {
            // deleteContents reports only the last entry it removed, so success is taken from
            // removing the directory itself.
            deleteContents(dirFile); // 删除完里面所有内容
            success = deleteDirectory(dirPath, false);// 删除空目录
            if (success) {
                return true;
            }
            result = "rmdir_fail";
        } else {
            // A non-forced delete succeeds only when the directory is already empty.
            success = dirFile.delete();
            if (success) {
                Utils.log("FileUtils", "删除目录" + dirPath + "成功！");
                return true;
            }
            Utils.log("FileUtils", "删除目录" + dirFile + "失败！");
            result = "rmdir fail";
        }
        lastError = result;
        return false;
    }

    /**
     * 创建文件夹
     *
     * @param dir 目录路径
     * @param recursive true create all non existent parent dirs, in the file path
     * @return 是否存在或创建成功
     */
    public static boolean makeDirectory(String dir, boolean recursive) {
        boolean result = false;
        try {
            File file = new File(dir);
            // Any existing path counts as success, even a plain file.
            if (file.exists()) {
                Utils.log("FileUtils", "mkdir dir exist");
                return true;
            }
            if (recursive) {
                result = file.mkdirs();
            } else {
                result = file.mkdir();
            }
            Utils.log("FileUtils", "mkdir, dir = " + dir + " result =" + result);
        } catch (Exception e) {
            Log.e("FileUtils", "Fail to mkdirs, e");
            result = false;
        }

        return result;
    }

    /**
     * 保存字节流到文件
     *
     * @param source 字节数据
     * @param file 目的文件
     */
    public static boolean writeBytesToFile(byte[] source, File file) {
        // A null array yields false. An existing file is overwritten from the start.
        if (source == null)
            return false;
        FileOutputStream out = null;
        boolean result = false;
        try {
            out = new FileOutputStream(file);
            out.write(source);
            result = true;
        } catch (FileNotFoundException e) {
            Log.e("FileUtils", "Fail to saveToFile, destFile=" + file, e);
            result = false;
        } catch (IOException e) {
            Log.e("FileUtils", "Fail to saveToFile, destFile=" + file, e);
            result = false;
        } finally {
            closeQuietly(out);
        }
        return result;
    }

    public static long getFileSize(String filePath) {
        long blockSize = 0;
        File file = new File(filePath);
        // Returns -1 for a missing path. If the size walk throws, the exception is logged and 0 is
        // returned.
        if (!file.exists()) {
            return -1;
        }
        try {
            if (file.isDirectory()) {
                blockSize = getDirectorySize(file);
            } else {
                blockSize = getSingleFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        Utils.log("FileUtils", "获取文件大小 blockSize=" + blockSize);
        return blockSize;
    }

    /**
     * Walks depth-first, deleting children before their parent entry. It returns only the result
     * of the last delete attempted, and false for an empty or unlistable directory.
     */
    private static boolean deleteContents(File dir) {
        File[] files = dir.listFiles();
        boolean success = false;
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteContents(file);
                } else {
                    if (!file.exists()) {
                        continue;
                    }
                    deleteContents(file);
                }
                try {
                    success = file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return success;
    }

    /**
     * Copy then delete. The source is deleted only when the copy succeeds, and the return value
     * reports only the copy.
     */
    public static boolean moveFile(File srcFile, File destFile) {
        boolean isSuc = false;
        try {
            InputStream in = new FileInputStream(srcFile);
            try {
                isSuc = saveStreamToFile(in, destFile);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.e("FileUtils", "Fail to copyFile, srcFile=" + srcFile + ", destFile=" + destFile, e);
        }
        // An IOException while opening the source leaves isSuc false, so the source is kept.
        if (isSuc) {
            srcFile.delete();
        }
        return isSuc;
    }

    public static boolean renameFile(String oPath, String nPath) {
        // Null or empty paths yield false. Otherwise the result is File.renameTo's success flag.
        if (TextUtils.isEmpty(oPath))
            return false;
        if (TextUtils.isEmpty(nPath))
            return false;
        final File oPathFile = new File(oPath);
        final File nPathFile = new File(nPath);
        return oPathFile.renameTo(nPathFile);
    }

    private static long getSingleFileSize(File file) throws Exception {
        FileInputStream fis = null;
        long size = 0;
        if (file.exists()) {
            fis = new FileInputStream(file);
            try {
                // On a freshly opened FileInputStream, available() reports the bytes remaining,
                // which is the file length.
                size = fis.available();
            } finally {
                closeQuietly(fis);
            }
        } else {
            file.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    /**
     * Non-recursive, so the parent must already exist. Any existing path returns true.
     */
    public static boolean createSingleDirectory(String dir) {
        boolean result = false;
        try {
            File file = new File(dir);
            if (file.exists()) {
                return true;
            }
            result = file.mkdir();
            Utils.log("FileUtils", "mkdir, dir = " + dir + " result =" + result);
        } catch (Exception e) {
            Log.e("FileUtils", "Fail to mkdirs, e");
            result = false;
        }

        return result;
    }

    private static long getDirectorySize(File dir) throws Exception {
        long size = 0;
        File[] fileList = dir.listFiles();
        for (int i = 0; i < fileList.length; i++) {
            if (fileList[i].isDirectory()) {
                // Recursion sums the sizes of regular files at every depth.
                size = size + getDirectorySize(fileList[i]);
            } else {
                size = size + getSingleFileSize(fileList[i]);
            }
        }
        return size;
    }

    /**
     * Returns an empty array for a missing path or a non-directory. Paths come back in listFiles
     * order, unsorted, each joined onto rootDirPath.
     */
    public static String[] listFilePaths(String rootDirPath) {
        String[] filePaths = new String[0];
        File file = new File(rootDirPath);
        if (!file.exists() || !file.isDirectory()) {
            Utils.log("FileUtils", "readDir失败：" + file + "不存在或不是目录");
        } else {
            File[] files = file.listFiles();
            filePaths = new String[files.length];
            for (int i = 0; i < files.length; i++) {
                String path = files[i].getPath();
                LogHelper.log("filePath =", path, "FileUtils");
                filePaths[i] = path;
            }
        }
        return filePaths;
    }

    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // Directories are refused here and recorded in lastError. Use deleteDirectory for them.
        if ((!file.exists()) || (file.isDirectory())) {
            Utils.log("FileUtils", "删除失败：" + file + "不存在！");
            lastError = "rm fail！file is not exist！";
            return false;
        }
        boolean result = false;
        try {
            result = file.delete();
        } catch (Exception e) {
            e.printStackTrace();
            lastError = "rm file fail e=" + e;
            return false;
        }
        return result;
    }
}
