package com.qq.e.comm.managers;

import android.content.Context;

import standin.AdNetwork;

/**
 * Stand-in for the GDT ad SDK's manager (com.qq.e.comm.managers.GDTADManager): initWith keeps the app id.
 */
public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    private String appId;

    private GDTADManager() {
    }

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        return true;
    }
}
