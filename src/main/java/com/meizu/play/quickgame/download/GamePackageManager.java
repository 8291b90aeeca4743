/*
 * Downloads a game package archive and unpacks it into a game directory, reporting each stage to a
 * caller-supplied DownloadCallback. The constructor derives the URLs and paths from the download
 * URL and package name, ensures the games directory exists, and wires a FileDownloader whose
 * listener forwards start, progress and failure, then calls unzip() on completion. Callers use
 * needsDownload and needsUnzip to choose between startDownload and a direct unzip; both only test
 * whether a path exists. Unzipping runs on an UnzipAsyncTask, whose result reaches the callback as
 * onUnzipSuccess or onUnzipFail.
 */
package com.meizu.play.quickgame.download;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.flyme.quickcardsdk.utils.DensityUtils;
import com.meizu.play.quickgame.download2.DownloadListener;
import com.meizu.play.quickgame.download2.FileDownloader;
import com.meizu.play.quickgame.presenter.GameAppPresenter;
import com.meizu.play.quickgame.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.InputStream;

public class GamePackageManager {
    private static final String TAG = "GamePackageMananger";

    private final Context context;
    private final FileDownloader downloader;
    private final DownloadCallback callback;
    private final String gameUrl;
    private final String apiUrl;
    private final String destPath;
    private final String gamePath;

    public interface DownloadCallback {
        void onDownloadStart();

        void updateProgress(int progress);

        void onDownloadFinish();

        void onUnzipSuccess(String path);

        void onUnzipFail();

        void onFail(String msg);
    }

    /**
     * All paths are resolved once into final fields, so one manager serves one package. gameUrl
     * and apiUrl both come from downloadUrl through DensityUtils.
     */
    public GamePackageManager(Context context, String downloadUrl, String cardInfoPkgName, DownloadCallback downloadCallback) {
        this.context = context;
        this.gameUrl = DensityUtils.getGameUrl(downloadUrl);
        this.apiUrl = DensityUtils.getApiUrl(downloadUrl);
        String downloadPath;
        // Outside test mode the archive goes to filesDir/games/<cardInfoPkgName>.zip. For example,
        // filesDir /data/x/files and name abc give /data/x/files/games/abc.zip. Test mode uses a
        // fixed external path instead.
        if (!GameAppPresenter.mIsTest) {
            String separator = File.separator;
            downloadPath = context.getFilesDir().getPath() + separator + "games" + separator + cardInfoPkgName + ".zip";
        } else {
            downloadPath = "/sdcard/web-mobile.zip";
        }
        Utils.log("GamePackageUtils", "getGameDownloadDestPath path =" + downloadPath);
        this.destPath = downloadPath;
        this.gamePath = DensityUtils.getGamePath(context, cardInfoPkgName);
        this.callback = downloadCallback;
        File gameFile = new File(context.getFilesDir().getPath() + File.separator + "games");
        Utils.log(TAG, "GamePackageMananger directory  =" + gameFile.exists());
        // The games directory is created here, before any download starts, so the parent of the
        // normal destPath exists; mkdirs also creates missing parents.
        if (!gameFile.exists()) {
            gameFile.mkdirs();
        }

        Utils.log(TAG, "GamePackageMananger downLoadUrl =" + downloadUrl + " mDestPath =" + this.destPath);
        this.downloader = new FileDownloader(this.gameUrl, new DownloadListener() {
            @Override
            public void onStart() {
                GamePackageManager.this.callback.onDownloadStart();
            }

            @Override
            public void onComplete() {
                Utils.log(GamePackageManager.TAG, "onFinishDownload ");
                GamePackageManager.this.callback.onDownloadFinish();
                // Unzip starts only after onDownloadFinish has been delivered, so the callback
                // always sees the finish before either unzip result.
                GamePackageManager.this.unzip();
            }

            @Override
            public void onProgress(int progress) {
                GamePackageManager.this.callback.updateProgress(progress);
            }

            @Override
            public void onFail(String msg) {
                GamePackageManager.this.callback.onFail(msg);
            }
        });
    }

    /**
     * Returns false when destPath is empty, so an unknown destination never triggers a download.
     * Otherwise any existing file at destPath counts as already downloaded.
     */
    public boolean needsDownload() {
        Utils.log(TAG, "isNeedDownload mDestPath =" + this.destPath);
        if (TextUtils.isEmpty(this.destPath)) {
            return false;
        } else {
            File destFile = new File(this.destPath);
            return !destFile.exists();
        }
    }

    /**
     * Same test for the unpacked game: it counts as present as soon as gamePath exists, and an
     * empty path means no unzip.
     */
    public boolean needsUnzip() {
        Utils.log(TAG, "isNeedUnZip gamePath = " + this.gamePath);
        if (TextUtils.isEmpty(this.gamePath)) {
            return false;
        } else {
            File gameFile = new File(this.gamePath);
            return !gameFile.exists();
        }
    }

    public void startDownload() {
        Utils.log(TAG, "startDownload mDownLoadApiUrl =" + this.apiUrl);
        // Progress, completion and failure reach the caller through the DownloadListener set in
        // the constructor. This Observer only logs errors and ignores the stream it receives.
        this.downloader.download(this.apiUrl, this.destPath, new Observer<InputStream>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(InputStream inputStream) {
            }

            @Override
            public void onError(Throwable e) {
                Utils.log(GamePackageManager.TAG, "onError e=" + e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Called from the download listener's onComplete or directly by a caller. Each call builds a
     * new task because an AsyncTask instance can be executed only once.
     */
    public void unzip() {
        UnzipAsyncTask unzipAsyncTask = new UnzipAsyncTask(this.destPath, this.gamePath, new UnzipAsyncTask.UnzipCallback() {
            @Override
            public void onUnzipSuccess(String path) {
                Log.i(GamePackageManager.TAG, "unzip" + GamePackageManager.this.destPath + " = success");
                GamePackageManager.this.callback.onUnzipSuccess(path);
            }

            @Override
            public void onUnzipFail() {
                Log.e(GamePackageManager.TAG, "unzip" + GamePackageManager.this.destPath + " = is failed");
                GamePackageManager.this.callback.onUnzipFail();
            }
        });
        unzipAsyncTask.execute();
    }
}
