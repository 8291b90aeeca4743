package com.meizu.minigame.sdk.utils;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Asks the device-id (OAID) SDK for the ids and hands them to the updater.
 */
public class MiitHelper implements IIdentifierListener {
    /** Told the device ids once they are known. */
    public interface AppIdsUpdater {
        void OnIdsAvalid(boolean isSupported, String imei, String oaid, String vaid, String aaid);
    }

    private final AppIdsUpdater updater;

    public MiitHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    /** Starts the request; the answer comes to the updater. */
    public void getDeviceIds(Context context) {
        try {
            int code = MdidSdkHelper.InitSdk(context, true, this);
            Log.d("MiitHelper", "InitSdk code=" + code);
        } catch (Throwable e) {
            Log.e("MiitHelper", "InitSdk", e);
        }
    }

    @Override
    public void OnSupport(boolean supported, IdSupplier idSupplier) {
        if (updater == null) {
            return;
        }
        String oaid = idSupplier == null ? "" : idSupplier.getOAID();
        updater.OnIdsAvalid(supported, "", oaid, "", "");
    }
}
