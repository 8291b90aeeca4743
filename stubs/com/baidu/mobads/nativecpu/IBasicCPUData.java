package com.baidu.mobads.nativecpu;

import android.view.View;

/**
 * Stand-in for one item of the Baidu Mobads content feed (com.baidu.mobads.nativecpu.IBasicCPUData).
 */
public interface IBasicCPUData {
    void onImpression(View view);

    void handleClick(View view);

    boolean isDownloadApp();

    String getAppPackageName();
}
