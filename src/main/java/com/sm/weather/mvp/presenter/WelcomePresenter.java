package com.sm.weather.mvp.presenter;

import android.content.Context;

import com.sm.weather.constant.Constants;
import com.sm.weather.mvp.contract.WelcomeContract;
import com.sm.weather.util.AppUtils;
import com.sm.weather.util.DownloadUtil;
import com.sm.weather.util.LogUtil;
import com.sm.weather.utils.Utils;

import org.json.JSONObject;

import java.io.File;

/**
 * Fetches the ad and app config of the splash screen and keeps it as ad.json in the files dir,
 * where AdUtils and AdManager read it. The view is told showAdsMessage once the fetch is over,
 * whether it worked or not (a failed fetch keeps the config of the last good one).
 */
public class WelcomePresenter extends BasePresenter<WelcomeContract.View> implements WelcomeContract.Presenter {
    private static final String TAG = "WelcomePresenter";

    @Override
    public void getAds(String url) {
        LogUtil.logInfo(TAG, "getAds,url=" + url);
        if (mView == null || mView.getContext() == null) {
            return;
        }
        final Context context = mView.getContext();
        final File dir = context.getFilesDir();
        final String tmpName = Constants.AD_FILE_NAME + ".tmp";
        // DownloadUtil resumes from a partial file, so a leftover one is removed first.
        new File(dir, tmpName).delete();
        try {
            DownloadUtil.getInstance().download(url, dir.getAbsolutePath(), tmpName, new DownloadUtil.ProgressDownloadCallback() {
                @Override
                public void onSuccess(File file) {
                    try {
                        // Only a config that parses replaces the last one.
                        new JSONObject(Utils.readStringFromFileDir(context, tmpName));
                        File target = new File(dir, Constants.AD_FILE_NAME);
                        target.delete();
                        AppUtils.renameFile(file.getAbsolutePath(), target.getAbsolutePath());
                        LogUtil.logInfo(TAG, "getAds,saved");
                    } catch (Exception e) {
                        LogUtil.logInfo(TAG, "getAds,bad config:" + e.getMessage());
                        file.delete();
                    }
                    showAds();
                }

                @Override
                public void onFailure(Exception e) {
                    LogUtil.logInfo(TAG, "getAds,failed:" + e.getMessage());
                    showAds();
                }

                @Override
                public void onProgress(int percent) {
                }
            });
        } catch (Exception e) {
            LogUtil.logInfo(TAG, "getAds,failed:" + e.getMessage());
            showAds();
        }
    }

    private void showAds() {
        if (mView != null) {
            mView.showAdsMessage();
        }
    }
}
