/*
 * Receives callbacks from the Vivo push SDK. A new registration id is saved on the current user
 * with type 5. A notification click only logs the message id and its click payload.
 */
package com.sm.weather.receiver;

import android.content.Context;

import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.UserBean;
import com.sm.weather.util.LogUtil;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushMessageReceiver extends OpenClientPushMessageReceiver {
    public static final String TAG = VivoPushMessageReceiver.class.getSimpleName();


    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {

        /**
         *  UPSNotificationMessage对象中是Push的消息详情参数
         */
        String customContent = msg.getSkipContent(); //获取客户端自定义点击行为key-value
        // The skip content is only logged; no screen is started from this callback.
        String notifyString = "通知点击 msgId " + msg.getMsgId() + " ;customContent=" + customContent;
        LogUtil.logVerbose(TAG, "onNotificationMessageClicked=" + notifyString);
    }


    @Override
    public void onReceiveRegId(Context context, String regId) {
        LogUtil.logVerbose(TAG, "onReceiveRegId=" + regId);
        // Writes the same token and type fields as the Meizu receiver, so whichever registration
        // arrives last is the one saved.
        UserBean bean= BaseApplication.getCurrentUser();
        bean.setchangshangtoken(regId);
        bean.setchangshangtype(5);
        BaseApplication.saveUserSafely(bean);
    }

}
