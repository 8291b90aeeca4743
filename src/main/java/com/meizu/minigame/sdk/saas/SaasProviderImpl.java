/*
 * Requests the host's user info from the other side. requestUserInfo sends code 401 through
 * LocalMessengerManager, and the reply arrives in onReceiveMessage, which reads it and calls the
 * stored callback.
 */
package com.meizu.minigame.sdk.saas;

import android.os.Bundle;
import android.os.Message;

import com.meizu.minigame.sdk.common.messenger.LocalMessengerManager;
import com.meizu.minigame.sdk.common.messenger.MessageListener;
import com.meizu.play.quickgame.bean.SaasUserInfo;
import com.meizu.play.quickgame.utils.Utils;

public class SaasProviderImpl implements SaasMarker, MessageListener {
    private UserInfoCallback callback;
    private SaasUserInfo userInfo;

    public void requestUserInfo(UserInfoCallback userInfoCallback) {
        // Only the latest callback is kept; a second request made before the reply replaces the
        // first caller.
        callback = userInfoCallback;
        Bundle sendBundle = new Bundle();
        Utils.log("SaasProviderImpl", "sendMessage flag =" + 401);
        Message msg = Message.obtain(null, 401, 0, 0);
        msg.setData(sendBundle);
        // Registers for code 401 before sending so the reply cannot arrive with no handler in
        // place.
        LocalMessengerManager.getInstance().register(401, this);
        LocalMessengerManager.getInstance().send(msg);

    }

    @Override
    public void onReceiveMessage(Message msg) {
        Utils.log("SaasProviderImpl", "onReceiveMessage msg =" + msg.what);
        switch (msg.what) {
            case 401:
                // Null when the host side had no account listener, since it then replies without
                // this key.
                userInfo = (SaasUserInfo) msg.getData().getSerializable("saas_user_info");
                Utils.log("SaasProviderImpl", "onReceiveMessage mSaasUserInfo  =" + userInfo);
                if (callback != null) {
                    callback.onGetUserInfo(userInfo);
                }

                break;
            default:
                break;
        }
    }
}
