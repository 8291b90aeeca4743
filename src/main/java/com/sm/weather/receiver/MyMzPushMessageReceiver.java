/*
 * Receives callbacks from the Meizu push SDK. A registration result stores the returned push id on
 * the current user. A notification click opens WelcomeActivity with the message payload. The
 * notification builder gets the app's status bar icon, and the other status callbacks only log
 * their argument. The SDK decides when each callback runs; the only shared state touched is the
 * user record held by BaseApplication.
 */
package com.sm.weather.receiver;

import com.sm.weather.R;

import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.UserBean;
import com.sm.weather.ui.activity.WelcomeActivity;
import com.sm.weather.util.LogUtil;

public class MyMzPushMessageReceiver extends MzPushMessageReceiver {

    // 注册结果回调，保存厂商推送 id
    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        LogUtil.logInfo("MyMzPushMessageReceiver","onRegisterStatus="+registerStatus.toString());
        // Copies the push id onto the current user and tags it with type 3. The Vivo receiver
        // writes type 5 into the same two fields, so whichever registration is saved last is the
        // one kept.
        UserBean bean= BaseApplication.getCurrentUser();
        bean.setchangshangtoken(registerStatus.getPushId());
        bean.setchangshangtype(3);
        BaseApplication.saveUserSafely(bean);
    }

    // 注销结果回调
    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
        LogUtil.logInfo("MyMzPushMessageReceiver","onUnRegisterStatus="+unRegisterStatus.toString());
    }

    // 推送开关状态回调
    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
        LogUtil.logInfo("MyMzPushMessageReceiver","onPushStatus="+pushSwitchStatus.toString());
    }

    // 通知到达回调
    @Override
    public void onNotificationArrived(Context context, MzPushMessage message) {
        LogUtil.logInfo("MyMzPushMessageReceiver","onNotificationArrived="+message.toString());
    }

    //通知点击回调
    @Override
    public void onNotificationClicked(Context context, MzPushMessage message) {
        LogUtil.logInfo("MyMzPushMessageReceiver","onNotificationClicked="+message.toString());
        // A click always opens WelcomeActivity. A receiver context is not an Activity, so
        // FLAG_ACTIVITY_NEW_TASK is required to start one from here.
        Intent startIntent = new Intent(context, WelcomeActivity.class);
        // NEW_TASK is required because a receiver context is not an Activity. RESET_TASK_IF_NEEDED
        // lets an existing task of the app be reset when it is brought forward.
        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // The payload travels as extras: the self-defined content string under notificationExtras
        // and the task id under messageId. The started activity must read them under these keys.
        startIntent.putExtra("notificationExtras", message.getSelfDefineContentString());
        startIntent.putExtra("messageId", message.getTaskId());
        context.startActivity(startIntent);
    }

    /**
     * Tag and alias subscription results are only logged.
     */
    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
        LogUtil.logInfo("MyMzPushMessageReceiver","onSubTagsStatus="+subTagsStatus.toString());
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
        LogUtil.logInfo("MyMzPushMessageReceiver","onSubAliasStatus="+subAliasStatus.toString());
    }

    /**
     * Hands R.drawable.notification to the SDK's builder as the status bar icon for the
     * notifications it builds.
     */
    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder builder) {
        LogUtil.logInfo("MyMzPushMessageReceiver","onUpdateNotificationBuilder");
        // 设置状态栏图标
        builder.setStatusBarIcon(R.drawable.notification);
    }
}
