package com.meizu.minigame.sdk.activity;

import static com.meizu.minigame.sdk.launch.GameLaunchTest.find;
import static com.meizu.minigame.sdk.launch.GameLaunchTest.game;
import static com.meizu.minigame.sdk.launch.GameLaunchTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import com.meizu.flyme.quickcardsdk.ui.GameCenterTabActivity;
import com.meizu.flyme.quickcardsdk.utils.DensityUtils;
import com.meizu.minigame.sdk.DrawableIds;
import com.meizu.minigame.sdk.common.statistics.MzUsageStatsHelper;
import com.meizu.minigame.sdk.launch.GameLaunchTest;
import com.meizu.minigame.sdk.launch.LauncherManager;
import com.meizu.minigame.sdk.runtime.SaasRuntime;
import com.meizu.minigame.sdk.runtime.cache.AppCacheManager;
import com.meizu.minigame.sdk.saas.Listener.GameEngineDownloaderListener;
import com.meizu.minigame.sdk.saas.Listener.SaasGameLifeListener;
import com.meizu.minigame.sdk.runtime.service.ServiceRegistry;
import com.meizu.minigame.sdk.saas.SaasSdk;
import com.meizu.minigame.sdk.shortcut.ExitShortcutHelper;
import com.meizu.play.quickgame.JsBridge;
import com.meizu.statsapp.stats.StatsTracker;
import com.sm.weather.AppRun;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.MiniGameApi;
import standin.PlayApi;
import standin.StandInServer;

/** The game screen on the engine stand-in: engine check and download, web mode, menu, exit shortcut, lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private static final byte[] ENGINE = {7, 7, 7};
    private StandInServer server;
    private MiniGameApi games;
    private PlayApi play;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AppRun.server();
        games = MiniGameApi.install(server);
        play = PlayApi.install(server).setSignKey("YOUR_PARAM_SIGN_KEY").setEngine(null, 2, ENGINE);
        AppRun.gameServices();
        GameLaunchTest.freshSingletons();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Installs the game and opens it from its deep link in its slot's game screen. */
    private ActivityController<? extends GameActivity> open(String pkg, String fields) throws Exception {
        byte[] rpk = game(pkg, 1, fields);
        games.addGame(rpk);
        File file = new File(app.getCacheDir(), pkg + ".rpk");
        Files.write(file.toPath(), rpk);
        AppCacheManager.getInstance(app).install(pkg, file);
        assertTrue(LauncherManager.launch(app, new Intent(Intent.ACTION_VIEW, Uri.parse("uphap://upgame/" + pkg))));
        Intent launch = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(GameActivity.GameActivity0.class, launch).setup();
    }

    private int count(String path) {
        return (int) server.requests().stream().filter(request -> request.path.startsWith(path)).count();
    }

    @Test
    public void engineIsDownloadedWhenTheServerHasANewerOneOnlyAndTheGameStarts() throws Exception {
        GameActivity first = open("com.game.star", "\"orientation\":\"portrait\"").get();
        assertTrue(waitFor(first::isStartLoadGame));
        assertEquals(1, count(PlayApi.ENGINE_FILES));
        File engine = new File(DensityUtils.getDownloadDir(app));
        assertArrayEquals(ENGINE, Files.readAllBytes(engine.toPath()));
        assertEquals(engine.getPath(), Cocos2dxHelper.getLoadedLibraryPath());
        assertTrue(AppRun.texts(first).contains("Star Jump"));

        GameActivity second = open("com.game.star", "\"orientation\":\"portrait\"").get();
        assertTrue(waitFor(second::isStartLoadGame));
        assertEquals(1, count(PlayApi.ENGINE_FILES));

        play.setEngine(null, 3, new byte[]{8});
        GameActivity third = open("com.game.star", "\"orientation\":\"portrait\"").get();
        assertTrue(waitFor(third::isStartLoadGame));
        assertEquals(2, count(PlayApi.ENGINE_FILES));
        assertArrayEquals(new byte[]{8}, Files.readAllBytes(engine.toPath()));
    }

    @Test
    public void withoutAnEngineTheGameWaitsUntilTheHostsEngineDownloadAnnouncesIt() throws Exception {
        play.setEngine(null, 2, null);
        GameActivity game = open("com.game.star", "\"orientation\":\"portrait\"").get();
        // the game's own engine check has ended without an engine
        assertTrue(waitFor(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("onSoDownloadError"))));
        assertTrue(!game.isStartLoadGame());

        play.setEngine(null, 2, ENGINE);
        List<String> result = new ArrayList<>();
        SaasSdk.getSaasManager(app).downloadGameEnginePlug(new GameEngineDownloaderListener() {
            public void onDownloadStart() { }
            public void onSuccess(String msg) { result.add("ok"); }
            public void onFail(String msg) { result.add(msg); }
        });
        assertTrue(waitFor(game::isStartLoadGame));
        assertEquals(List.of("ok"), result);
    }

    @Test
    public void landscapeGameWaitsForTheRotationBeforeItStarts() throws Exception {
        ActivityController<? extends GameActivity> controller = open("com.game.wide", "\"orientation\":\"landscape\"");
        GameActivity game = controller.get();
        // the engine is in and the load waits for the rotation (the download is asked for before it ends)
        assertTrue(waitFor(() -> count(PlayApi.ENGINE_FILES) == 1 && ReflectionHelpers.<Boolean>getField(game, "mReadyGo")));
        game.onEnterAnimationComplete();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, game.getRequestedOrientation());
        assertTrue(!game.isStartLoadGame());
        RuntimeEnvironment.setQualifiers("land");
        controller.configurationChange(app.getResources().getConfiguration());
        assertTrue(waitFor(game::isStartLoadGame));
    }

    @Test
    public void webModeOpensTheGameUrlInAWebView() throws Exception {
        String url = MiniGameApi.HOST + "/games/star/index.html";
        GameActivity game = open("com.game.web", "\"launchMode\":\"web\",\"url\":\"" + url + "\"").get();
        assertTrue(waitFor(() -> webView(game.getWindow().getDecorView()) != null));
        assertEquals(url, shadowOf(webView(game.getWindow().getDecorView())).getLastLoadedUrl());
    }

    @Test
    public void menuBackGoesToTheGameCentreAndMoreOpensTheServersItems() throws Exception {
        games.setMenuConfig(null, "{\"gloalMenuSupport\":true,\"gloalRpkCenterSupport\":true,\"expire\":2592000,"
                + "\"menuList\":[{\"name\":\"More games\",\"type\":\"game\",\"content\":\"uphap://upgame/com.game.other\"},"
                + "{\"name\":\"Leave\",\"type\":\"exit\"}]}");
        GameActivity game = open("com.game.star", "\"orientation\":\"portrait\"").get();
        assertTrue(waitFor(game::isStartLoadGame));
        JsBridge.onGameStart(); // what the game calls once it runs
        assertTrue(waitFor(() -> game.findViewById(DrawableIds.moreButton) != null));
        game.findViewById(DrawableIds.backIcon).performClick();
        assertEquals(GameCenterTabActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        game.findViewById(DrawableIds.moreButton).performClick();
        ListView list = popupList();
        assertNotNull(find(list.getAdapter().getView(0, null, list), "More games"));
        assertNotNull(find(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list), "Leave"));
        list.performItemClick(null, 0, 0);
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals("uphap://upgame/com.game.other", link.getDataString());
        int fetched = count(MiniGameApi.MENU);
        GameActivity again = open("com.game.star", "\"orientation\":\"portrait\"").get();
        assertTrue(waitFor(again::isStartLoadGame));
        JsBridge.onGameStart();
        assertTrue(waitFor(() -> again.findViewById(DrawableIds.moreButton) != null));
        assertEquals(fetched, count(MiniGameApi.MENU));

        // the game item's link, handed to the system, opens that game
        games.addGame(game("com.game.other", 1, "\"orientation\":\"portrait\""));
        Robolectric.buildActivity(com.meizu.minigame.sdk.MainActivity.class, link).setup();
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertNotNull(launch);
        GameActivity other = Robolectric.buildActivity(GameActivity.GameActivity1.class, launch).setup().get();
        assertTrue(waitFor(other::isStartLoadGame));
        assertEquals("com.game.other", other.getPackage());
    }

    @Test
    public void exitPromptsForTheShortcutWhenTheConfigAllowsAndAcceptingAsksTheLauncher() throws Exception {
        games.setShortcutConfig(null, "{\"useTimePerDay\":{\"online\":true,\"value\":0},\"openFrequencyPerDay\":"
                + "{\"online\":false,\"value\":1},\"cancelFrequencyPerDay\":1,\"exitActionType\":1,\"exitFrequency\":1}");
        GameActivity game = open("com.game.star", "\"orientation\":\"portrait\"").get();
        assertTrue(waitFor(game::isStartLoadGame));
        assertTrue(waitFor(() -> ((ExitShortcutHelper) ServiceRegistry.getInstance().getService("shorucut")).getExitFrequency() == 1));
        assertTrue(((ExitShortcutHelper) ServiceRegistry.getInstance().getService("shorucut")).showExitShortcutDialog(game, "com.game.star", 3, "weather"));
        assertTrue(waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null));
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).stream().anyMatch(text -> text.contains("Star Jump")));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(intent ->
                "com.meizu.flyme.launcher.action.INSTALL_SHORTCUT".equals(intent.getAction())
                        && "Star Jump".equals(intent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME))
                        && "com.game.star".equals(((Intent) intent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT))
                        .getStringExtra("EXTRA_APP")))));
    }

    @Test
    public void shortcutIsNotOfferedToWhitelistedChannelsNorAfterTheAllowedRefusals() throws Exception {
        games.setShortcutConfig(null, "{\"useTimePerDay\":{\"online\":true,\"value\":0},\"cancelFrequencyPerDay\":1,"
                + "\"whiteListChannel1\":[\"weather\"],\"whiteListChannel2\":[\"card_top\"],\"exitActionType\":1}");
        GameActivity game = open("com.game.star", "\"orientation\":\"portrait\"").get();
        assertTrue(waitFor(game::isStartLoadGame));
        ExitShortcutHelper helper = (ExitShortcutHelper) ServiceRegistry.getInstance().getService("shorucut");
        assertTrue(waitFor(() -> helper.getWhiteListChannel2() != null));
        assertTrue(!helper.shouldCreateShortcut(game, "com.game.star", "weather_home"));
        assertTrue(!helper.shouldCreateShortcut(game, "com.game.star", "card_top"));
        assertTrue(helper.shouldCreateShortcut(game, "com.game.star", "search"));

        assertTrue(helper.showExitShortcutDialog(game, "com.game.star", 3, "search"));
        assertTrue(waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null));
        ((AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        GameLaunchTest.idle();
        assertTrue(!helper.shouldCreateShortcut(game, "com.game.star", "search"));
    }

    @Test
    public void lifecycleMessagesOfTheGameProcessReachTheHostListener() throws Exception {
        List<String> heard = new ArrayList<>();
        SaasSdk.getSaasManager(app).setGameLifeCircleListener(new SaasGameLifeListener() {
            public void onCreate() { heard.add("create"); }
            public void onLoaded() { heard.add("loaded"); }
            public void onStart() { heard.add("start"); }
            public void onStop() { heard.add("stop"); }
        });
        String mainProcess = Application.getProcessName();
        ShadowApplication.setProcessName(app.getPackageName() + ":GameActivity0");
        try {
            playInGameProcess(heard);
        } finally {
            ShadowApplication.setProcessName(mainProcess);
            // the main process has no lifecycle provider
            ReflectionHelpers.<java.util.Map<?, ?>>getField(ServiceRegistry.getInstance(), "services").remove("lifecycle");
        }
    }

    private void playInGameProcess(List<String> heard) throws Exception {
        // a game process starts without the main process's statics, and sets itself up as the runtime does there
        ReflectionHelpers.setStaticField(MzUsageStatsHelper.class, "mStaticsProxy", null);
        for (String init : new String[]{"initCommon", "initGameProcess"}) {
            ReflectionHelpers.callInstanceMethod(SaasRuntime.getInstance(), init);
        }
        ActivityController<? extends GameActivity> game = open("com.game.star", "\"orientation\":\"portrait\"");
        assertTrue(waitFor(() -> heard.contains("start")));
        JsBridge.onGameStart();
        assertTrue(waitFor(() -> heard.contains("loaded")));
        game.pause().stop();
        assertTrue(waitFor(() -> heard.contains("stop")));
        assertEquals("create", heard.get(0));
        assertTrue(StatsTracker.getInstance().getRecordedEvents().toString().contains("com.game.star"));
    }

    private static ListView popupList() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        return (ListView) findType(popup.getContentView(), ListView.class);
    }

    private static View findType(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findType(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static WebView webView(View root) {
        return (WebView) findType(root, WebView.class);
    }
}
