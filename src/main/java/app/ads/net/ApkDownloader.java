/*
 * Downloads an advertised APK with the system DownloadManager, launches its install and reports
 * progress through OnewayAdReporter. The constructor registers an install receiver at once.
 * startDownload either installs an existing file or enqueues a download and registers a completion
 * receiver. That receiver calls checkStatus, which reports the result, starts the install or shows
 * a failure, and unregisters itself. When the app is added or replaced, a package-added report is
 * sent, but only if its package name matches the downloaded archive. unregisterInstallReceiver
 * must be called to balance the constructor's registration.
 */
package app.ads.net;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.meizu.play.quickgame.utils.Utils;
import com.meizu.quickgamead.oneway.OnewayAdReporter;

import java.io.File;

public class ApkDownloader {
    private Activity context;
    private DownloadCompleteReceiver completeReceiver;
    /**
     * Holds only the most recent enqueued id; checkStatus queries this id alone.
     */
    private long downloadId;           // DownloadId
    private InstallReceiver installReceiver;// 安装APK广播
    private final OnewayAdReporter callback; // 下载与安装事件上报
    private final DownloadManager downloadManager;
    private String apkFileName;
    /**
     * Set by startDownload and read by installApk and isDownloadedPackage; it stays null until the
     * first download.
     */
    private String apkPath;

    public ApkDownloader(Activity context, OnewayAdReporter callback) {
        this.context = context;
        this.callback = callback;
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        installReceiver = new InstallReceiver(null);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        // Registered for the lifetime of this object; it is released only by
        // unregisterInstallReceiver.
        this.context.registerReceiver(installReceiver, filter);
    }

    /**
     * Opens the system installer for apkPath, so startDownload must have set the path first.
     */
    private void installApk() {
        Log.i("DownloadManager", "installAPK mPathstr =" + apkPath);
        try {
            // Makes the file readable to other apps so the installer can open it through a plain
            // file Uri.
            new File(apkPath).setReadable(true, false);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        Intent intents = new Intent(Intent.ACTION_VIEW);
        intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri intentUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 判断版本大于等于7.0
            File file = new File(apkPath);
            // The authority must match a FileProvider declared for this package, or getUriForFile
            // throws.
            intentUri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".OnewayFileProvider", file);
            // 给目标应用一个临时授权
            intents.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // 不到Android 7.0
            File file = new File(apkPath);
            intentUri = Uri.fromFile(file);
        }
        intents.setDataAndType(intentUri, "application/vnd.android.package-archive");
        context.startActivity(intents);
    }

    // 下载
    public void startDownload(String appName, String apkAction) {
        Utils.log("DownloadManager", "download title =" + appName);
        // Example: "My/App" becomes "My_App.apk", and a null name gives "null.apk".
        apkFileName = toFileName(appName) + ".apk";
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkFileName);
        apkPath = file.getAbsolutePath();
        boolean fileIsExists = false;
        try {
            fileIsExists = file.exists();
        } catch (Exception e) {
            fileIsExists = false;
        }
        // An existing file skips the download, so no start report is sent and no completion
        // receiver is registered.
        if (fileIsExists) {
            Log.i("DownloadManager", "download 文件已经存在fileIsExists title=" + appName);
            installApk();
            return;
        }
        // apkAction is used as the download URL.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkAction));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(appName);
        request.setMimeType("application/vnd.android.package-archive");
        request.setAllowedOverRoaming(false);// 漫游网络是否可以下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        // This later setNotificationVisibility call replaces the one above.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setDestinationInExternalFilesDir(context.getApplicationContext(), Environment.DIRECTORY_DOWNLOADS, apkFileName);
        // Points at the same file as setDestinationInExternalFilesDir, so the download lands at
        // apkPath.
        request.setDestinationUri(Uri.fromFile(file));
        downloadId = downloadManager.enqueue(request);
        Toast.makeText(context, "开始下载" + appName, Toast.LENGTH_SHORT).show();

        callback.report("report_download_start");
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        completeReceiver = new DownloadCompleteReceiver();
        // Registered after enqueue and removed in checkStatus once the download succeeds or fails.
        context.registerReceiver(completeReceiver, intentFilter);
    }

    private static String toFileName(String name) {
        // Swaps both slash kinds for underscores so the name cannot add path segments.
        return String.valueOf(name).replace('/', '_').replace('\\', '_');
    }

    /**
     * Returns true only when the archive at apkPath parses and its package name equals the
     * intent's data. Example: data "package:com.example.game" gives the scheme-specific part
     * "com.example.game".
     */
    private boolean isDownloadedPackage(Intent intent) {
        if (apkPath == null || intent.getData() == null) {
            return false;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info != null && info.packageName.equals(intent.getData().getSchemeSpecificPart());
    }

    // 检查下载状态
    private void checkStatus() {
        // Looks up only the latest downloadId, so completion broadcasts for other downloads just
        // re-check this one.
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);// 筛选下载任务，传入任务ID，可变参数
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            Log.i("DownloadManager", "mDownloadManager checkStatus status:" + status);
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    Utils.log("DownloadManager", "下载暂停");
                    break;
                case DownloadManager.STATUS_PENDING:
                    Utils.log("DownloadManager", "下载延迟");
                    break;
                case DownloadManager.STATUS_RUNNING:
                    // 正在下载，不做任何事情
                    Utils.log("DownloadManager", "正在下载");
                    break;
                // On success the finish report comes before the install starts, and the completion
                // receiver is then dropped.
                case DownloadManager.STATUS_SUCCESSFUL:
                    Utils.log("DownloadManager", "下载成功");
                    callback.report("report_download_finish");
                    installApk();
                    c.close();
                    if (completeReceiver != null) {
                        context.unregisterReceiver(completeReceiver);
                    }
                    break;
                // On failure no install is tried; the error is reported and the completion
                // receiver is removed.
                case DownloadManager.STATUS_FAILED:// 下载失败
                    Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                    c.close();
                    callback.report("report_download_error");
                    if (completeReceiver != null) {
                        context.unregisterReceiver(completeReceiver);
                    }
                    break;
            }
        }
    }

    /**
     * 监听系统下载完成广播类
     */
    private class DownloadCompleteReceiver extends BroadcastReceiver {
        public DownloadCompleteReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Utils.log("DownloadManager", "download onReceive action:" + intent.getAction()
                    + "mDownloadId:" + downloadId + " packageName ="
                    + ApkDownloader.this.context.getPackageName());
            // The broadcast's own download id is not read; checkStatus decides from the stored
            // downloadId.
            checkStatus();
        }
    }

    private class InstallReceiver extends BroadcastReceiver {
        InstallReceiver(PlaceholderTag tag) {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Utils.log("DownloadManager", "InstallBroadcast onReceive action:" + action
                    + "intent.getDataString() =" + intent.getDataString());
            switch (action) {
                case Intent.ACTION_PACKAGE_ADDED:
                case Intent.ACTION_PACKAGE_REPLACED:
                    // Installs of unrelated packages are ignored, so the report is sent only for
                    // the downloaded APK.
                    if (!isDownloadedPackage(intent)) {
                        break;
                    }
                    callback.report("report_package_added");
                    break;
            }
        }
    }

    /**
     * Releases the receiver registered in the constructor; call it when the downloader is no
     * longer needed.
     */
    public void unregisterInstallReceiver (){

        Utils.log("DownloadManager", "unRegistBroadCast");
        if (installReceiver != null) {
            context.unregisterReceiver(installReceiver);
        }
    }

}
