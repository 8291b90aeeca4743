/*
 * Extracts a zip archive on a background thread into a destination directory and reports the
 * outcome on the main thread through UnzipCallback. doInBackground streams each file entry out of
 * a ZipInputStream to destDir plus the entry name. It skips directory entries and refuses any
 * entry whose canonical path falls outside destDir, then returns a Boolean. onPostExecute reads
 * that value and calls exactly one of the callback's two methods.
 */
package com.meizu.play.quickgame.download;

import android.os.AsyncTask;
import android.util.Log;

import com.meizu.play.quickgame.utils.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipAsyncTask extends AsyncTask<Object, Object, Object> {
    private String zipPath;
    private String destDir;
    private UnzipCallback callback;

    public UnzipAsyncTask(String path,String dir,UnzipCallback callback){
        this.zipPath = path;
        this.destDir = dir;
        this.callback = callback;
    }

    public abstract static class UnzipCallback{
        public abstract void onUnzipSuccess(String destPath);
        public abstract void onUnzipFail();
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        boolean taskSuccess = false;
        try {
            FileInputStream fis = new FileInputStream(zipPath);
            ZipInputStream zipIs = new ZipInputStream(new BufferedInputStream(fis));
            ZipEntry zEntry = null;
            while ((zEntry = zipIs.getNextEntry()) != null){
                try {
                    Log.i("Unzip: ","="+ zEntry);
                    byte[] tmp = new byte[4096];
                    String entryName = zEntry.getName();
                    if (!zEntry.isDirectory()){
                        // destDir is joined by plain concatenation, so it must end with a
                        // separator. With destDir /g/abc/ and entry js/main.js the target is
                        // /g/abc/js/main.js. Without the trailing separator, destDir /g/abc gives
                        // /g/abcjs/main.js, which the check below rejects.
                        String targetPath = destDir + entryName;
                        File targetFile = new File(targetPath);
                        // Reject entries that would be written outside the destination directory
                        String baseDir = new File(String.valueOf(destDir)).getCanonicalPath();
                        // Appending the separator stops a sibling directory such as /g/abcd from
                        // passing a prefix test against /g/abc.
                        String basePrefix = baseDir.endsWith(File.separator) ? baseDir : baseDir + File.separator;
                        if (!targetFile.getCanonicalPath().startsWith(basePrefix)) {
                            throw new IOException("Zip entry outside destination: " + entryName);
                        }
                        // Parent directories are created on demand, because directory entries are
                        // skipped and an archive may not list them at all.
                        File pathFile = new File(targetFile.getParent());
                        if (!pathFile.exists()) {
                            pathFile.mkdirs();
                        }
                        if (!targetFile.exists()) {
                            targetFile.createNewFile();
                        }
                        FileOutputStream fos = new FileOutputStream(targetFile);
                        BufferedOutputStream bos = new BufferedOutputStream(fos,4096);
                        int len = 0;
                        // On a ZipInputStream, read returns -1 at the end of the current entry,
                        // not of the whole archive, so each loop copies exactly one file.
                        while ((len = zipIs.read(tmp,0,4096))!= -1){
                            bos.write(tmp,0,len);
                        }
                        bos.flush();
                        bos.close();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    return false;
                }
            }
            zipIs.close();
            taskSuccess = true;
        }catch (Exception e){
            taskSuccess = false;
            e.printStackTrace();
        }
        return taskSuccess;
    }

    @Override
    protected void onPostExecute(Object result) {
        Utils.log("UnzipAsyncTask","Unzip: result =" + result);
        // Both return paths of doInBackground produce a boolean, so the cast unboxes safely. On
        // success the callback gets destDir itself, not a per-file path.
        if ((boolean)result){
            callback.onUnzipSuccess(destDir);
        }else{
            callback.onUnzipFail();
        }
        super.onPostExecute(result);
    }
}
