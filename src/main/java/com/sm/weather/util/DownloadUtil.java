/*
 * Downloads a URL into a file on an OkHttp background thread, resuming from the size of any file
 * already on disk, and reports progress, success and failure on the main thread. download reads
 * the existing size and sends a Range request. When the response arrives, it either appends to the
 * file (on 206) or rewrites it from the start. Every outcome goes through the notify helpers,
 * which post to the main-looper Handler. One client and one Handler are built in the constructor
 * and reused by every download through getInstance.
 */
package com.sm.weather.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import standin.HostRedirect;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载 
 */
public class DownloadUtil {
    /**
     * Shared by every download this instance starts; built once with connect, write and read
     * timeouts and with the hostname verifier and interceptor applied to each request.
     */
    private final OkHttpClient client;
    private static DownloadUtil instance;
    private Handler handler;

    public interface DownloadCallback {
        void onSuccess(File file);

        void onFailure(Exception e);
    }

    public interface ProgressDownloadCallback {
        void onSuccess(File file);

        void onFailure(Exception e);

        void onProgress(int percent);
    }

    public DownloadUtil() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .hostnameVerifier(SslUtils.getHostnameVerifier())
                .addInterceptor(new HostRedirect())
                .build();
        // Bound to the main looper, so each posted Runnable runs on the UI thread whichever OkHttp
        // worker thread posts it.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Creates the shared instance on first call and returns the same object afterwards, so callers
     * share one client and Handler.
     */
    public static DownloadUtil getInstance() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    // 通过主线程 Handler 回调成功
    private void notifySuccess(final DownloadUtil.ProgressDownloadCallback callback, final File file) {
        // A null callback means nothing is posted; the same rule holds in notifyProgress and
        // notifyFailure.
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(file);
                }
            });
        }
    }

    // 通过主线程 Handler 回调进度
    private void notifyProgress(final DownloadUtil.ProgressDownloadCallback callback, final int percent) {
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onProgress(percent);
                }
            });
        }
    }

    // 通过主线程 Handler 回调失败
    private void notifyFailure(final DownloadUtil.ProgressDownloadCallback callback, final Exception e) {
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(e);
                }
            });
        }
    }

    public void download(final String url, final String dir, final String fileName, final ProgressDownloadCallback callback) {
        // 计算已下载大小，用于断点续传
        long startPoint = 0;
        // Any exception from the size lookup is swallowed and leaves startPoint at 0, so the
        // request asks for bytes=0-, which is the whole file.
        try {
            startPoint = AppUtils.getFileSize(dir + File.separator + fileName);
        } catch (Exception ignored) {
        }
        LogUtil.logInfo("DownloadUtil", "startPoints=" + startPoint);
        // Copied into a final local so the anonymous Callback can still read it when the response
        // arrives later.
        final long startPoints = startPoint;
        Request request = new Request.Builder()
                .url(url)
                .header("RANGE", "bytes=" + startPoint + "-")
                .build();

        // enqueue returns at once, and both callbacks run later on an OkHttp worker thread, so all
        // results are delivered through the Handler helpers.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len;
                FileOutputStream fos = null;
                File downloadDir = new File(dir);
                if (!downloadDir.exists()) {
                    downloadDir.mkdirs();
                }
                File targetFile = new File(downloadDir, fileName);

                try {
                    if (!response.isSuccessful()) {
                        response.body().close();
                        notifyFailure(callback, new IOException("HTTP " + response.code()));
                        return;
                    }
                    // 206 Partial Content means the server honoured the Range, so bytes are
                    // appended after the startPoints bytes already on disk. Any other success
                    // code, such as 200, carries the full body, so the file is overwritten and the
                    // offset is 0.
                    boolean append = response.code() == 206;
                    long offset = append ? startPoints : 0;
                    is = response.body().byteStream();
                    // For a 206 response this counts only the remaining bytes, which is why offset
                    // is added to both the numerator and the denominator of the percentage.
                    long total = response.body().contentLength();
                    LogUtil.logInfo("DownloadUtil", "total=" + total);
                    fos = new FileOutputStream(targetFile, append);
                    long sum = 0;

                    // Progress counts bytes already on disk. With 4000 bytes on disk and a 206
                    // body of 6000, after 3000 bytes are read the percent is
                    // (3000+4000)/(4000+6000)*100 = 70.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // 使用主线程Handler更新进度
                        notifyProgress(callback, (int) (((sum + offset) * 1.0f / (offset + total)) * 100));
                    }
                    fos.flush();

                    notifySuccess(callback, targetFile);

                } catch (Exception e) {
                    // Any read or write failure mid-transfer is reported once. The partly written
                    // file stays on disk, so the next download resumes from its size.
                    notifyFailure(callback, e);
                } finally {
                    // Close errors are ignored so they can't cause a second callback after success
                    // or failure has already been posted.
                    try {
                        if (is != null) is.close();
                        if (fos != null) fos.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        });
    }
}
