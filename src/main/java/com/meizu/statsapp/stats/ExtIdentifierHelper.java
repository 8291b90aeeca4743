package com.meizu.statsapp.stats;

import android.content.Context;

import com.meizu.minigame.sdk.utils.MiitHelper;

/**
 * 通过移动安全联盟的设备标识 SDK 取 OAID/VAID/AAID，结果交给 Callback2
 */
public class ExtIdentifierHelper {
    private final Callback2 callback;

    public ExtIdentifierHelper(Callback2 callback) {
        this.callback = callback;
    }

    public void fetch(Context context) {
        new MiitHelper(new MiitHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(boolean isSupported, String udid, String oaid, String vaid, String aaid) {
                if (callback != null) {
                    callback.updateIds(isSupported, udid, oaid, vaid, aaid);
                }
            }
        }).getDeviceIds(context);
    }

    public interface Callback2 {
        void updateIds(boolean supported, String udid, String oaid, String vaid, String aaid);
    }
}
