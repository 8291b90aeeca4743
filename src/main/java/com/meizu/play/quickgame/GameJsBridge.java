package com.meizu.play.quickgame;

import android.text.TextUtils;

import com.meizu.play.quickgame.activity.AppActivity;
import com.meizu.play.quickgame.utils.Utils;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * Answers the game's calls: evaluates {@code Meizu.<name>_success|_fail|_complete(<data>)} in the
 * game, through the engine on the GL thread, or in WebView mode as a "javascript:" URL on the UI
 * thread. Status 1 is success, 2 fail and 3 complete.
 */
public class GameJsBridge {
    private static final String TAG = "GameJsBridge";

    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAIL = 2;
    public static final int STATUS_COMPLETE = 3;

    /**
     * The game screen the answers without an activity argument go to.
     */
    private static WeakReference<AppActivity> sActivity = new WeakReference<>(null);

    public static void attach(AppActivity activity) {
        sActivity = new WeakReference<>(activity);
    }

    public static void detach(AppActivity activity) {
        if (sActivity.get() == activity) {
            sActivity = new WeakReference<>(null);
        }
    }

    public static void sendCallback(AppActivity activity, String name, String data, int status) {
        evalJs(activity, buildScript(name, data, status));
    }

    public static void invokeJsCallback(AppActivity activity, String name, String data, int status) {
        sendCallback(activity, name, data, status);
    }

    public static void sendResult(AppActivity activity, String name, String data, int status) {
        sendCallback(activity, name, data, status);
    }

    public static void sendToGame(AppActivity activity, String name, String data, int status) {
        sendCallback(activity, name, data, status);
    }

    public static void callJs(AppActivity activity, String name, String data, int status) {
        sendCallback(activity, name, data, status);
    }

    public static void onSuccess(String name, String data) {
        sendCallback(sActivity.get(), name, data, STATUS_SUCCESS);
    }

    public static void onFail(String name, String data) {
        sendCallback(sActivity.get(), name, data, STATUS_FAIL);
    }

    public static void onComplete(String name, String data) {
        sendCallback(sActivity.get(), name, data, STATUS_COMPLETE);
    }

    public static void dispatchToJs(String name, String json) {
        onSuccess(name, json);
    }

    /**
     * The script for one answer. JSON data (object, array or string literal) goes in as it is; any
     * other text is passed as a JS string; empty data gives an empty argument list.
     */
    public static String buildScript(String name, String data, int status) {
        String suffix;
        switch (status) {
            case STATUS_SUCCESS:
                suffix = "_success";
                break;
            case STATUS_FAIL:
                suffix = "_fail";
                break;
            default:
                suffix = "_complete";
                break;
        }
        return "Meizu." + name + suffix + "(" + toJsArgument(data) + ")";
    }

    private static String toJsArgument(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        String trimmed = data.trim();
        if (trimmed.startsWith("{") || trimmed.startsWith("[") || trimmed.startsWith("\"")) {
            return data;
        }
        return JSONObject.quote(data);
    }

    private static void evalJs(final AppActivity activity, final String script) {
        Utils.log(TAG, "evalJs script =" + script);
        if (activity == null) {
            Cocos2dxJavascriptJavaBridge.evalString(script);
            return;
        }
        if (activity.isUserWebView()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.callWebViewJs("javascript:" + script);
                }
            });
        } else {
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(script);
                }
            });
        }
    }
}
