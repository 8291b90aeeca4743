/*
 * Starts rpk downloads for a package and turns their outcome into DistributionManager state
 * changes. download fetches game details, checks the installed version and downloads only when
 * newer, all on the io scheduler, then delivers to FileDownloadCallback on the main thread.
 * checkAndDownload downloads a given URL without that version check and reports through
 * UpdateCheckCallback. Both callbacks first load app info from the saved file via AppManager, then
 * either report the download, set state 9 on failure, or set state 10 when nothing new was needed.
 * isInstalled and needsUpdate read the same AppItem state that the version check writes.
 */
package com.meizu.minigame.sdk.download;

import android.util.Log;

import com.meizu.minigame.sdk.app.AppItem;
import com.meizu.minigame.sdk.app.AppManager;
import com.meizu.minigame.sdk.o.d.ResultCallback;
import com.meizu.minigame.sdk.platform.distribution.DistributionManager;
import com.meizu.minigame.sdk.runtime.SaasRuntime;
import com.meizu.minigame.sdk.statistics2.SourceInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class DownloadManager2 {
    public void download(String packageName, SourceInfo listener) {
        RequestManager2 requestManager = RequestManager2.getInstance();
        FileDownloadCallback callback = new FileDownloadCallback(packageName, listener);

        // The order of the chain matters: each RPKBean is mapped to an observable that emits a URL
        // only when the remote version is newer, and each URL to a file download. An up-to-date
        // package therefore completes with no item, and DownloadObserver reports it as already
        // latest.
        requestManager.fetchRpkInfo(packageName)
                .subscribeOn(Schedulers.io())
                .flatMap(new RpkBeanFunction(requestManager))
                .flatMap(new RpkUrlFunction(requestManager))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestManager2.DownloadObserver(callback));
    }

    public void checkAndDownload(String url, String packageName, SourceInfo listener) {
        RequestManager2 requestManager = RequestManager2.getInstance();
        UpdateCheckCallback callback = new UpdateCheckCallback(packageName, listener);
        requestManager.downloadRpk(url, callback);
    }

    public static class UpdateCheckCallback implements ResultCallback {
        private String packageName;
        private SourceInfo listener;

        public UpdateCheckCallback(String packageName, SourceInfo listener) {
            this.packageName = packageName;
            this.listener = listener;
        }

        @Override
        public void onSuccess(Object data) {
            // The raw ResultCallback receives Object, so the result is cast; this relies on the
            // File saved by downloadRpkFile being what arrives here.
            File file = (File)data;
            AppManager.loadAppInfoFromFile(file);
            AppItem appItem = AppManager.getAppInfo(SaasRuntime.getInstance().getContext(), packageName);
            // State 0 is what createRpkUrlObservable sets when the installed version is current,
            // so such a package is reported with state 10 instead of as a fresh download.
            if (appItem != null && appItem.getState() == 0) {
                DistributionManager.getInstance().updateState(10, packageName);
            } else {
                DistributionManager.getInstance().onRpkDownloaded(packageName, listener, false);
            }
        }

        @Override
        public void onError(Exception e) {
            DistributionManager.getInstance().updateState(9, packageName);
            Log.e("DownloadManager", "Download Error: ", e);
        }
    }

    public static class FileDownloadCallback implements ResultCallback<File> {
        private String packageName;
        private SourceInfo listener;

        public FileDownloadCallback(String packageName, SourceInfo listener) {
            this.packageName = packageName;
            this.listener = listener;
        }

        @Override
        public void onSuccess(File file) {
            AppManager.loadAppInfoFromFile(file);
            DistributionManager.getInstance().onRpkDownloaded(packageName, listener, false);
        }

        @Override
        public void onError(Exception e) {
            DistributionManager.getInstance().updateState(9, packageName);
            Log.e("DownloadManager", "Download Error: ", e);
        }

        public void onAlreadyLatest() {
            DistributionManager.getInstance().updateState(10, packageName);
            Log.e("DownloadManager", packageName + "is newest.");
        }
    }

    /**
     * 判断游戏是否安装
     */
    public boolean isInstalled(String packageName) {
        AppItem appItem = AppManager.getAppInfo(SaasRuntime.getInstance().getContext(), packageName);
        // Only an existing AppItem in state 4 counts; a missing item returns false.
        if (appItem != null) {
            if (appItem.getState() == 4) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断游戏是否需要更新
     */
    public boolean needsUpdate(String packageName) {
        AppItem appItem = AppManager.getAppInfo(SaasRuntime.getInstance().getContext(), packageName);
        // A missing AppItem also counts as needing an update; only state 0 returns false.
        if (appItem == null) {
            return true;
        } else {
            if (appItem.getState() != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * The holder class is initialised on the first getInstance call, which gives lazy, thread-safe
     * creation without locking.
     */
    private static class InstanceHolder {
        private static final DownloadManager2 INSTANCE = new DownloadManager2();
    }

    public static DownloadManager2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private DownloadManager2() {
    }

}
