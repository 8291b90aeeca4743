/*
 * Receives the events of the game engine so download and reports them to the
 * GameEngineSoDownloader reached through owner.downloader: a start goes to that downloader's
 * listener when one is set, a failure ends the download as unsuccessful with the error text, and
 * completion ends it as successful.
 */
package com.meizu.minigame.sdk.saas;

import com.meizu.flyme.quickcardsdk.utils.DensityUtils;
import com.meizu.play.quickgame.download2.DownloadListener;
import com.meizu.play.quickgame.utils.SharedPreferenceUtils;
import com.meizu.play.quickgame.utils.Utils;

class SoDownloadCallback implements DownloadListener {
    final GameEngineSoDownloader.Owner owner;

    SoDownloadCallback(GameEngineSoDownloader.Owner owner){
        this.owner = owner;
    }
    @Override
    public void onStart() {
        Utils.log("SaasGameSoDownloader", "主进程开始下载引擎so");
        if(this.owner.downloader.listener!=null){
            this.owner.downloader.listener.onDownloadStart();
        }
    }

    @Override
    public void onProgress(int progress) {
        Utils.DebugLog("SaasGameSoDownloader", "onProgress progress =" + progress);
    }

    @Override
    public void onFail(String s) {
        Utils.log("SaasGameSoDownloader", "download Fail so errorInfo =" + s);
        GameEngineSoDownloader.finish(this.owner.downloader,false, "下载失败 errorInfo =" + s);
    }

    @Override
    public void onComplete() {
        Utils.log("SaasGameSoDownloader", "onFinishDownload so");

        // The jsbVersionCode is saved under hotSoVersion only when the so file is found, yet
        // finish is called with true either way.
        if(DensityUtils.isSoFileExist(this.owner.downloader.context)){
            Utils.log("SaasGameSoDownloader", "onCompleted SoFileExist file exist");
            SharedPreferenceUtils.putValue(this.owner.downloader.context,"hotSoVersion",this.owner.downloader.jsbVersionCode);
    }
        GameEngineSoDownloader.finish(this.owner.downloader,true, "引擎下载完成");
    }
}
