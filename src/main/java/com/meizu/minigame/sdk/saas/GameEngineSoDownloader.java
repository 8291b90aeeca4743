/*
 * Fetches the game engine native library plugin when it is needed and reports the outcome to a
 * GameEngineDownloaderListener. download picks 32- or 64-bit, then asks the plugin manager for the
 * latest plugin info. Its version code is compared with the one saved in global preferences under
 * hotSoVersion, which decides between reusing the local engine and starting a file download. The
 * listener and the fetched version code live in this object's fields, so the asynchronous
 * callbacks read them after download returns.
 */
package com.meizu.minigame.sdk.saas;

import android.content.Context;
import android.content.Intent;

import com.meizu.flyme.quickcardsdk.utils.DensityUtils;
import com.meizu.minigame.sdk.saas.Listener.GameEngineDownloaderListener;
import com.meizu.play.quickgame.EnginePlugManager;
import com.meizu.play.quickgame.bean.JsbBean;
import com.meizu.play.quickgame.network.SubscribeCallback;
import com.meizu.play.quickgame.download2.FileDownloader;
import com.meizu.play.quickgame.net.entity.HttpResult;
import com.meizu.play.quickgame.presenter.GameAppPresenter;
import com.meizu.play.quickgame.utils.SharedPreferenceUtils;
import com.meizu.play.quickgame.utils.Utils;

/**
 * 下载游戏引擎so插件
 */
public class GameEngineSoDownloader {
    /**
     * Used for the ABI check, the preferences, the download directory and the readiness broadcast.
     */
    final Context context;
    GameEngineDownloaderListener listener;
    /**
     * Version code from the latest plugin info; set only when that info arrives with data.
     */
    int jsbVersionCode;

    public GameEngineSoDownloader(Context context) {
        this.context = context;
    }

    /**
     * Results arrive later through the listener. A null listener is allowed and only silences the
     * outcome.
     */
    public void download(GameEngineDownloaderListener listener) {
        this.listener = listener;
        Utils.log("SaasGameSoDownloader", "init start downloadLibGameSo 准备在主进程加载引擎");

        // A configured abi of 64 or 32 wins. Any other value, or no SDK instance, falls back to
        // Utils.isART64; for example, abi 0 lets the device decide.
        boolean isBin64 = false;
        if (SaasSdk.getInstance() != null) {
            SaasConfig saasConfig = SaasSdk.getInstance().getSaasConfig();
            if (saasConfig.getAbi() == 64) {
                isBin64 = true;
            } else if (saasConfig.getAbi() == 32) {
                isBin64 = false;
            } else {
                Utils.log("SaasGameSoDownloader", "没有配置运行abi,自动获取");
                isBin64 = Utils.isART64(context);
            }
        } else {
            Utils.log("SaasGameSoDownloader", "没有配置运行abi,自动获取");
            isBin64 = Utils.isART64(context);
        }

        // The anonymous Owner carries this downloader and is handed to the download callbacks
        // created below, so they can reach it.
        new EnginePlugManager.CocosSoDownloader(context, isBin64).requestPlugInfo(new Owner(this) {

            @Override
            public void onSubscribeSuccess(Object o) {
                HttpResult httpResult = (HttpResult) o;
                Utils.log("SaasGameSoDownloader", "onSubscribeSuccess jsb httpResult = " + httpResult.getData());
                // With no plugin info there is nothing to compare or download, so the request
                // counts as failed.
                if (httpResult.getData() == null) {
                    Utils.log("SaasGameSoDownloader", "local Plug Error data is null");
                    if (GameEngineSoDownloader.this.listener != null) {
                        GameEngineSoDownloader.this.listener.onFail("请求引擎信息失败");
                    }
                    return;
                }
                jsbVersionCode = ((JsbBean) httpResult.getData()).getVersionCode();
                int localVersion = SharedPreferenceUtils.getGlobalInt(context, "hotSoVersion");
                Utils.log("SaasGameSoDownloader", "mJsbHotPlugVersionName =" + jsbVersionCode + " localVersion =" + "3.0.5"
                        + " localExistHotJsbVersion =" + localVersion);

                // Reuse rules with server version 5: local 6 succeeds at once. Local 5 succeeds
                // only if DensityUtils.isHotSoReady reports the library in place. Local 4, or
                // local 5 without it, goes on to download.
                if (localVersion > jsbVersionCode) {
                    String msg = "本地版本大于下载版本，直接使用本地引擎";
                    Utils.log("SaasGameSoDownloader", msg);
                    if (GameEngineSoDownloader.this.listener != null) {
                        GameEngineSoDownloader.this.listener.onSuccess(msg);
                    }
                    return;
                }

                if (DensityUtils.isHotSoReady(context) && (localVersion == jsbVersionCode)) {
                    String msg = "本地版本等于下载版本，直接使用本地引擎";
                    Utils.log("SaasGameSoDownloader", msg);
                    if (GameEngineSoDownloader.this.listener != null) {
                        GameEngineSoDownloader.this.listener.onSuccess(msg);
                    }
                    return;
                }

                String appUrl = ((JsbBean) httpResult.getData()).getDownloadUrl();
                Utils.log("SaasGameSoDownloader", "onSubscribeSuccess so plug success url = " + appUrl);
                // DensityUtils splits the URL into a base, given to the FileDownloader, and a
                // path, passed as the first download argument; the file goes to its download
                // directory.
                String name = DensityUtils.getBaseUrl(appUrl);
                FileDownloader fileDownloader = new FileDownloader(name, new SoDownloadCallback(this));
                // 开始下载
                String crc32 = DensityUtils.getUrlPath(appUrl);
                String path = DensityUtils.getDownloadDir(context);
                fileDownloader.download(crc32, path, new SoDownloadSubscriber(this));
            }

            @Override
            public void onSubscribeFail(int i) {
                // A failed info request passes its error code to the listener inside the failure
                // message.
                Utils.log("SaasGameSoDownloader", "Download engine error code =" + i);
                if (GameEngineSoDownloader.this.listener != null) {
                    GameEngineSoDownloader.this.listener.onFail("下载失败 error code =" + i);
                }
            }
        });
    }

    /** The engine info request's callback, which also owns the file download's callbacks. */
    abstract static class Owner implements SubscribeCallback {
        final GameEngineSoDownloader downloader;

        Owner(GameEngineSoDownloader downloader) {
            this.downloader = downloader;
        }
    }

    /**
     * Ends a download: tells the listener, and on success tells the game screens waiting for the
     * engine (GameAppPresenter.ACTION_SO_DOWNLOADING) that it is ready.
     */
    static void finish(GameEngineSoDownloader downloader, boolean success, String msg) {
        // The broadcast comes before the listener check, so waiting screens learn the engine is
        // ready even when no listener was given. setPackage limits delivery to this app's own
        // package.
        if (success) {
            Intent intent = new Intent(GameAppPresenter.ACTION_SO_DOWNLOADING);
            intent.setPackage(downloader.context.getPackageName());
            downloader.context.sendBroadcast(intent);
        }
        if (downloader.listener == null) {
            return;
        }
        if (success) {
            downloader.listener.onSuccess(msg);
        } else {
            downloader.listener.onFail(msg);
        }
    }
}
