/*
 * Answers device queries from the game on the Android side. greenrobot EventBus hands each request
 * event to one of the @Subscribe methods, which reads system info, brightness, motion sensors,
 * battery, clipboard, location or the IMEI and returns the result to JavaScript. Most replies go
 * through GameJsBridge.invokeJsCallback with a status: 1 on the success path, 2 on the failure
 * path, and 3 sent last either way. Clipboard and IMEI replies are evaluated as script strings
 * instead. The Sync handlers run on the posting thread, so JsBridge.sBatteryInfo or
 * JsBridge.sSystemInfo is filled before the post returns.
 */
package com.meizu.play.quickgame.helper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.meizu.play.quickgame.JsBridge;
import com.meizu.play.quickgame.GameJsBridge;
import com.meizu.play.quickgame.activity.AppActivity;
import com.meizu.play.quickgame.imageload.AccelerometerEvent;
import com.meizu.play.quickgame.imageload.BatteryInfoEvent;
import com.meizu.play.quickgame.imageload.BatteryInfoSyncEvent;
import com.meizu.play.quickgame.imageload.ClipBoardEvent;
import com.meizu.play.quickgame.imageload.DeviceInfoEvent;
import com.meizu.play.quickgame.imageload.ImageloadEventHolder;
import com.meizu.play.quickgame.imageload.ScreenBrightnessEvent;
import com.meizu.play.quickgame.imageload.SystemInfoEvent;
import com.meizu.play.quickgame.imageload.SystemInfoSyncEvent;
import com.meizu.play.quickgame.presenter.GameAppPresenter;
import com.meizu.play.quickgame.utils.DeviceDateUtils;
import com.meizu.play.quickgame.utils.Utils;
import com.meizu.flyme.quickcardsdk.utils.DensityUtils;

import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备相关
 */
public class DeviceHelper extends BaseHelper {
    /**
     * The sensor most recently looked up for a start request; it is replaced on every start event.
     */
    private Sensor sensor;
    private SensorManager sensorManager;
    /**
     * Created on the first start request and then reused, so accelerometer and compass data arrive
     * through this one listener.
     */
    private SensorEventListener sensorListener;
    /**
     * Must be an AppActivity, since every reply casts it. The GL-thread paths also cast it to
     * Cocos2dxActivity.
     */
    final Activity activity ;
    /**
     * Stays 0 unless the pre-API-28 cutout branch finds the "fringe_height" dimen.
     */
    int fringeHeight = 0;

    public DeviceHelper(Activity activity) {
        super();
        int deviceVersion = Build.VERSION.SDK_INT;
        this.activity = activity;
        Utils.log("DeviceHelper","initSafeArea");
        // Safe-area handling is only set up on devices that report a display cutout; otherwise the
        // SDK level is just logged.
        boolean hasNotched = DeviceDateUtils.hasDisplayCutout(activity);
        if (hasNotched) {
            try {
                int deviceSDK = Build.VERSION.SDK_INT;
                if (deviceSDK >= 28) {
                    // On API 28 and later, cutout insets are left to a SafeInsetListener that
                    // receives this helper.
                    activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new SafeInsetListener(this));
                } else {
                    // getIdentifier returns 0 when the platform has no such dimen, so the guard
                    // keeps fringeHeight at 0 in that case.
                    int resourceId = activity.getResources().getIdentifier("fringe_height", "dimen", "android");
                    if (resourceId > 0) {
                        fringeHeight = activity.getResources().getDimensionPixelSize(resourceId);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Utils.log("DeviceHelper","initSafeArea fail "+" Build.VERSION.SDK_INT =" + deviceVersion);
        }
    }

    /**
     * Builds one JSON snapshot of the device and window and caches it in JsBridge.sSystemInfo. It
     * then sends it under "getSystemInfo" with status 1, or the exception text with status 2,
     * followed by status 3 in both cases.
     */
    private void doGetSystemInfo(String event) {
        Utils.log("DeviceHelper","doGetSystemInfo = " + event);
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("brand",Build.BRAND);
            jsonObject.put("model",Build.MODEL);
            jsonObject.put("product",Build.PRODUCT);
            jsonObject.put("system",Build.VERSION.RELEASE);
            jsonObject.put("platformVersionName",DensityUtils.getPlatformVersionName(activity.getApplicationContext()));
            jsonObject.put("platformVersionCode",GameAppPresenter.getPlatformVersion());
            jsonObject.put("language",Locale.getDefault().getLanguage());
            jsonObject.put("screenHeight", DeviceDateUtils.getScreenHeight(activity));
            jsonObject.put("screenWidth", DeviceDateUtils.getScreenWidth(activity));
            jsonObject.put("windowHeight", DeviceDateUtils.getWindowHeight(activity)); //window 高度

            // The drawing rect of the content view gives the drawable area, not the full screen
            // size.
            Rect rect = new Rect();
            activity.getWindow().findViewById(android.R.id.content).getDrawingRect(rect);
            int windowWidth = rect.width();
            try {
                // 当前屏幕方向与游戏配置方向不一致时，宽高互换
                if (activity instanceof AppActivity && activity.getResources().getConfiguration().orientation
                        != ((AppActivity) activity).getGameConfigOrientation()) {
                    // Only the width is swapped; windowHeight above comes from DeviceDateUtils and
                    // is not changed here.
                    windowWidth = rect.height();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonObject.put("windowWidth", windowWidth);//window 宽度
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // Resolved from the platform "status_bar_height" dimen, falling back to 0 when the
            // dimen does not exist.
            int statusBarHeight = resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
             jsonObject.put("statusBarHeight", statusBarHeight);

            // Integer division by the 160 dpi baseline truncates. For example, 480 dpi gives 3,
            // while 420 dpi gives 2, not 2.625.
            int pixelRatio = (int)(activity.getApplicationContext().getResources().getDisplayMetrics().densityDpi / 160);
            jsonObject.put("pixelRatio",pixelRatio);

            // Cached before the callback so that the synchronous path can read the string right
            // after posting.
            JsBridge.sSystemInfo = jsonObject.toString();

            GameJsBridge.invokeJsCallback((AppActivity) activity, "getSystemInfo", jsonObject.toString(), 1);
        } catch (Exception e) {
            e.printStackTrace();
            GameJsBridge.invokeJsCallback((AppActivity) activity, "getSystemInfo", e.toString(), 2);
        }


        GameJsBridge.invokeJsCallback((AppActivity) activity, "getSystemInfo", "", 3);
    }

    /**
     * The IMEI is read here on the main thread. The reply is then run on the UI thread for a
     * WebView game, or on the Cocos GL thread otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetDeviceInfo(DeviceInfoEvent imageloadEventHolder) {
        String imei = DeviceDateUtils.getImei(activity);
        if (((AppActivity) activity).isUserWebView()) {
            this.activity.runOnUiThread(new WebViewImeiRunnable(this, imei));
        } else {
            ((Cocos2dxActivity) activity).runOnGLThread(new GlImeiRunnable(this, imei));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenEvent(ScreenBrightnessEvent imageloadEventHolder) {
        Utils.log("DeviceHelper","onScreenEvent screenEvent =" + imageloadEventHolder);
        String eventName = imageloadEventHolder.getAction();
        // Any other action name matches no case, so no callback is sent.
        switch (eventName) {
            case "getScreenBrightness":
                ContentResolver contentResolver = activity.getContentResolver();
                // Stays -1 if the settings read throws, which makes value negative and selects the
                // failure reply.
                int brightness = -1;
                try {
                    brightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Scales the 0–255 system setting to 0–1. For example, a setting of 128 gives
                // about 0.502.
                float value =  ((float)brightness) / 255;
                if (value < 0 ) {
                    GameJsBridge.invokeJsCallback((AppActivity) activity, "getScreenBrightness", "getScreenBrightness fail", 2);
                } else {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("value", (double)value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    GameJsBridge.invokeJsCallback((AppActivity) activity, "getScreenBrightness", jsonObject.toString(), 1);
                }
                GameJsBridge.invokeJsCallback((AppActivity) activity, "getScreenBrightness", "", 3);
                break;

            case "setScreenBrightness":
                try {
                    float event = imageloadEventHolder.getBrightness();
                    Window window = activity.getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    // Sets the brightness of this window only; the system setting is left
                    // unchanged.
                    lp.screenBrightness = event;
                    window.setAttributes(lp);
                } catch (Exception e) {
                    // On failure, status 2 and then 3 are sent, and the early return keeps the
                    // success reply from going out.
                    GameJsBridge.invokeJsCallback((AppActivity) activity, "setScreenBrightness", "", 2);
                    GameJsBridge.invokeJsCallback((AppActivity) activity, "setScreenBrightness", "", 3);
                    return;
                }
                GameJsBridge.invokeJsCallback((AppActivity) activity, "setScreenBrightness", "", 1);

                GameJsBridge.invokeJsCallback((AppActivity) activity, "setScreenBrightness", "", 3);
                break;
            case "setKeepScreenOn":
                try {
                    boolean keepScreenOn = imageloadEventHolder.isKeepScreenOn();
                    if (keepScreenOn) {
                        // FLAG_KEEP_SCREEN_ON stops the screen from timing out only while this
                        // window is visible.
                        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    } else {
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                } catch (Exception e) {
                    GameJsBridge.invokeJsCallback((AppActivity) activity, "setKeepScreenOn", "", 2);
                    GameJsBridge.invokeJsCallback((AppActivity) activity, "setKeepScreenOn", "", 3);
                    return;
                }
                GameJsBridge.invokeJsCallback((AppActivity) activity, "setKeepScreenOn", "", 1);

                GameJsBridge.invokeJsCallback((AppActivity) activity, "setKeepScreenOn", "", 3);
                break;
        }
    }

    /**
     * A start request registers the shared listener for the requested sensor type. A stop request
     * unregisters it, and the outcome is reported through the start or stop callbacks for types 1
     * and 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAccelerometer(AccelerometerEvent accelerometerEvent) {
        Utils.log("DeviceHelper","onEventAccelerometer accelerometerEvent =" + accelerometerEvent);

        // Looked up again on every event, so a stop uses the same system service that the start
        // used.
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);

        if (!accelerometerEvent.isStart()) {
            // Stopping before any start has created the listener is reported as a failure, with
            // status 2 only.
            if (sensorManager == null || sensorListener == null) {
                Utils.log("DeviceHelper","stop error mSensorManager is null");
                notifySensorStopped(2, accelerometerEvent.getSensorType());
                return;
            }
            // unregisterListener with only the listener detaches it from every sensor it was
            // registered for, so a stop for one type also ends data for the other.
            sensorManager.unregisterListener(sensorListener);
            Utils.log("DeviceHelper","mSensorManager unregisterListener mSensorEventListener =" + sensorListener);
            notifySensorStopped(1, accelerometerEvent.getSensorType());
            notifySensorStopped(3, accelerometerEvent.getSensorType());
            return;
        }
        sensor = sensorManager.getDefaultSensor(accelerometerEvent.getSensorType());

        if (sensorListener == null) sensorListener = new SensorEventListener() {
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }

            public void onSensorChanged(SensorEvent event) {
                if (event.sensor == null) {
                    return;
                }
                // Type 1 is Sensor.TYPE_ACCELEROMETER, which has three axis values. Type 3 is
                // Sensor.TYPE_ORIENTATION, whose values[0] is the azimuth sent as "direction". Any
                // other type is ignored.
                if (event.sensor.getType() == 1) {
                    float x = event.values[0];
                    float y = event.values[1];
                    float z = event.values[2];
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("x", x);
                        jsonObject.put("y", y);
                        jsonObject.put("z", z);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    GameJsBridge.invokeJsCallback((AppActivity) activity,"onAccelerometer", jsonObject.toString(), 1);
                } else if (event.sensor.getType() != 3) {
                } else {
                    float value = event.values[0];
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("direction", (double)value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    GameJsBridge.invokeJsCallback((AppActivity) activity, "onCompassChange", jsonObject.toString(), 1);
                }
            }
        };

        if (sensorManager == null) {
            Utils.log("DeviceHelper","device not support SensorManager");
            this.notifySensorStarted(2, accelerometerEvent.getSensorType());
        }
        // A rate of 1 is SensorManager.SENSOR_DELAY_GAME.
        sensorManager.registerListener(sensorListener, sensor, 1);
        notifySensorStarted(1, accelerometerEvent.getSensorType());
        notifySensorStarted(3, accelerometerEvent.getSensorType());
    }

    /**
     * Maps the sensor type to its JS callback name. Types other than 1 and 3 are only logged.
     */
    private void notifySensorStarted(int status, int type) {
        Utils.log("DeviceHelper","startSensorSuccess status =" + status + "type =" + type);
        if (type == 1) {
            GameJsBridge.invokeJsCallback((AppActivity) this.activity, "startAccelerometer", "", status);
        } else if (type == 3) {
            GameJsBridge.invokeJsCallback((AppActivity) this.activity, "startCompass", "", status);
        }
    }

    private void notifySensorStopped(int status, int type) {
        Utils.log("DeviceHelper","stopSensorSuccess status =" + status + "type =" + type);
        if (type == 1) {
            GameJsBridge.invokeJsCallback((AppActivity) this.activity, "stopAccelerometer", "", status);
        } else if (type == 3) {
            GameJsBridge.invokeJsCallback((AppActivity) this.activity, "stopCompass", "", status);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBatteryInfo(BatteryInfoEvent batteryInfoEvent) {
        // Passing a null receiver returns the sticky ACTION_BATTERY_CHANGED intent without
        // registering anything.
        Intent batteryStatus = activity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // A plugged value of 0 means running on battery. Any other value is reported as charging.
        boolean isCharging = (batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) != 0);
        // The level is the raw EXTRA_LEVEL value; it is not divided by EXTRA_SCALE.
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);

        Utils.log("DeviceHelper","onEventBatteryInfo isCharging =" + isCharging + " level =" + level );
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isCharging",isCharging);
            jsonObject.put("level",level);

            GameJsBridge.invokeJsCallback((AppActivity)activity, "getBatteryInfo",jsonObject.toString(),1);
        } catch (Exception e) {
            e.printStackTrace();
            GameJsBridge.invokeJsCallback((AppActivity)activity, "getBatteryInfo",e.toString(),2);
        }

        GameJsBridge.invokeJsCallback((AppActivity)activity, "getBatteryInfo","",3);
    }

    /**
     * The POSTING mode runs this on the caller's thread. This way JsBridge.sBatteryInfo is updated
     * before post returns, and no callback is sent.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventBatteryInfoSync(BatteryInfoSyncEvent batteryInfoEvent) {
        Intent batteryStatus = activity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        boolean isCharging = (batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) != 0);
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);

        Utils.log("DeviceHelper","onEventBatteryInfo isCharging =" + isCharging + " level =" + level );
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isCharging",isCharging);
            jsonObject.put("level",level);
            JsBridge.sBatteryInfo = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClipBoardEvent(ClipBoardEvent clipBoardEvent) {
        Utils.log("DeviceHelper","onEventClipBoardEvent clipBoardEvent = " + clipBoardEvent.getType());

        final ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Type 1 writes the clipboard and type 2 reads it. Other types do nothing. Both write and
        // read run on the GL thread and reply through evalString with _success or _fail, then
        // _complete.
        switch (clipBoardEvent.getType()) {
            case 1:
                Utils.log("DeviceHelper","setClipBoard data = " + clipBoardEvent.getData());
                ((Cocos2dxActivity) activity).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        String data = clipBoardEvent.getData();
                        // A null label is passed, so only the text is stored.
                        ClipData clipData = ClipData.newPlainText(null, data);
                        String jsEvalString = "";

                        try {
                            clipboardManager.setPrimaryClip(clipData);
                        } catch (Exception e) {
                            jsEvalString = "Meizu.setClipboardData_fail(" +e.toString() + ")";
                            Cocos2dxJavascriptJavaBridge.evalString(jsEvalString);
                            Cocos2dxJavascriptJavaBridge.evalString("Meizu.setClipboardData_complete()");
                            return;
                        }
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("data",data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // An empty string is still written to the clipboard, but the reply is
                        // _fail.
                        if (TextUtils.isEmpty(data)) {
                            jsEvalString = "Meizu.setClipboardData_fail()";
                        } else {
                            jsEvalString = "Meizu.setClipboardData_success(" +jsonObject.toString() + ")";
                        }
                        Cocos2dxJavascriptJavaBridge.evalString(jsEvalString);
                        Cocos2dxJavascriptJavaBridge.evalString("Meizu.setClipboardData_complete()");
                    }
                });
                break;
            case 2:
                Utils.log("DeviceHelper","getClipBoard event = " + clipBoardEvent);
                ((Cocos2dxActivity) activity).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        ClipData clipData;
                        try {
                            clipData = clipboardManager.getPrimaryClip();
                            Utils.log("DeviceHelper","getClipBoard clipData = " + clipData);
                        } catch (Exception e) {
                            String jsEvalString = "Meizu.getClipboardData_fail(" +e.toString() + ")";
                            Cocos2dxJavascriptJavaBridge.evalString(jsEvalString);
                            Cocos2dxJavascriptJavaBridge.evalString("Meizu.getClipboardData_complete()");
                            return;
                        }

                        String msg = "";
                        // Only the first clip item is read; any further items are ignored.
                        if (clipData != null && clipData.getItemCount() > 0) {
                            // 非文本内容（如 URI）没有文字，按空内容处理
                            CharSequence text = clipData.getItemAt(0).getText();
                            msg = text != null ? text.toString() : "";
                            Utils.log("DeviceHelper","getClipBoard msg: msg = " + msg);
                        }

                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("data",msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String jsEvalString = "";
                        // An empty or missing clipboard text is reported as _fail, not as a
                        // success with empty data.
                        if (TextUtils.isEmpty(msg)) {
                            jsEvalString = "Meizu.getClipboardData_fail()";
                        } else {
                            jsEvalString = "Meizu.getClipboardData_success(" +jsonObject.toString() + ")";
                        }
                        Cocos2dxJavascriptJavaBridge.evalString(jsEvalString);
                        Cocos2dxJavascriptJavaBridge.evalString("Meizu.getClipboardData_complete()");
                    }
                });
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetSystemInfo(SystemInfoEvent event) {
        ((Cocos2dxActivity) activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // doGetSystemInfo runs on the GL thread here, while the Sync handler below runs it
                // on the posting thread.
                doGetSystemInfo(event.getEventName());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventGetSystemInfoSync(SystemInfoSyncEvent event) {
        doGetSystemInfo(event.getEventName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLocation(ImageloadEventHolder event) {

        // The location is refreshed first so that the getters below return current values.
        LocationHelper.refreshLocation(activity);
        Double mLng = LocationHelper.getLongitude();
        Double mlat = LocationHelper.getLatitude();
        Utils.log("DeviceHelper","onEventLocation mLng =" + mLng + "mlat =" + mlat);
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("longitude",mLng);
            jsonObject.put("latitude",mlat);

            // Without a known location both are null, which is reported as a failure; west and
            // south give negative coordinates.
            if (mLng != null && mlat != null) {
                GameJsBridge.invokeJsCallback((AppActivity) activity, "getLocation", jsonObject.toString(), 1);
            } else {
                GameJsBridge.invokeJsCallback((AppActivity) activity, "getLocation", "getLocation Error", 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            GameJsBridge.invokeJsCallback((AppActivity) activity, "getLocation", e.toString(), 2);
        }
        GameJsBridge.invokeJsCallback((AppActivity) activity, "getLocation", "", 3);
    }

    @NonNull
    final String buildImeiResult(String imei) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("imei", imei);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsEvalString = "";
        if (TextUtils.isEmpty(imei)) {
            jsEvalString = "Meizu.getIMEI_fail()";
        } else {
            jsEvalString = "Meizu.getIMEI_success(" +jsonObject.toString() + ")";
        }
        return jsEvalString;
    }
}
