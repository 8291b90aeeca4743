package com.baidu.mobads.nativecpu;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import standin.AdNetwork;

/**
 * Stand-in for the Baidu Mobads content feed loader (com.baidu.mobads.nativecpu.NativeCPUManager). loadAd answers
 * on the main looper: a refused app sid (see {@link AdNetwork}) gets onAdError, any other a page of one plain
 * placeholder item (an ad, not a download), whose click is onAdClick.
 */
public class NativeCPUManager {
    private final Context context;
    private final String appSid;
    private final CPUAdListener listener;
    private CPUAdRequest request;
    private int timeoutMillis;

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String reason, int errorCode);

        void onNoAd(String reason, int errorCode);

        void onAdClick();

        void onAdStatusChanged(String appPackage);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    public NativeCPUManager(Context context, String appSid, CPUAdListener listener) {
        this.context = context;
        this.appSid = appSid;
        this.listener = listener;
    }

    public void setRequestParameter(CPUAdRequest request) {
        this.request = request;
    }

    public void setRequestTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void loadAd(int pageIndex, int channelId, boolean isShowAd) {
        AdNetwork.post(() -> {
            if (AdNetwork.refuses(appSid)) {
                listener.onAdError(AdNetwork.noAdMessage(appSid), AdNetwork.NO_AD);
                return;
            }
            List<IBasicCPUData> page = new ArrayList<>();
            page.add(new PlaceholderItem());
            listener.onAdLoaded(page);
        });
    }

    private final class PlaceholderItem implements IBasicCPUData {
        private boolean impressed;

        @Override
        public void onImpression(View view) {
            impressed = true;
        }

        @Override
        public void handleClick(View view) {
            listener.onAdClick();
        }

        @Override
        public boolean isDownloadApp() {
            return false;
        }

        @Override
        public String getAppPackageName() {
            return null;
        }
    }
}
