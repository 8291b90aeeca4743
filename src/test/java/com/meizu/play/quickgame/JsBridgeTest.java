package com.meizu.play.quickgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import com.meizu.minigame.sdk.activity.GameActivity;
import com.meizu.minigame.sdk.runtime.service.ServiceRegistry;
import com.meizu.minigame.sdk.saas.SaasProviderImpl;
import com.meizu.play.quickgame.activity.AppActivity;
import com.meizu.play.quickgame.hybrid.JsAndroidBridge;
import com.sm.weather.AppRun;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import standin.PlayApi;
import standin.StandInServer;

/** A game's calls into JsBridge, each answered by its helper as Meizu.<name>_success/_fail/_complete(...). */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    public static final String GAME = "com.test.game";
    static final String SAAS = "{\"gdtAppKey\":\"1110\",\"ttAppKey\":\"tt1\",\"baiduAppKey\":\"bd1\","
            + "\"onewayAppKey\":\"ow1\",\"onewayToken\":\"tok\",\"appName\":\"Weather\",\"abi\":64}";

    private static ActivityController<? extends AppActivity> screen;
    private StandInServer server;
    private PlayApi api;
    private AppActivity game;

    @Before
    public void startGame() throws Exception {
        server = AppRun.server();
        api = PlayApi.install(server).setSignKey("YOUR_PARAM_SIGN_KEY").setEngine(null, 1, new byte[] {1, 2, 3});
        game = start(api);
    }

    /** Closes the game screen, so its helpers leave the event bus. */
    @After
    public void stop() {
        if (screen != null) {
            screen.pause().stop().destroy();
            screen = null;
        }
    }

    /** The game screen as the launcher opens it, with the device state a phone has (battery, brightness). */
    public static AppActivity start(PlayApi api) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.gameServices();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("plugged", 0));
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 51);
        // Robolectric runs one process: the service the game process's runtime registers is registered here.
        ServiceRegistry.getInstance().registerService("Saas", new SaasProviderImpl());
        Intent intent = new Intent(app, GameActivity.GameActivity0.class)
                .putExtra("EXTRA_APP", GAME).putExtra("EXTRA_SAAS_SDK_CONFIG", SAAS);
        screen = Robolectric.buildActivity(GameActivity.GameActivity0.class, intent).setup();
        AppActivity game = screen.get();
        idle(1500);
        Cocos2dxJavascriptJavaBridge.clearEvaluatedScripts();
        return game;
    }

    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Waits (bounded) for the engine to get an answer that starts with prefix; returns it. */
    public static String answer(String prefix) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            for (String script : Cocos2dxJavascriptJavaBridge.getEvaluatedScripts()) {
                if (script.startsWith(prefix)) {
                    return script;
                }
            }
            idle(20);
        }
        fail("no answer " + prefix + " in " + Cocos2dxJavascriptJavaBridge.getEvaluatedScripts());
        return null;
    }

    @Test
    public void filesAnswerInTheGameFolderAndTheSyncTwinsAct() throws Exception {
        String dir = Cocos2dxHelper.getWritablePath() + "d/";
        JsBridge.mkdir(dir);
        answer("Meizu.mkdir_success()");
        JsBridge.writeFile("abc", dir + "a.txt");
        answer("Meizu.writeFile_success()");
        JsBridge.readFile(dir + "a.txt", "utf8");
        assertEquals("Meizu.readFile_success({\"data\":\"abc\"})", answer("Meizu.readFile_success"));
        JsBridge.getFileInfo(dir + "a.txt");
        assertEquals("Meizu.getFileInfo_success({\"size\":3})", answer("Meizu.getFileInfo_success"));
        JsBridge.copyFile(dir + "a.txt", dir + "b.txt");
        answer("Meizu.copyFile_success()");
        JsBridge.rename(dir + "b.txt", dir + "c.txt");
        answer("Meizu.rename_success()");
        JsBridge.readdir(dir);
        String listing = answer("Meizu.readdir_success");
        assertTrue(listing, listing.contains("c.txt") && !listing.contains("b.txt"));
        JsBridge.unlink(dir + "c.txt");
        answer("Meizu.unlink_success()");
        JsBridge.getFileInfo(dir + "missing");
        assertEquals("Meizu.getFileInfo_fail(\"file not exist\")", answer("Meizu.getFileInfo_fail"));

        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(dir + "z.zip"))) {
            zip.putNextEntry(new java.util.zip.ZipEntry("in/z.txt"));
            zip.write("zz".getBytes());
        }
        JsBridge.unzip(dir + "z.zip", dir + "out/");
        answer("Meizu.unzip_success()");
        assertTrue(new File(dir + "out/in/z.txt").isFile());
        // uploadFile posts the file to the URL the game gives.
        server.setHandler("/upload", request -> StandInServer.Response.json(200, "{}"));
        JsBridge.uploadFile(server.baseUrl() + "/upload", dir + "a.txt", "file", "{\"user\":\"u1\"}", "{}");
        answer("Meizu.uploadFileEvent_success(");
        StandInServer.Request upload = server.requests().get(server.requests().size() - 1);
        assertEquals("POST /upload", upload.method + " " + upload.path);
        assertTrue(new String(upload.body).contains("abc"));

        // The sync twins do the same work and return at once.
        assertTrue(JsBridge.copyFileSync(dir + "a.txt", dir + "s.txt"));
        assertTrue(JsBridge.renameSync(dir + "s.txt", dir + "t.txt"));
        assertTrue(new File(dir + "t.txt").isFile());
        assertTrue(JsBridge.unlinkSync(dir + "t.txt"));
        assertTrue(JsBridge.mkdirSync(dir + "e/f", true));
        assertTrue(JsBridge.rmdirSync(dir + "e", true));
        assertFalse(new File(dir + "e").exists());
    }

    @Test
    public void theLoadedGameReadsItsOwnFilesByPathsInsideIt() throws Exception {
        // the game screen gives the game's folder as its path, without a closing separator
        File dir = new File(game.getDir("resource", android.content.Context.MODE_PRIVATE), GAME);
        new File(dir, "res").mkdirs();
        java.nio.file.Files.write(new File(dir, "res/levels.json").toPath(), "[1]".getBytes());
        game.setGameParam("{\"packageName\":\"" + GAME + "\",\"path\":\"" + dir.getAbsolutePath() + "\"}");
        for (int i = 0; i < 100 && game.getGLSurfaceView() == null; i++) {
            idle(30);
        }
        JsBridge.readFile("res/levels.json", "utf8");
        assertEquals("Meizu.readFile_success({\"data\":\"[1]\"})", answer("Meizu.readFile_"));
    }

    @Test
    public void deviceAnswersAndTheirSyncTwins() throws Exception {
        JsBridge.getBatteryInfo();
        assertEquals("Meizu.getBatteryInfo_success({\"isCharging\":false,\"level\":80})",
                answer("Meizu.getBatteryInfo_success"));
        assertEquals("{\"isCharging\":false,\"level\":80}", JsBridge.getBatteryInfoSync());
        JsBridge.getSystemInfo();
        String info = answer("Meizu.getSystemInfo_success(");
        assertEquals(info, "Meizu.getSystemInfo_success(" + JsBridge.getSystemInfoSync() + ")");
        JsBridge.setClipboardData("hello");
        answer("Meizu.setClipboardData_success");
        JsBridge.getClipboardData();
        assertEquals("Meizu.getClipboardData_success({\"data\":\"hello\"})", answer("Meizu.getClipboardData_success"));
        assertEquals("hello", ((ClipboardManager) game.getSystemService(ClipboardManager.class))
                .getPrimaryClip().getItemAt(0).getText().toString());
        JsBridge.getScreenBrightness();
        assertTrue(answer("Meizu.getScreenBrightness_success").startsWith("Meizu.getScreenBrightness_success({\"value\":0.2"));
        JsBridge.getNetworkType();
        assertTrue(answer("Meizu.getNetworkType_success").contains("networkType"));
        JsBridge.setNetWorkListener();
        game.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        assertTrue(answer("Meizu.onNetWorkChange(").contains("isConnected"));
        JsBridge.startAccelerometer();
        answer("Meizu.startAccelerometer_success");
        JsBridge.vibrateLong();
        answer("Meizu.vibrateLong_success()");
        // No location fix: the fail answer carries its text as a JS string, so the script stays valid.
        JsBridge.getLocation();
        assertEquals("Meizu.getLocation_fail(\"getLocation Error\")", answer("Meizu.getLocation_fail"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.Location fix = new android.location.Location("gps");
        fix.setLatitude(22.5);
        fix.setLongitude(113.75);
        shadowOf(game.getSystemService(android.location.LocationManager.class)).setLastKnownLocation("gps", fix);
        JsBridge.getLocation();
        assertEquals("Meizu.getLocation_success({\"longitude\":113.75,\"latitude\":22.5})", answer("Meizu.getLocation_success"));
        Cocos2dxJavascriptJavaBridge.clearEvaluatedScripts();
        fix.setLatitude(-33.5); // south and west are fixes too
        fix.setLongitude(-70.75);
        shadowOf(game.getSystemService(android.location.LocationManager.class)).setLastKnownLocation("gps", fix);
        JsBridge.getLocation();
        assertEquals("Meizu.getLocation_success({\"longitude\":-70.75,\"latitude\":-33.5})", answer("Meizu.getLocation_success"));
    }

    @Test
    public void uiShowsToastModalAndLoading() throws Exception {
        JsBridge.showToast(0, "hi");
        idle(200);
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        JsBridge.showModal(true, "Title", "Body", "No", "#000000", "Yes", "#000000");
        idle(200);
        AlertDialog modal = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(Cocos2dxJavascriptJavaBridge.getEvaluatedScripts().stream().anyMatch(s -> s.startsWith("Meizu.showModal_complete")));
        modal.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Meizu.showModal_success({\"confirm\":true,\"cancel\":false})", answer("Meizu.showModal_success"));
        answer("Meizu.showModal_complete");
        JsBridge.showDialog("Leave?", "Stay", "Go");
        idle(200);
        ShadowDialog.getLatestDialog().findViewById(com.meizu.minigame.sdk.DrawableIds.dialog_left_button).performClick();
        answer("Meizu.onDialogLeftCallBack()");
        JsBridge.showLoading("wait");
        answer("Meizu.showLoading_success()");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        JsBridge.hideLoading();
        idle(200);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theLoadedGameSetsItsSurfaceAndKeyboard() throws Exception {
        game.setGameParam("{\"packageName\":\"" + GAME + "\",\"path\":\"" + Cocos2dxHelper.getWritablePath() + "\"}");
        for (int i = 0; i < 100 && game.getGLSurfaceView() == null; i++) {
            idle(30);
        }
        JsBridge.setSurfaceWH(300, 200);
        idle(200);
        assertEquals(300, game.getGLSurfaceView().getLayoutParams().width);
        assertEquals(200, game.getGLSurfaceView().getLayoutParams().height);
        JsBridge.showKeyboard("abc", 10, false, false, "done", "");
        idle(200);
        assertTrue(AppRun.texts(game).contains("abc"));
        JsBridge.hideKeyboard();
        idle(200);
        assertFalse(AppRun.texts(game).contains("abc"));
    }

    @Test
    public void loginAnswersThroughTheHostAndSessionStorageKeepsItems() throws Exception {
        JsBridge.login();
        assertTrue(answer("Meizu.login_success(").contains("\"token\":\"\""));
        // The sign-in screen cancelled (request 1).
        shadowOf(game).callOnActivityResult(1, android.app.Activity.RESULT_CANCELED, null);
        assertEquals("Meizu.login_fail({\"code\":4,\"msg\":\"用户取消\"})", answer("Meizu.login_fail"));
        JsBridge.sessionStorageSetItem("k", "v");
        assertEquals("v", JsBridge.sessionStorageGetItem("k"));
        JsBridge.sessionStorageRemoveItem("k");
        assertEquals("", JsBridge.sessionStorageGetItem("k"));
    }

    @Test
    public void lifecycleStartHidesTheLoadingViewAndExceptionsReachTheGame() throws Exception {
        android.view.View loading = game.findViewById(com.meizu.minigame.sdk.DrawableIds.LOADING_VIEW);
        assertEquals(android.view.View.VISIBLE, loading.getVisibility());
        JsBridge.onGameStart();
        idle(300);
        assertTrue(loading.getVisibility() != android.view.View.VISIBLE);
        JsBridge.offShow();
        answer("Meizu.gamelife_offShow()");
        JsBridge.gameException("boom");
        assertEquals("Meizu.onError_success({\"message\":\"boom\",\"stack\":\"boom\"})", answer("Meizu.onError_success"));
        JsBridge.exitApplication();
        idle(200);
        assertTrue(game.isFinishing());
    }

    @Test
    public void jumpToTargetOpensOnlyWhatTheServerAllows() throws Exception {
        api.setJump(GAME, "com.other.game", true);
        JsBridge.jumpToTarget("com.other.game", 2);
        Intent jump = null;
        for (int i = 0; i < 100 && jump == null; i++) {
            idle(30);
            jump = shadowOf(game).getNextStartedActivity();
        }
        assertNotNull(jump);
        assertEquals("mzhap://mzgame/com.other.game", jump.getDataString());
        JsBridge.jumpToTarget("com.third.game", 2);
        answer("Meizu.jumpToTarget_fail");
    }

    @Test
    public void webModeAnswersAsJavascriptUrlsAndServesMzNative() throws Exception {
        game.setGameParam("{\"packageName\":\"" + GAME + "\",\"launchMode\":\"web\",\"url\":\"http://127.0.0.1/game/\"}");
        WebView web = null;
        for (int i = 0; i < 100 && web == null; i++) {
            idle(30);
            web = find(game.getWindow().getDecorView());
        }
        assertNotNull(web);
        // The page has loaded: the game API script goes in, and the game counts as started.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://127.0.0.1/game/");
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("mzNative"));
        // The WebView keeps only the last URL: an answer's _complete comes after its _success.
        JsBridge.getBatteryInfo();
        loaded(web, "javascript:Meizu.getBatteryInfo_complete()");
        JsAndroidBridge mzNative = (JsAndroidBridge) shadowOf(web).getJavascriptInterface("mzNative");
        mzNative.getIMEI();
        loaded(web, "javascript:Meizu.getIMEI_success({\"imei\":");
        assertTrue(Cocos2dxJavascriptJavaBridge.getEvaluatedScripts().isEmpty());
    }

    private static WebView find(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView web = find(((android.view.ViewGroup) view).getChildAt(i));
                if (web != null) {
                    return web;
                }
            }
        }
        return null;
    }

    private static String loaded(WebView web, String prefix) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            String url = shadowOf(web).getLastLoadedUrl();
            if (url != null && url.startsWith(prefix)) {
                return url;
            }
            idle(20);
        }
        fail("no url " + prefix + ", last " + shadowOf(web).getLastLoadedUrl());
        return null;
    }
}
