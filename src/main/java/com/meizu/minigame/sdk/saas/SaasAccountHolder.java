/*
 * Holds the current SaasUserInfo for the SDK: the constructor registers the holder as the account
 * listener on the SaasSdkMessageListener singleton, and onGetUserInfo returns whatever setUserInfo
 * last stored, or null before any call.
 */
package com.meizu.minigame.sdk.saas;

import android.content.Context;

import com.meizu.minigame.sdk.saas.Listener.SaasAccountListener;
import com.meizu.minigame.sdk.saas.Listener.SaasSdkMessageListener;
import com.meizu.play.quickgame.bean.SaasUserInfo;

public class SaasAccountHolder implements SaasAccountListener {


    public SaasAccountHolder(Context context) {
        SaasSdkMessageListener.getInstance().setSaasAccountListener(this);
    }

    public void setUserInfo(SaasUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public SaasUserInfo onGetUserInfo() {
        return userInfo;
    }

    private SaasUserInfo userInfo;
}
