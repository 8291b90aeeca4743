/*
 * Shows short messages through one shared Toast, gated by the static enabled flag. Every message
 * is logged through Utils.log first, even when toasts are disabled. The Toast is created lazily
 * from the application context on the first call with a non-null context, and then reused for
 * every later message.
 */
package com.meizu.quickgamead.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.meizu.play.quickgame.utils.Utils;

import app.common.util.log.LogHelper;

public final class ToastUtils {
    public static String tag = "TToast";

    public static boolean enabled = false;
    private static Toast toast;

    @SuppressLint("ShowToast")
    private static Toast getToast(Context context) {
        // With no context, no toast can be built, so this returns whatever toast already exists,
        // which may still be null.
        if (context == null)
            return toast;
        if (toast == null) {
            synchronized (ToastUtils.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from creating two toasts.
                if (toast == null) {
                    // Using the application context keeps the long-lived static toast from holding
                    // on to an Activity.
                    toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
                }
            }
        }
        return toast;
    }

    public static void showToast(Context context, String msg, int duration) {
        Utils.log(tag, msg);

        if (!enabled)
            return;

        Toast toast = getToast(context);
        if (toast != null) {
            toast.setDuration(duration);
            // Appending an empty string turns a null message into the text "null" instead of
            // passing null to setText.
            toast.setText(msg + "");
            toast.show();
        } else {
            // Fallback used only when no toast could be made, because a null context arrived
            // before any toast existed.
            Log.i("TToast", LogHelper.newBuilder("toast msg: ").append(String.valueOf(msg)).toString());
        }
    }
}
