/*
 * Exposes static entry points that a game script layer calls into the native host. Most methods
 * pack their arguments into an event object, tag it with an action string and post it on the
 * default EventBus, so the work happens in whichever subscriber handles that type and nothing is
 * returned. The paired "Sync" file methods do the work inline through FileUtils2 and return its
 * outcome on the calling thread. getSystemInfoSync and getBatteryInfoSync post an event and then
 * return a shared static string. The remaining methods read or set static state in
 * GameAppPresenter, AppActivity and SessionHelper, or call Cocos2d-x classes directly.
 */
package com.meizu.play.quickgame;

import app.common.util.log.LogHelper;

import android.hardware.Sensor;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.meizu.play.quickgame.activity.AppActivity;
import com.meizu.play.quickgame.bean.BannerStyleInfo;
import com.meizu.play.quickgame.helper.SessionHelper;
import com.meizu.play.quickgame.imageload.AccelerometerEvent;
import com.meizu.play.quickgame.imageload.AdEvent;
import com.meizu.play.quickgame.imageload.AuthorizeEvent;
import com.meizu.play.quickgame.imageload.BannerAdEvent;
import com.meizu.play.quickgame.imageload.BatteryInfoEvent;
import com.meizu.play.quickgame.imageload.BatteryInfoSyncEvent;
import com.meizu.play.quickgame.imageload.ClipBoardEvent;
import com.meizu.play.quickgame.imageload.DeviceInfoEvent;
import com.meizu.play.quickgame.imageload.DialogEvent;
import com.meizu.play.quickgame.imageload.FileEvent;
import com.meizu.play.quickgame.imageload.GameLifeEvent;
import com.meizu.play.quickgame.imageload.GestureEvent;
import com.meizu.play.quickgame.imageload.GetNativeVersionEvent;
import com.meizu.play.quickgame.imageload.ImageloadEventHolder;
import com.meizu.play.quickgame.imageload.InsertAdEvent;
import com.meizu.play.quickgame.imageload.LoginEvent;
import com.meizu.play.quickgame.imageload.NativeAdEvent;
import com.meizu.play.quickgame.imageload.NetWorkEvent;
import com.meizu.play.quickgame.imageload.PayEvent;
import com.meizu.play.quickgame.imageload.ScreenBrightnessEvent;
import com.meizu.play.quickgame.imageload.SessionStorageEvent;
import com.meizu.play.quickgame.imageload.ShortCutEvent;
import com.meizu.play.quickgame.imageload.ShowDialogEvent;
import com.meizu.play.quickgame.imageload.SplashAdEvent;
import com.meizu.play.quickgame.imageload.SurfaceEvent;
import com.meizu.play.quickgame.imageload.SystemInfoEvent;
import com.meizu.play.quickgame.imageload.SystemInfoSyncEvent;
import com.meizu.play.quickgame.imageload.UploadFileEvent;
import com.meizu.play.quickgame.imageload.VibrateEvent;
import com.meizu.play.quickgame.imageload.VideoAdEvent;
import com.meizu.play.quickgame.presenter.GameAppPresenter;
import com.meizu.play.quickgame.utils.FileUtils2;
import com.meizu.play.quickgame.utils.Utils;

import java.io.File;

import org.cocos2dx.lib.CanvasRenderingContext2DImpl;
import org.cocos2dx.lib.Cocos2dxEditBox;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class JsBridge {

    /**
     * Log tag shared by every trace line in this class.
     */
    private static final String TAG = "JsBridge";

    /**
     * Returned as-is by getSystemInfoSync; it starts as an empty JSON object and nothing in this
     * class writes it, but it is public and static, so an assignment from outside this class is
     * the only way the sync getter returns anything other than "{}".
     */
    public static String sSystemInfo = "{}";
    /**
     * Same role for getBatteryInfoSync: until something assigns it, callers get "{}".
     */
    public static String sBatteryInfo = "{}";

    /**
     * Blocking copy: wraps both paths in File objects and returns FileUtils2.copyFile's boolean
     * directly, unlike copyFile below, which only posts a request and returns nothing.
     */
    public static boolean copyFileSync(String oldPath, String newPath) {
        Utils.log(TAG, "copyFileSync oldPath =" + oldPath + "newPath" + newPath);
        File oldFile = new File(oldPath);
        File newFile = new File(newPath);
        return FileUtils2.copyFile(oldFile, newFile);
    }

    /**
     * Asynchronous counterpart of copyFileSync: the source goes in path and the target in newPath,
     * and the "copyFile" action is the only thing separating this event from rename and saveFile,
     * which fill the same two fields.
     */
    public static void copyFile(String oldPath, String newPath) {
        Utils.log(TAG, "copyFile oldPath =" + oldPath + "newPath" + newPath);
        FileEvent fileEvent = new FileEvent();
        fileEvent.setAction("copyFile");
        fileEvent.setPath(oldPath);
        fileEvent.setNewPath(newPath);
        EventBus.getDefault().post(fileEvent);
    }

    /**
     * Same path/newPath layout as copyFile; only the action string marks this as a rename rather
     * than a copy.
     */
    public static void rename(String oldPath, String newPath) {
        Utils.log(TAG, "rename oldPath =" + oldPath + "newPath" + newPath);
        FileEvent fileEvent = new FileEvent();
        fileEvent.setAction("rename");
        fileEvent.setPath(oldPath);
        fileEvent.setNewPath(newPath);
        EventBus.getDefault().post(fileEvent);
    }

    /**
     * Returns FileUtils2.renameFile's result on the calling thread, passing the raw strings rather
     * than File objects.
     */
    public static boolean renameSync(String path, String newPath) {
        Utils.log(TAG, "renameSync path =" + path + "newPath" + newPath);
        return FileUtils2.renameFile(path, newPath);
    }

    /**
     * src goes into path and destPath into newPath, matching the layout of copyFile and rename.
     */
    public static void saveFile(String src, String destPath) {
        Utils.log(TAG, "saveFile src =" + src + " destPath =" + destPath);
        FileEvent fileEvent = new FileEvent();
        fileEvent.setAction("saveFile");
        fileEvent.setPath(src);
        fileEvent.setNewPath(destPath);
        EventBus.getDefault().post(fileEvent);
    }

    /**
     * On a successful FileUtils2.moveFile it returns a one-key JSON string, e.g. destPath "a.png"
     * gives {"savedFilePath":"a.png"}; a failed move returns "", so callers must treat the empty
     * string as failure rather than parse it.
     */
    public static String saveFileSync(String src, String destPath) {
        Utils.log(TAG, "saveFileSync src =" + src + " destPath =" + destPath);
        if (FileUtils2.moveFile(new File(src), new File(destPath))) {
            JSONObject savedFilePathJson = new JSONObject();
            try {
                savedFilePathJson.put("savedFilePath", destPath);
            } catch (JSONException e) {
                // A JSONException from put collapses into the same empty-string result as a failed
                // move.
                return "";
            }
            return savedFilePathJson.toString();
        }
        return "";
    }

    /**
     * Only the path is set; whatever the handler finds is not returned from here.
     */
    public static void getFileInfo(String filePath) {
        Utils.log(TAG, "getFileInfo path =" + filePath);
        FileEvent fileEvent = new FileEvent();
        fileEvent.setAction("getFileInfo");
        fileEvent.setPath(filePath);
        EventBus.getDefault().post(fileEvent);
    }

    /**
     * encoding is forwarded with no validation, so a null or empty value reaches the FileEvent as
     * given.
     */
    public static void readFile(String filePath, String encoding) {
        Utils.log(TAG, "readFile url =" + filePath);
        FileEvent fileEvent = new FileEvent();
        fileEvent.setAction("readFile");
        fileEvent.setEncoding(encoding);
        fileEvent.setPath(filePath);
        EventBus.getDefault().post(fileEvent);
    }

    /**
     * Only the directory path is set; no listing is returned from this method.
     */
    public static void readdir(String path) {
        Utils.log(TAG, "readdir path =" + path);
        FileEvent fileEvent = new FileEvent();
        fileEvent.setAction("readdir");
        fileEvent.setPath(path);
        EventBus.getDefault().post(fileEvent);
    }

    /**
     * Unlike mkdirSync and rmdir, this never calls setRecursive, so the posted FileEvent carries
     * no caller-chosen recursion setting.
     */
    public static void mkdir(String src) {
        Utils.log(TAG, "mkdir src =" + src);
        FileEvent fileEvent = new FileEvent();
        fileEvent.setAction("mkdir");
        fileEvent.setPath(src);
        EventBus.getDefault().post(fileEvent);
    }

    /**
     * Forwards recursive to FileUtils2.makeDirectory and returns its boolean; the log line omits
     * the flag.
     */
    public static boolean mkdirSync(String filePath, boolean recursive) {
        Utils.log(TAG, "mkdirSync path =" + filePath);
        return FileUtils2.makeDirectory(filePath, recursive);
    }

    /**
     * Asynchronous single-path delete; its outcome does not come back through this method.
     */
    public static void unlink(String src) {
        Utils.log(TAG, "unLink path =" + src);
        FileEvent fileEvent = new FileEvent();
        fileEvent.setAction("unlink");
        fileEvent.setPath(src);
        EventBus.getDefault().post(fileEvent);
    }

    /**
     * Returns FileUtils2.deleteFile's boolean directly on the calling thread.
     */
    public static boolean unlinkSync(String src) {
        Utils.log(TAG, "unLinkSync path =" + src);
        return FileUtils2.deleteFile(src);
    }

    /**
     * The recursive flag rides on the event, carrying the same choice that rmdirSync passes
     * straight to FileUtils2.deleteDirectory.
     */
    public static void rmdir(String src, boolean recursive) {
        Utils.log(TAG, "rmDir path =" + src + "recursive" + recursive);
        FileEvent fileEvent = new FileEvent();
        fileEvent.setAction("rmdir");
        fileEvent.setPath(src);
        fileEvent.setRecursive(recursive);
        EventBus.getDefault().post(fileEvent);
    }

    public static boolean rmdirSync(String filePath, boolean recursive) {
        Utils.log(TAG, "rmdirSync path =" + filePath + "recursive" + recursive);
        // Returns FileUtils2.deleteDirectory's boolean unchanged.
        return FileUtils2.deleteDirectory(filePath, recursive);
    }

    /**
     * Parameter order is data first and path second, the reverse of the other file methods; data
     * is stored as a String and no encoding is set on the event.
     */
    public static void writeFile(String data, String filePath) {
        Utils.log(TAG, "writeFile url =" + filePath);
        FileEvent fileEvent = new FileEvent();
        fileEvent.setAction("writeFile");
        fileEvent.setPath(filePath);
        fileEvent.setData(data);
        EventBus.getDefault().post(fileEvent);
    }

    /**
     * Fills zipPath and targetPath instead of the path/newPath pair the other file events use.
     */
    public static void unzip(String src, String dest) {
        Utils.log(TAG, "unZipFile src =" + src);
        FileEvent fileEvent = new FileEvent();
        fileEvent.setAction("unzip");
        fileEvent.setZipPath(src);
        fileEvent.setTargetPath(dest);
        EventBus.getDefault().post(fileEvent);
    }

    /**
     * All five arguments, formData and header included as plain strings, go to the UploadFileEvent
     * constructor; the action is "uploadFileEvent", not "uploadFile", which matters when matching
     * it elsewhere.
     */
    public static void uploadFile(String url, String filePath, String name, String formData, String header) {
        Utils.log(TAG, "uploadFile");
        UploadFileEvent uploadFileEvent = new UploadFileEvent(url, filePath, name, formData, header);
        uploadFileEvent.setAction("uploadFileEvent");
        EventBus.getDefault().post(uploadFileEvent);
    }

    /**
     * Posts a bare DeviceInfoEvent with no fields set; the event type alone identifies the
     * request.
     */
    public static void getIMEI() {
        Utils.log(TAG, "getIMEI");
        EventBus.getDefault().post(new DeviceInfoEvent());
    }

    /**
     * DialogEvent's constructor int selects the dialog kind: in this class 1 appears only for
     * toasts, 2 for modals, 3 for showLoading and 4 for hideLoading, each paired with a matching
     * action string.
     */
    public static void showToast(int duration, String title) {
        Utils.log(TAG, "showToast");
        DialogEvent dialogEvent = new DialogEvent(1);
        dialogEvent.setAction("showToast");
        dialogEvent.setDuration(duration);
        dialogEvent.setTitle(title);
        EventBus.getDefault().post(dialogEvent);
    }

    /**
     * Copies all seven arguments onto a kind-2 DialogEvent; the title goes through setModalTitle
     * rather than the setTitle used by toast and loading, so the two titles live in separate
     * fields.
     */
    public static void showModal(boolean showCancel, String title, String content, String cancelText,
            String cancelColor, String confirmText, String confirmColor) {
        Utils.log(TAG, "showModal");
        DialogEvent showModalEvent = new DialogEvent(2);
        showModalEvent.setAction("showModal");
        showModalEvent.setModalTitle(title);
        showModalEvent.setContent(content);
        showModalEvent.setShowCancel(showCancel);
        showModalEvent.setCancelText(cancelText);
        showModalEvent.setCancelColor(cancelColor);
        showModalEvent.setConfirmText(confirmText);
        showModalEvent.setConfirmColor(confirmColor);
        EventBus.getDefault().post(showModalEvent);
    }

    /**
     * Kind 3, carrying only a title.
     */
    public static void showLoading(String title) {
        Utils.log(TAG, "showLoading");
        DialogEvent dialogEvent = new DialogEvent(3);
        dialogEvent.setAction("showLoading");
        dialogEvent.setTitle(title);
        EventBus.getDefault().post(dialogEvent);
    }

    /**
     * Kind 4 carries no text, and nothing here checks whether a loading dialog is currently shown.
     */
    public static void hideLoading() {
        Utils.log(TAG, "hideLoading");
        DialogEvent dialogEvent = new DialogEvent(4);
        dialogEvent.setAction("hideLoading");
        EventBus.getDefault().post(dialogEvent);
    }

    /**
     * Both the constructor string and the action name the short pattern; vibrateLong differs only
     * in these two values.
     */
    public static void vibrateShort() {
        Utils.log(TAG, "vibrateShort");
        VibrateEvent vibrateEvent = new VibrateEvent("vibrate_short");
        vibrateEvent.setAction("vibrateShort");
        EventBus.getDefault().post(vibrateEvent);
    }

    public static void vibrateLong() {
        Utils.log(TAG, "vibrateLong");
        VibrateEvent vibrateEvent = new VibrateEvent("vibrate_long");
        vibrateEvent.setAction("vibrateLong");
        EventBus.getDefault().post(vibrateEvent);
    }

    /**
     * ClipBoardEvent's int is 2 for a read that carries no data and 1 for a write that carries the
     * text.
     */
    public static void getClipboardData() {
        Utils.log(TAG, "getClipboardData");
        EventBus.getDefault().post(new ClipBoardEvent(2));
    }

    public static void setClipboardData(String data) {
        Utils.log(TAG, "setClipboardData");
        EventBus.getDefault().post(new ClipBoardEvent(data, 1));
    }

    /**
     * The permission name is passed through unvalidated, so an unknown or null name still produces
     * an event.
     */
    public static void authorize(String name) {
        Utils.log(TAG, "authorize name = " + name);
        AuthorizeEvent authorizeEvent = new AuthorizeEvent(name);
        EventBus.getDefault().post(authorizeEvent);
    }

    /**
     * Returns Build.VERSION.SDK_INT, logging it through LogHelper's builder-append helper before
     * returning.
     */
    public static int getAndroidVersion() {
        StringBuilder builder = LogHelper.newBuilder("getAndroidVersion Build.VERSION.SDK_INT =");
        int androidSDKVersion = Build.VERSION.SDK_INT;
        LogHelper.appendAndLog(builder, androidSDKVersion, TAG);
        return androidSDKVersion;
    }

    /**
     * Returns a fixed literal rather than reading package or build metadata, so the reported value
     * changes only when this line does.
     */
    public static String getQuickGameVersionName() {
        Utils.log(TAG, "getQuickGameVersionName");
        return "3.0.5";
    }

    /**
     * LoginEvent is shared with getToken; the constructor string "login" or "getToken" is what
     * tells the two requests apart.
     */
    public static void login() {
        Utils.log(TAG, "login");
        EventBus.getDefault().post(new LoginEvent("login"));
    }

    /**
     * GameLifeEvent kind 2 carries only close-button visibility; showCloseBtn posts the same kind
     * with true.
     */
    public static void hideCloseBtn() {
        Utils.log(TAG, "hideCloseBtn");
        GameLifeEvent event = new GameLifeEvent(2);
        event.setCloseBtnVisible(false);
        EventBus.getDefault().post(event);
    }

    public static void showCloseBtn() {
        Utils.log(TAG, "showCloseBtn");
        GameLifeEvent event = new GameLifeEvent(2);
        event.setCloseBtnVisible(true);
        EventBus.getDefault().post(event);
    }

    /**
     * Kind 1 is shared by onGameExit and both onGameStart overloads; the gameStarted flag
     * separates exit (false) from start (true).
     */
    public static void onGameExit() {
        Utils.log(TAG, "onGameExit");
        GameLifeEvent event = new GameLifeEvent(1);
        event.setGameStarted(false);
        EventBus.getDefault().post(event);
    }

    public static void onGameStart() {
        Utils.log(TAG, "onGameStart");
        GameLifeEvent event = new GameLifeEvent(1);
        event.setGameStarted(true);
        EventBus.getDefault().post(event);
    }

    /**
     * Same as onGameStart() but uses the two-argument GameLifeEvent constructor so engineType
     * travels with the event.
     */
    public static void onGameStart(String engineType) {
        Utils.log(TAG, "onGameStart engineType =" + engineType);
        GameLifeEvent event = new GameLifeEvent(1, engineType);
        event.setGameStarted(true);
        EventBus.getDefault().post(event);
    }

    /**
     * onShow posts kind 5 and offShow kind 6, while onHide and offHide use 3 and 4; none of these
     * four events carries anything beyond the kind.
     */
    public static void onShow(){
        Utils.log(TAG, "onShow");
        GameLifeEvent event = new GameLifeEvent(5);
        EventBus.getDefault().post(event);
    }

    public static void offShow(){
        Utils.log(TAG, "offShow");
        GameLifeEvent event = new GameLifeEvent(6);
        EventBus.getDefault().post(event);
    }

    public static void onHide(){
        Utils.log(TAG, "onHide");
        GameLifeEvent event = new GameLifeEvent(3);
        EventBus.getDefault().post(event);
    }

    public static void offHide(){
        Utils.log(TAG, "offHide");
        GameLifeEvent event = new GameLifeEvent(4);
        EventBus.getDefault().post(event);
    }

    /**
     * Kind 8, with no extra fields set.
     */
    public static void exitApplication() {
        Utils.log(TAG, "exitApplication");
        GameLifeEvent event = new GameLifeEvent(8);
        EventBus.getDefault().post(event);
    }

    public static void getToken() {
        Utils.log(TAG, "getToken");
        EventBus.getDefault().post(new LoginEvent("getToken"));
    }

    /**
     * Runs synchronously on the calling thread, setting a static text Y offset in
     * CanvasRenderingContext2DImpl instead of posting an event; fixFontXY sets both axes the same
     * way.
     */
    public static void fixFontBaseLine(int value) {
        Utils.log(TAG, "fixFontBaseLine");
        CanvasRenderingContext2DImpl.setTextFixY(value);
    }

    public static void fixFontXY(int x, int y) {
        Utils.log(TAG, "fixFontXY");
        CanvasRenderingContext2DImpl.setTextFixXY(x, y);
    }

    /**
     * Uses the generic ImageloadEventHolder carrying only the "getLocation" action, since there
     * are no arguments to pass.
     */
    public static void getLocation() {
        Utils.log(TAG, "getLocation");
        ImageloadEventHolder eventHolder = new ImageloadEventHolder();
        eventHolder.setAction("getLocation");
        EventBus.getDefault().post(eventHolder);
    }

    /**
     * Straight pass-through to GameAppPresenter's static getter; no event is posted.
     */
    public static String getGamePackageName() {
        Utils.log(TAG, "getGamePackageName");
        return GameAppPresenter.getGamePackageName();
    }

    /**
     * Returns GameAppPresenter.getMinPlatFormVersion() unchanged under this method's name.
     */
    public static int getGamePlatformVersion() {
        Utils.log(TAG, "getPlatFormVersion");
        return GameAppPresenter.getMinPlatFormVersion();
    }

    /**
     * Returns Utils.isExceedCurrentVersion's int unchanged; it is an int, not a boolean, so
     * callers must follow that method's encoding.
     */
    public static int isExceedCurrentVersion(String version) {
        Utils.log(TAG, "isExceedCurrentVersion versionName =" + version);
        return Utils.isExceedCurrentVersion(version);
    }

    /**
     * Kind 7, using the two-argument constructor so the message travels with the event.
     */
    public static void gameException(String msg) {
        Utils.log(TAG, "gameException msg =" + msg);
        GameLifeEvent event = new GameLifeEvent(7, msg);
        EventBus.getDefault().post(event);
    }

    /**
     * Writes both engine fields into GameAppPresenter's static state, name first and then version;
     * neither value is checked for null or empty.
     */
    public static void setEngineGame(String name, String version) {
        Utils.log(TAG, "setEngineGame name =" + name + "version =" + version);
        GameAppPresenter.setGameEngine(name);
        GameAppPresenter.setGameEngineVersion(version);
    }

    /**
     * Posts a bare GetNativeVersionEvent; the event type alone is the request.
     */
    public static void getNativeVersion() {
        Utils.log(TAG, "getNativeVersion");
        EventBus.getDefault().post(new GetNativeVersionEvent());
    }

    /**
     * The brightness float is forwarded without clamping; getScreenBrightness posts the same event
     * type built with no value.
     */
    public static void setScreenBrightness(float brightness) {
        Utils.log(TAG, "setScreenBrightness");
        ScreenBrightnessEvent screenBrightnessEvent = new ScreenBrightnessEvent(brightness);
        screenBrightnessEvent.setAction("setScreenBrightness");
        EventBus.getDefault().post(screenBrightnessEvent);
    }

    public static void getScreenBrightness() {
        Utils.log(TAG, "getScreenBrightness");
        ScreenBrightnessEvent screenBrightnessEvent = new ScreenBrightnessEvent();
        screenBrightnessEvent.setAction("getScreenBrightness");
        EventBus.getDefault().post(screenBrightnessEvent);
    }

    /**
     * The three network methods share NetWorkEvent and differ only in the constructor string.
     */
    public static void getNetworkType() {
        Utils.log(TAG, "getNetworkType");
        EventBus.getDefault().post(new NetWorkEvent("getNetworkType"));
    }

    public static void setNetWorkListener() {
        Utils.log(TAG, "setNetWorkListener");
        EventBus.getDefault().post(new NetWorkEvent("setNetWorkListener"));
    }

    public static void onNetworkStatusChange() {
        Utils.log(TAG, "onNetworkStatusChange");
        EventBus.getDefault().post(new NetWorkEvent("onNetworkStatusChange"));
    }

    /**
     * Four sensor methods share AccelerometerEvent: the constructor flag is true to start and
     * false to stop, and the sensor type is TYPE_ACCELEROMETER for this pair or TYPE_ORIENTATION
     * for the compass pair.
     */
    public static void startAccelerometer() {
        Utils.log(TAG, "startAccelerometer");
        AccelerometerEvent event = new AccelerometerEvent(true);
        event.setSensorType(Sensor.TYPE_ACCELEROMETER);
        event.setAction("startAccelerometer");
        EventBus.getDefault().post(event);
    }

    public static void stopAccelerometer() {
        Utils.log(TAG, "stopAccelerometer");
        AccelerometerEvent event = new AccelerometerEvent(false);
        event.setSensorType(Sensor.TYPE_ACCELEROMETER);
        event.setAction("stopAccelerometer");
        EventBus.getDefault().post(event);
    }

    public static void startCompass() {
        Utils.log(TAG, "startCompass");
        AccelerometerEvent event = new AccelerometerEvent(true);
        event.setSensorType(Sensor.TYPE_ORIENTATION);
        event.setAction("startCompass");
        EventBus.getDefault().post(event);
    }

    public static void stopCompass() {
        Utils.log(TAG, "stopCompass");
        AccelerometerEvent event = new AccelerometerEvent(false);
        event.setSensorType(Sensor.TYPE_ORIENTATION);
        event.setAction("stopCompass");
        EventBus.getDefault().post(event);
    }

    /**
     * Asynchronous battery request; getBatteryInfoSync uses a separate event type.
     */
    public static void getBatteryInfo() {
        Utils.log(TAG, "getBatteryInfo");
        BatteryInfoEvent batteryInfoEvent = new BatteryInfoEvent();
        batteryInfoEvent.setAction("getBatteryInfo");
        EventBus.getDefault().post(batteryInfoEvent);
    }

    /**
     * Posts the sync event and then reads sBatteryInfo; if an EventBus subscriber in
     * posting-thread mode assigns that field during post, the caller gets the fresh value,
     * otherwise it gets whatever was stored before, "{}" on first use.
     */
    public static String getBatteryInfoSync() {
        Utils.log(TAG, "getBatteryInfoSync");
        BatteryInfoSyncEvent batteryInfoEvent = new BatteryInfoSyncEvent();
        batteryInfoEvent.setAction("getBatteryInfoSync");
        EventBus.getDefault().post(batteryInfoEvent);
        // The read must stay after post, or even a same-thread subscriber's update would be
        // missed.
        return sBatteryInfo;
    }

    /**
     * Reuses ScreenBrightnessEvent with only the keepScreenOn flag and its own action; no
     * brightness value is set.
     */
    public static void setKeepScreenOn(boolean keepScreenOn) {
        Utils.log(TAG, "setKeepScreenOn on =" + keepScreenOn);
        ScreenBrightnessEvent screenBrightnessEvent = new ScreenBrightnessEvent();
        screenBrightnessEvent.setKeepScreenOn(keepScreenOn);
        screenBrightnessEvent.setAction("setKeepScreenOn");
        EventBus.getDefault().post(screenBrightnessEvent);
    }

    /**
     * Asynchronous request; getSystemInfoSync posts a different event type.
     */
    public static void getSystemInfo() {
        Utils.log(TAG, "getSystemInfo");
        SystemInfoEvent event = new SystemInfoEvent();
        event.setAction("getSystemInfo");
        EventBus.getDefault().post(event);
    }

    /**
     * Same post-then-read pattern as getBatteryInfoSync, with the returned string logged just
     * before it is handed back.
     */
    public static String getSystemInfoSync() {
        Utils.log(TAG, "getSystemInfoSync");
        SystemInfoSyncEvent event = new SystemInfoSyncEvent();
        event.setAction("getSystemInfoSync");
        EventBus.getDefault().post(event);
        LogHelper.appendAndLog(new StringBuilder().append("getSystemInfoSync systemInfo ="), sSystemInfo, TAG);
        return sSystemInfo;
    }

    /**
     * Reads AppActivity's static launch option directly, without posting anything.
     */
    public static String getLaunchOptionsSync() {
        Utils.log(TAG, "getLaunchOptionsSync");
        return AppActivity.getLaunchOption();
    }

    /**
     * Both shortcut requests post a bare ShortCutEvent told apart only by its action.
     */
    public static void hasShortcutInstalled() {
        Utils.log(TAG, "hasShortcutInstalled");
        ShortCutEvent event = new ShortCutEvent();
        event.setAction("hasShortcutInstalled");
        EventBus.getDefault().post(event);
    }

    public static void installShortcut() {
        Utils.log(TAG, "installShortcut");
        ShortCutEvent event = new ShortCutEvent();
        event.setAction("installShortcut");
        EventBus.getDefault().post(event);
    }

    /**
     * Kind 10 with the package name and jumpType forwarded; jumpType is not range-checked here.
     */
    public static void jumpToTarget(String pkgName, int jumpType) {
        Utils.log(TAG, "jumpToTarget packageName =" + pkgName + " type =" + jumpType);
        GameLifeEvent event = new GameLifeEvent(10);
        event.setPackageName(pkgName);
        event.setJumpType(jumpType);
        event.setAction("jumpToTarget");
        EventBus.getDefault().post(event);
    }

    /**
     * All four values go into PayEvent in the order received; productPrice is a String and
     * productCount an int.
     */
    public static void pay(String orderInfo, String productName, String productPrice,
            int productCount) {
        Utils.log(TAG, "pay: cpNumber = " + orderInfo + " subject =" + productName + " body =" + productPrice + " payPrice = " + productCount);
        EventBus.getDefault().post(new PayEvent(orderInfo, productName, productPrice, productCount));
    }

    /**
     * Each ad format has its own event class keyed by adId (VideoAdEvent, BannerAdEvent,
     * SplashAdEvent, InsertAdEvent, NativeAdEvent), and the action string selects create, load,
     * show, hide, destroy or report.
     */
    public static void createRewardedVideoAd(String adId) {
        Utils.log(TAG, "createRewardedVideoAd: id =" + adId);
        VideoAdEvent videoAdEvent = new VideoAdEvent(adId);
        videoAdEvent.setAction("createRewardedVideoAd");
        EventBus.getDefault().post(videoAdEvent);
    }

    /**
     * Only createBannerAd and bannerAdvertiseShow attach a BannerStyleInfo built from left, top,
     * width and height; the other banner calls use the id-only constructor.
     */
    public static void createBannerAd(String adId, int left, int top, int width, int height) {
        Utils.log(TAG, "createBannerAd: id =" + adId);
        BannerStyleInfo bannerStyleInfo = new BannerStyleInfo(left, top, width, height);
        AdEvent bannerAdEvent = new BannerAdEvent(adId, bannerStyleInfo);
        bannerAdEvent.setAction("createBannerAd");
        EventBus.getDefault().post(bannerAdEvent);
    }

    public static void createSplashAd(String adId) {
        Utils.log(TAG, "createSplashAd: id =" + adId);
        AdEvent splashAdEvent = new SplashAdEvent(adId);
        splashAdEvent.setAction("createSplashAd");
        EventBus.getDefault().post(splashAdEvent);
    }

    public static void createInsertAd(String adId) {
        Utils.log(TAG, "createInsertAd: id =" + adId);
        AdEvent insertAdEvent = new InsertAdEvent(adId);
        insertAdEvent.setAction("createInsertAd");
        EventBus.getDefault().post(insertAdEvent);
    }

    /**
     * The action is "createNativeAdvertise", not "createNativeAd", so searches for its handler
     * must use that string.
     */
    public static void createNativeAd(String adId) {
        Utils.log(TAG, "createNativeAd: id =" + adId);
        AdEvent nativeAdEvent = new NativeAdEvent(adId);
        nativeAdEvent.setAction("createNativeAdvertise");
        EventBus.getDefault().post(nativeAdEvent);
    }

    public static void videoAdvertiseLoad(String adId) {
        Utils.log(TAG, "VideoAdvertiseLoad: id =" + adId);
        VideoAdEvent videoAdEvent = new VideoAdEvent(adId);
        videoAdEvent.setAction("videoAdvertiseLoad");
        EventBus.getDefault().post(videoAdEvent);
    }

    public static void videoAdvertiseDestroy(String adId) {
        Utils.log(TAG, "videoAdvertiseDestroy");
        VideoAdEvent videoAdEvent = new VideoAdEvent(adId);
        videoAdEvent.setAction("videoAdvertiseDestroy");
        EventBus.getDefault().post(videoAdEvent);
    }

    public static void videoAdvertiseShow(String adId) {
        Utils.log(TAG, "VideoAdvertiseShow");
        VideoAdEvent videoAdEvent = new VideoAdEvent(adId);
        videoAdEvent.setAction("videoAdvertiseShow");
        EventBus.getDefault().post(videoAdEvent);
    }
    /**
     * Id-only BannerAdEvent, so no BannerStyleInfo is carried with this action.
     */
    public static void bannerAdvertiseSetToBottom(String adId) {
        Utils.log(TAG, "bannerAdvertiseSetToBottom id =" + adId);
        AdEvent videoAdEvent = new BannerAdEvent(adId);
        videoAdEvent.setAction("bannerAdvertiseSetToBottom");
        EventBus.getDefault().post(videoAdEvent);
    }

    /**
     * Fresh layout values travel with every show call rather than being reused from
     * createBannerAd.
     */
    public static void bannerAdvertiseShow(String adId, int left, int top, int width, int height) {
        Utils.log(TAG, "bannerAdvertiseShow left =" + left + "top =" + top);
        BannerStyleInfo bannerStyleInfo = new BannerStyleInfo(left, top, width, height);
        AdEvent bannerAdEvent = new BannerAdEvent(adId, bannerStyleInfo);
        bannerAdEvent.setAction("bannerAdvertiseShow");
        EventBus.getDefault().post(bannerAdEvent);
    }

    public static void bannerAdvertiseLoad(String adId) {
        Utils.log(TAG, "bannerAdvertiseLoad: id =" + adId);
        AdEvent bannerAdEvent = new BannerAdEvent(adId);
        bannerAdEvent.setAction("bannerAdvertiseLoad");
        EventBus.getDefault().post(bannerAdEvent);
    }

    public static void bannerAdvertiseHide(String adId) {
        Utils.log(TAG, "bannerAdvertiseHide");
        AdEvent bannerAdEvent = new BannerAdEvent(adId);
        bannerAdEvent.setAction("bannerAdvertiseHide");
        EventBus.getDefault().post(bannerAdEvent);
    }

    public static void bannerAdvertiseDestroy(String adId) {
        Utils.log(TAG, "bannerAdvertiseDestroy");
        AdEvent bannerAdEvent = new BannerAdEvent(adId);
        bannerAdEvent.setAction("bannerAdvertiseDestroy");
        EventBus.getDefault().post(bannerAdEvent);
    }

    public static void splashAdvertiseLoad(String adId) {
        Utils.log(TAG, "splashAdvertiseLoad: id =" + adId);
        AdEvent splashAdEvent = new SplashAdEvent(adId);
        splashAdEvent.setAction("splashAdvertiseLoad");
        EventBus.getDefault().post(splashAdEvent);
    }

    public static void splashAdvertiseDestroy(String adId) {
        Utils.log(TAG, "splashAdvertiseDestroy");
        AdEvent splashAdEvent = new SplashAdEvent(adId);
        splashAdEvent.setAction("splashAdvertiseDestroy");
        EventBus.getDefault().post(splashAdEvent);
    }

    public static void splashAdvertiseShow(String adId) {
        Utils.log(TAG, "splashAdvertiseShow");
        AdEvent splashAdEvent = new SplashAdEvent(adId);
        splashAdEvent.setAction("splashAdvertiseShow");
        EventBus.getDefault().post(splashAdEvent);
    }

    public static void splashAdvertiseHide(String adId) {
        Utils.log(TAG, "splashAdvertiseHide");
        AdEvent splashAdEvent = new SplashAdEvent(adId);
        splashAdEvent.setAction("splashAdvertiseHide");
        EventBus.getDefault().post(splashAdEvent);
    }

    public static void nativeAdvertiseLoad(String adId) {
        Utils.log(TAG, "NativeAdvertiseLoad: id =" + adId);
        AdEvent nativeAdEvent = new NativeAdEvent(adId);
        nativeAdEvent.setAction("nativeAdvertiseLoad");
        EventBus.getDefault().post(nativeAdEvent);
    }

    public static void nativeAdvertiseDestroy(String adId) {
        Utils.log(TAG, "NativeAdvertiseDestroy");
        AdEvent nativeAdEvent = new NativeAdEvent(adId);
        nativeAdEvent.setAction("nativeAdvertiseDestroy");
        EventBus.getDefault().post(nativeAdEvent);
    }

    /**
     * The id is set both through the constructor and via setAdId; the report-show and report-click
     * methods differ only in their action.
     */
    public static void nativeAdvertiseReportShow(String adId) {
        Utils.log(TAG, "NativeAdvertiseReportShow: id =" + adId);
        NativeAdEvent nativeAdEvent = new NativeAdEvent(adId);
        nativeAdEvent.setAdId(adId);
        nativeAdEvent.setAction("nativeAdvertiseReportShow");
        EventBus.getDefault().post(nativeAdEvent);
    }

    public static void nativeAdvertiseReportClick(String adId) {
        Utils.log(TAG, "NativeAdvertiseReportClick: id =" + adId);
        NativeAdEvent nativeAdEvent = new NativeAdEvent(adId);
        nativeAdEvent.setAdId(adId);
        nativeAdEvent.setAction("nativeAdvertiseReportClick");
        EventBus.getDefault().post(nativeAdEvent);
    }

    public static void insertAdvertiseLoad(String adId) {
        Utils.log(TAG, "insertAdvertiseLoad: id =" + adId);
        AdEvent insertAdEvent = new InsertAdEvent(adId);
        insertAdEvent.setAction("insertAdvertiseLoad");
        EventBus.getDefault().post(insertAdEvent);
    }

    public static void insertAdvertiseShow(String adId) {
        Utils.log(TAG, "insertAdvertiseShow");
        AdEvent insertAdEvent = new InsertAdEvent(adId);
        insertAdEvent.setAction("insertAdvertiseShow");
        EventBus.getDefault().post(insertAdEvent);
    }

    public static void insertAdvertiseDestroy(String adId) {
        Utils.log(TAG, "insertAdvertiseDestroy");
        AdEvent insertAdEvent = new InsertAdEvent(adId);
        insertAdEvent.setAction("insertAdvertiseDestroy");
        EventBus.getDefault().post(insertAdEvent);
    }

    public static void insertAdvertiseHide(String adId) {
        Utils.log(TAG, "insertAdvertiseHide");
        AdEvent insertAdEvent = new InsertAdEvent(adId);
        insertAdEvent.setAction("insertAdvertiseHide");
        EventBus.getDefault().post(insertAdEvent);
    }

    /**
     * SurfaceEvent is built four ways here: no arguments for initSurfaceHW, (offsetY, offsetX,
     * scale) for setSurfaceScaleFull, int (canvasW, canvasH) for setSurfaceWH, and a four-argument
     * form for setSurfaceScaleForceFull.
     */
    public static void initSurfaceHW() {
        Utils.log(TAG, "initSurfaceHW");
        SurfaceEvent surfaceEvent = new SurfaceEvent();
        surfaceEvent.setAction("initSurfaceHW");
        EventBus.getDefault().post(surfaceEvent);
    }

    /**
     * offsetY comes before offsetX, both in this signature and in the constructor call.
     */
    public static void setSurfaceScaleFull(int offsetY, int offsetX, float scale) {
        Utils.log(TAG, "setSurfaceScaleFull scale =" + scale);
        SurfaceEvent surfaceEvent = new SurfaceEvent(offsetY, offsetX, scale);
        surfaceEvent.setAction("setSurfaceScaleFull");
        EventBus.getDefault().post(surfaceEvent);
    }

    /**
     * Integer width and height only; no offset or scale is set.
     */
    public static void setSurfaceWH(int canvasW, int canvasH) {
        Utils.log(TAG, "setSurfaceWH");
        SurfaceEvent surfaceEvent = new SurfaceEvent(canvasW, canvasH);
        surfaceEvent.setAction("setSurfaceWH");
        EventBus.getDefault().post(surfaceEvent);
    }

    /**
     * GestureEvent kind 1 carries the name; closeGestures posts kind 2 with no name.
     */
    public static void initGestures(String name) {
        Utils.log(TAG, "initGestures");
        EventBus.getDefault().post(new GestureEvent(name, 1));
    }

    public static void closeGestures() {
        Utils.log(TAG, "closeGestures");
        EventBus.getDefault().post(new GestureEvent(2));
    }

    /**
     * Two int paddings followed by two float canvas sizes, passed to the constructor in the same
     * order.
     */
    public static void setSurfaceScaleForceFull(int panddingLeft, int panddingTop,
            float canvasW, float canvasH) {
        Utils.log(TAG, "setSurfaceScaleForceFull scalew =" + canvasW + " scaleH" + canvasH);
        SurfaceEvent surfaceEvent = new SurfaceEvent(panddingLeft, panddingTop, canvasW, canvasH);
        surfaceEvent.setAction("setSurfaceScaleForceFull");
        EventBus.getDefault().post(surfaceEvent);
    }


    /**
     * dialogViews is a plain string handed to ShowDialogEvent without parsing.
     */
    public static void showDialog(String title, String content, String dialogViews) {
        Utils.log(TAG, "showDialog");
        ShowDialogEvent dialogEvent = new ShowDialogEvent(title, content, dialogViews);
        EventBus.getDefault().post(dialogEvent);
    }

    /**
     * Calls Cocos2dxEditBox.showNative directly on the calling thread with all six options
     * forwarded; unlike the dialog methods, no event is posted.
     */
    public static void showKeyboard(String defaultValue, int maxLength, boolean multiple, boolean confirmHold, String confirmType, String placeholder) {
        Utils.log(TAG, "showKeyboard");
        Cocos2dxEditBox.showNative(defaultValue, maxLength, multiple, confirmHold, confirmType, placeholder);
    }

    /**
     * Direct call with no arguments, on the calling thread like showKeyboard.
     */
    public static void hideKeyboard() {
        Utils.log(TAG, "hideKeyboard");
        Cocos2dxEditBox.hideNative();
    }

    /**
     * Clearing, removing and setting go through SessionStorageEvent, while sessionStorageGetItem
     * reads SessionHelper's map directly, so a read right after a write sees the change only once
     * that event has been handled.
     */
    public static void sessionStorageClear() {
        Utils.log(TAG, "sessionStorageClear");
        SessionStorageEvent sessionStorageEvent = new SessionStorageEvent("clear");
        EventBus.getDefault().post(sessionStorageEvent);
    }

    /**
     * Returns "" when the session map is null, when the key is absent and when the stored value is
     * empty, so callers cannot tell a missing key from a stored empty string.
     */
    public static String sessionStorageGetItem(String key) {
        Utils.log(TAG, "sessionStorageGetItem key =" + key);
        if (SessionHelper.getSessionMap() != null) {
            // Stored values must be Strings; the cast throws ClassCastException otherwise.
            String value = (String) SessionHelper.getSessionMap().get(key);
            if (TextUtils.isEmpty(value)) {
                Utils.log(TAG, "Error sessionStorageGetItem is empty");
                return "";
            }
            LogHelper.log("sessionStorageGetItem value =", value, TAG);
            return value;
        }
        return "";
    }

    /**
     * The removeItem event carries only the key.
     */
    public static void sessionStorageRemoveItem(String key) {
        Utils.log(TAG, "sessionStorageRemove key =" + key);
        SessionStorageEvent sessionStorageEvent = new SessionStorageEvent("removeItem");
        sessionStorageEvent.setKey(key);
        EventBus.getDefault().post(sessionStorageEvent);
    }

    /**
     * The setItem event carries both key and value; the log line records neither.
     */
    public static void sessionStorageSetItem(String key, String value) {
        Utils.log(TAG, "sessionStorageSetItem");
        SessionStorageEvent sessionStorageEvent = new SessionStorageEvent("setItem");
        sessionStorageEvent.setKey(key);
        sessionStorageEvent.setValue(value);
        EventBus.getDefault().post(sessionStorageEvent);
    }

}
