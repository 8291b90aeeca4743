/*
 * Handles the response to the engine-library request made by GameAppPresenter.downloadCocosSo,
 * reporting through the presenter's notifyLoadStatus. A failed request or empty data reports
 * failure. A stored version newer than the server's, or an equal one whose files isHotSoReady
 * confirms, reports success without downloading. Otherwise it starts a FileDownloader for the
 * returned URL.
 */
package com.meizu.play.quickgame.presenter;

import com.meizu.flyme.quickcardsdk.utils.DensityUtils;
import com.meizu.play.quickgame.bean.JsbBean;
import com.meizu.play.quickgame.download2.FileDownloader;
import com.meizu.play.quickgame.network.SubscribeCallback;
import com.meizu.play.quickgame.net.entity.HttpResult;
import com.meizu.play.quickgame.utils.SharedPreferenceUtils;
import com.meizu.play.quickgame.utils.Utils;

class JsbHotPlugCallback implements SubscribeCallback {
    String label;
    final GameAppPresenter outer;
    final boolean flag;

    JsbHotPlugCallback(GameAppPresenter presenter, boolean flag) {
        outer = presenter;
        this.flag = flag;
    }


    @Override
    public void onSubscribeFail(int errorCode) {
        Utils.log("GameAppPresenter", "Download jsb error code =" + errorCode);
        outer.notifyLoadStatus(false, "jsb so request error");
    }

    @Override
    public void onSubscribeSuccess(Object result) {
        HttpResult httpResult = (HttpResult) result;

        Utils.log("GameAppPresenter", "onSubscribeSuccess jsb httpResult = " + httpResult.getData());
        if (httpResult.getData() == null) {
            outer.notifyLoadStatus(false, "local Plug Error data is null");
            return;
        }
        this.outer.mJsbHotPlugVersionName = ((JsbBean) httpResult.getData()).getVersionCode();
        int localHotSoVersion = SharedPreferenceUtils.getGlobalInt(this.outer.mActivity, "hotSoVersion");
        Utils.log("GameAppPresenter", "mJsbHotPlugVersionName =" + this.outer.mJsbHotPlugVersionName + " localVersion =" + "3.0.5" + " localExistHotJsbVersion =" + localHotSoVersion);
        // Example: stored 12 and server 10 reports success at once; stored 10 and server 10 skips
        // the download only if the files are ready; stored 9 and server 10 downloads.
        if (localHotSoVersion > this.outer.mJsbHotPlugVersionName) {
            outer.notifyLoadStatus(true, "local Plug version is bigger than hot so");
            return;
        }
        if (DensityUtils.isHotSoReady(this.outer.mActivity.getApplication()) && localHotSoVersion == this.outer.mJsbHotPlugVersionName) {
            outer.notifyLoadStatus(true, "Has same version,hot Plug,do not download again");
            return;
        }
        String downloadUrl = ((JsbBean) httpResult.getData()).getDownloadUrl();
        Utils.log("GameAppPresenter", "onSubscribeSuccess so plug success url = " + downloadUrl);
        // The URL is split into a base and a path for the downloader, the target directory comes
        // from getDownloadDir, and both the listener and the observer receive this callback.
        new FileDownloader(DensityUtils.getBaseUrl(downloadUrl)
                , new SoDownloadListener(this)).download(DensityUtils.getUrlPath(downloadUrl), DensityUtils.getDownloadDir(this.outer.mActivity), new SoDownloadObserver(this));
    }
}
