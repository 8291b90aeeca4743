package com.fendasz.moku.planet.helper;

import android.app.Activity;
import android.content.Context;

import standin.AdNetwork;

/**
 * Stand-in for the Moku task-wall SDK (com.fendasz.moku.planet.helper.MokuHelper): initSdk has nothing to set up,
 * startSdk records the user and channel it was started for; startMokuMainActivity shows the plain placeholder over the
 * activity in place of the task wall.
 */
public class MokuHelper {
    private static String userId;
    private static String fromId;
    private static String channel;
    private static String oaid;

    public static void initSdk(Activity activity) {
    }

    public static void startSdk(Context context, String userId, String fromId, String channel) {
        startSdk(context, userId, fromId, channel, null);
    }

    public static void startSdk(Context context, String userId, String fromId, String channel, String oaid) {
        MokuHelper.userId = userId;
        MokuHelper.fromId = fromId;
        MokuHelper.channel = channel;
        MokuHelper.oaid = oaid;
    }

    public static void startMokuMainActivity(Context context) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            Activity activity = (Activity) context;
            AdNetwork.showOver(activity, AdNetwork.placeholder(activity, null), true, null, null);
        }
    }
}
