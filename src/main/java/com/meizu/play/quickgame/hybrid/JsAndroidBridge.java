/*
 * Receives calls from the game page's JavaScript and turns them into native actions. Login, token,
 * pay, device-info and exit requests are posted as EventBus events for other components to handle.
 * doAndroidAction dispatches by name through reflection: the constructor looks up methods that
 * take one String parameter and caches them in mMethodMap, and calls are later posted to the main
 * thread. The back-listener methods keep a JsCallback naming a page function. reset empties and
 * nulls the map, so doAndroidAction must not be called after it.
 */
package com.meizu.play.quickgame.hybrid;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.meizu.flyme.quickcardsdk.utils.DensityUtils;
import com.meizu.play.quickgame.imageload.DeviceInfoEvent;
import com.meizu.play.quickgame.imageload.GameLifeEvent;
import com.meizu.play.quickgame.imageload.LoginEvent;
import com.meizu.play.quickgame.imageload.PayEvent;
import com.meizu.play.quickgame.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

@Keep
public class JsAndroidBridge {
    private static final String TAG = "JsAndroidBridge";
    private static final String KEY_FILE_LIST = "fileList";
    private final Activity mActivity;
    private final Context mContext;
    private List<String> mImagePaths;
    private JsCallback mBackPressedCallback;
    private JsCallback mNotifyImageLoadingCallback;
    private JsCallback mSelectPictureCallback;
    private JsCallback mUploadImageCallback;
    private JsCallback mTokenCallback;

    /**
     * Maps an action name to a declared one-String-argument method of this class, and is filled
     * only by registerBridges. A name without a matching method is simply left out, so
     * doAndroidAction ignores it.
     */
    private HashMap<String, Method> mMethodMap = new HashMap<String, Method>();
    private WebView mWebView;
    private boolean mFinishPageWhenTokenError;

    public JsAndroidBridge(Activity activity) {
        mContext = activity.getApplicationContext();
        mActivity = activity;
        registerBridges();
    }

    private Method findJsMethod(final String funcName) {
        Method m = null;
        try {
            // getDeclaredMethod also finds private methods, but only those taking exactly one
            // String parameter.
            m = JsAndroidBridge.class.getDeclaredMethod(funcName, String.class);
            Utils.log(TAG, "findJsMethod m  = " + m);
        } catch (NoSuchMethodException e) {
            Utils.log(TAG, "Error " + "NoSuchMethodException e = " + e);
        }
        return m;
    }

    private void registerMethod(String action) {
        Method method = findJsMethod(action);
        if (method != null) {
            mMethodMap.put(action, method);
        }
    }

    private void registerBridges() {
        // The names are registered one by one; any that have no matching declared method stay out
        // of the map.
        Method m = findJsMethod("back");
        if (m != null) {
            mMethodMap.put("back", m);
        }
        m = findJsMethod("addBackListener");
        if (m != null) {
            mMethodMap.put("addBackListener", m);
        }

        m = findJsMethod("removeBackListener");
        if (m != null) {
            mMethodMap.put("removeBackListener", m);
        }
        m = findJsMethod("printJsMsg");
        if (m != null) {
            mMethodMap.put("printJsMsg", m);
        }
    }

    private String callJsMethod(Method m, String param) {
        try {
            // The registered methods return void, so invoke returns null and the cast yields null.
            // Any reflection or cast failure is logged and also gives null.
            return (String) m.invoke(this, param);
        } catch (NullPointerException e) {
            Utils.log(TAG, "NullPointerException " + e);
        } catch (IllegalArgumentException e) {
            Utils.log(TAG, "IllegalArgumentException " + e);
        } catch (IllegalAccessException e) {
            Utils.log(TAG, "IllegalAccessException " + e);
        } catch (InvocationTargetException e) {
            Utils.log(TAG, "InvocationTargetException " + e);
        } catch (ClassCastException e) {
            Utils.log(TAG, "ClassCastException " + e);
        }
        return null;
    }

    public void back(String params) {
        Utils.log(TAG, "back");
        if (Utils.isActivityInvalid(mActivity)) {
            return;
        }
        try {
            mActivity.onBackPressed();
        } catch (Exception e) {
            Utils.log(TAG, "back exception " + e.getMessage());
        }
    }

    /**
     * Expects JSON such as {"callback":"onBack"} and stores a JsCallback whose toString() is
     * "javascript:onBack()". A later call replaces the earlier one. Unparseable input leaves the
     * previous listener in place.
     */
    public void addBackListener(String params) {
        Log.d(TAG, "=====addbacklisener======" + params);
        JSONObject param = DensityUtils.toJsonObject(params);
        if (param != null) {
            String callback = param.getString("callback");
            JsCallback c = JsCallback.create("");
            c.setMethodName(callback);
            mBackPressedCallback = c;
        }
    }

    public void removeBackListener(String params) {
        Log.d(TAG, "=====removebacklisener======");
        mBackPressedCallback = null;
    }

    @JavascriptInterface
    public String doAndroidAction(final String action, final String json) {
        Utils.log(TAG, "doAndroidAction action " + action + " json " + json);
        final Method method = mMethodMap.get(action);
        Utils.log(TAG, "doAndroidAction mMethodMap Method = " + method);
        if (method != null) {
            Utils.getMainThreadHandler().post(new Runnable() {
                @Override
                public void run() {
                    Utils.log(TAG, "callJsMethod: " + action);
                    callJsMethod(method, json);
                }
            });
        }
        return null;
    }


    @JavascriptInterface
    public static void exitApplication() {
        Utils.log(TAG, "exitApplication");
        EventBus.getDefault().post(new GameLifeEvent(8));
    }

    @JavascriptInterface
    public static void getIMEI() {
        Utils.log(TAG, "getIMEI");
        EventBus.getDefault().post(new DeviceInfoEvent());
    }

    @JavascriptInterface
    public void getToken() {
        Utils.log(TAG, "getToken");
        EventBus.getDefault().post(new LoginEvent("getToken"));
    }

    @JavascriptInterface
    public void login() {
        Utils.log(TAG, "login");
        EventBus.getDefault().post(new LoginEvent("login"));
    }

    @JavascriptInterface
    public void pay(String params) {
        JSONObject param = null;
        try {
            param = DensityUtils.toJsonObject(params);
            EventBus.getDefault().post(new PayEvent(param.getString("cpNumber"), param.getString("subject"), param.getString("desc"), param.getInteger("payPrice").intValue() * 100));
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
    }


    public void reset() {
        if (mMethodMap != null) {
            mMethodMap.clear();
            mMethodMap = null;
        }
    }


}
