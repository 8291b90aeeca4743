/*
 * Turns download events for the native so library into view callbacks, load-status notices and
 * usage statistics, all reached through the JsbHotPlugCallback it holds. onStart stamps the start
 * time that onComplete and onFail both use to write the elapsed whole seconds into holder.label,
 * so 2500 ms becomes "2s". Only onComplete stores the hot so version in shared preferences, and
 * only when DensityUtils finds the so file on disk.
 */
package com.meizu.play.quickgame.presenter;

import app.common.util.log.LogHelper;

import com.meizu.flyme.quickcardsdk.utils.DensityUtils;
import com.meizu.play.quickgame.activity.AppActivity;
import com.meizu.play.quickgame.download2.DownloadListener;
import com.meizu.play.quickgame.utils.SharedPreferenceUtils;
import com.meizu.play.quickgame.utils.UsageRecorder;
import com.meizu.play.quickgame.utils.Utils;

class SoDownloadListener implements DownloadListener {
    /**
     * Set only in onStart; if completion or failure arrives without it, elapsed time is counted
     * from 0.
     */
    private long startTime;
    final JsbHotPlugCallback holder;

    SoDownloadListener(JsbHotPlugCallback jsbHotPlugCallback) {
        this.holder = jsbHotPlugCallback;
    }

    @Override
    public void onStart() {
        this.startTime = System.currentTimeMillis();
        Utils.log("GameAppPresenter", "onStartDownload cocos so ");
        holder.outer.mIGameAppView.onStartDownloadSo();
    }

    @Override
    public void onComplete() {
        holder.label = ((System.currentTimeMillis() - startTime) / 1000) + "s";
        LogHelper.log(LogHelper.newBuilder("onFinishDownload so time ="), holder.label, "GameAppPresenter");
        // The version is recorded only when the file is really present, yet the view and load
        // status are told the download finished either way.
        if (DensityUtils.isSoFileExist(holder.outer.mActivity)) {
            Utils.log("GameAppPresenter", "onCompleted SoFileExist file exist");
            SharedPreferenceUtils.putGlobalInt(holder.outer.mActivity, "hotSoVersion", holder.outer.mJsbHotPlugVersionName);
        }
        holder.outer.notifyLoadStatus(true, "onFinishDownload");
        holder.outer.mIGameAppView.onFinishDownloadSo();
        // Reports state 1 with "success"; the 64 or 32 value follows holder.flag, and the cast
        // requires mActivity to be an AppActivity.
        UsageRecorder.getInstance(holder.outer.mActivity.getApplicationContext())
            .actionGamePlugDownloadState(
                GameAppPresenter.getGamePackageName(),
                    1,
                    "success",
                    holder.label,
                holder.outer.mJsbHotPlugVersionName,
                    holder.flag ? 64 : 32,
                    ((AppActivity) holder.outer.mActivity).getCallingSourcePath());
    }

    @Override
    public void onFail(String errorInfo) {
        LogHelper.log("download Fail so errorInfo =", errorInfo, "GameAppPresenter");
        holder.label = ((System.currentTimeMillis() - this.startTime) / 1000) + "s";
        holder.outer.notifyLoadStatus(false, errorInfo);
        // Same report as on completion but with state 2 and the error text; the view's finish
        // callback is not called on failure.
        UsageRecorder.getInstance(holder.outer.mActivity.getApplicationContext())
            .actionGamePlugDownloadState(
                GameAppPresenter.getGamePackageName(),
                2,
                errorInfo,
                holder.label,
                holder.outer.mJsbHotPlugVersionName,
                holder.flag ? 64 : 32,
                ((AppActivity) holder.outer.mActivity).getCallingSourcePath());
    }

    @Override
    public void onProgress(int progress) {
        Utils.DebugLog("GameAppPresenter", "onProgress progress =" + progress);
    }
}
