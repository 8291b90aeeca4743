/*
 * Unpacks messages from the distribution service on the looper it was given and forwards each one
 * to the matching DistributionManager callback. The what code picks the case: 1 is a status
 * change, 2 is preview info, 3 is a disconnect, 5 is download progress and 4 is a download status
 * change. Any other code is only logged. Each case reads its fields from the message's data Bundle
 * by fixed keys, and a missing int or long key reads as 0.
 */
package com.meizu.minigame.sdk.platform.distribution;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.meizu.minigame.sdk.distribution.PreviewInfo;

class DistributionHandler extends Handler {
    final DistributionManager manager;

    DistributionHandler(DistributionManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        Log.w("DistributionManager", "handleMessage " + msg.what);
        Bundle bundle = msg.getData();
        if (bundle == null) {
            return;
        }
        if (msg.what == 1) {
            String pkgName = bundle.getString("app");
            int statusCode = bundle.getInt("statusCode");
            int errorCode = bundle.getInt("errorCode");
            String listenerName = bundle.getString("listenerName");
            manager.onStatusChanged(pkgName, statusCode, errorCode, listenerName);
        } else if (msg.what == 2) {
            // The class loader must be set before getParcelable, so the Bundle can rebuild the
            // PreviewInfo object that was sent from another process.
            bundle.setClassLoader(PreviewInfo.class.getClassLoader());
            String pkgName = bundle.getString("app");
            PreviewInfo previewInfo = bundle.getParcelable("previewInfo");
            String listenerName = bundle.getString("listenerName");
            manager.onPreviewInfo(pkgName, previewInfo, listenerName);
        } else if (msg.what == 3) {
            // A disconnect carries no fields, but it still needs a non-null Bundle to get past the
            // check above.
            manager.handleDisconnect();
        } else if (msg.what == 5) {
            String pkgName = bundle.getString("app");
            String listenerName = bundle.getString("listenerName");
            long loadSize = bundle.getLong("loadSize");
            long totalSize = bundle.getLong("totalSize");
            manager.onDownloadProgress(pkgName, loadSize, totalSize, listenerName);
        } else if (msg.what == 4) {
            String pkgName = bundle.getString("app");
            String listenerName = bundle.getString("listenerName");
            int statusCode = bundle.getInt("statusCode");
            int errorCode = bundle.getInt("errorCode");
            manager.onDownloadStatusChanged(pkgName, statusCode, errorCode, listenerName);
        }
    }
}
