package com.meizu.minigame.sdk.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.meizu.flyme.quickcardsdk.ui.GameCenterTabActivity;
import com.meizu.minigame.sdk.DrawableIds;
import com.meizu.minigame.sdk.activity.GameActivity;
import com.meizu.minigame.sdk.app.features.managespace.ManageSpaceActivity;
import com.meizu.minigame.sdk.o.f.SharedPrefsStore;
import com.meizu.minigame.sdk.o.f.ShortcutPrefs;
import com.meizu.minigame.sdk.platform.distribution.DistributionManager;
import com.meizu.minigame.sdk.runtime.cache.AppCacheManager;
import com.meizu.minigame.sdk.runtime.model.AppInfo;
import com.meizu.minigame.sdk.statistics2.SourceInfo;
import com.meizu.play.quickgame.activity.AppActivity;
import com.sm.weather.AppRun;
import com.sm.weather.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.GameCentreApi;
import standin.MiniGameApi;
import standin.PlayApi;
import standin.StandInServer;

/** A game from its card to its screen: slot, server info, download, unpack, install record, launch statuses. */
@RunWith(RobolectricTestRunner.class)
public class GameLaunchTest {
    private StandInServer server;
    private MiniGameApi games;
    private GameCentreApi cards;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppRun.gameServices();
        freshSingletons();
        server = AppRun.server();
        games = MiniGameApi.install(server);
        cards = GameCentreApi.install(server).setAppKey(app.getString(R.string.saas_app_key));
        PlayApi.install(server).setSignKey("YOUR_PARAM_SIGN_KEY").setEngine(null, 1, new byte[]{1, 2, 3});
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Robolectric gives each test a new app and data folder (a new process's state), which the runtime's singletons must see too. */
    public static void freshSingletons() throws Exception {
        ReflectionHelpers.setStaticField(AppCacheManager.class, "instance", null);
        ReflectionHelpers.setStaticField(DistributionManager.class, "instance", null);
        ReflectionHelpers.setStaticField(com.meizu.minigame.sdk.app.AppManager.class, "appCache", null);
        ReflectionHelpers.<java.util.Map<?, ?>>getField(com.meizu.minigame.sdk.distribution.stats.PageStats.getInstance(), "counts").clear();
    }

    /** A game package: manifest.json at its root, a main script and a file in a folder. */
    static byte[] game(String pkg, int versionCode) throws Exception {
        return game(pkg, versionCode, "\"orientation\":\"portrait\"");
    }

    /** A game package whose manifest also holds the given fields (JSON members; name defaults to Star Jump). */
    public static byte[] game(String pkg, int versionCode, String fields) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("manifest.json"));
            String name = fields.contains("\"name\"") ? "" : "\"name\":\"Star Jump\",";
            zip.write(("{\"package\":\"" + pkg + "\"," + name + "\"versionName\":\"1." + versionCode
                    + "\",\"versionCode\":" + versionCode + ",\"icon\":\"/Common/logo.png\"," + fields + "}")
                    .getBytes(StandardCharsets.UTF_8));
            // no logo file: under Java 17 Robolectric cannot close an image file the list's ImageView opens
            zip.putNextEntry(new ZipEntry("res/level1.json"));
            zip.write('{');
            zip.write('}');
            zip.putNextEntry(new ZipEntry("main.js"));
            zip.write(("console.log('v" + versionCode + "')").getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    @Test
    public void cardTapDownloadsUnpacksListsOpensAndClearingRemovesIt() throws Exception {
        cards.setGames("[" + games.addGame(game("com.game.star", 3)) + ",{\"packageName\":\"com.game.b\",\"name\":\"B\"},"
                + "{\"packageName\":\"com.game.c\",\"name\":\"C\"},{\"packageName\":\"com.game.d\",\"name\":\"D\"}]");
        com.meizu.minigame.sdk.saas.SaasSdk.jumpToGameCenter(app);
        Activity centre = Robolectric.buildActivity(GameCenterTabActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> AppRun.texts(centre).contains("Star Jump")));
        click(find(centre.getWindow().getDecorView(), "Star Jump"));
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertNotNull(launch);
        assertEquals(GameActivity.LAUNCH_ACTIVITY + "0", launch.getComponent().getClassName());

        AppActivity game = (AppActivity) Robolectric.buildActivity(GameActivity.GameActivity0.class, launch).setup().get();
        File dir = new File(app.getDir("resource", Context.MODE_PRIVATE), "com.game.star");
        assertTrue(waitFor(() -> new File(dir, "main.js").isFile() && game.isStartLoadGame()));
        assertTrue(new File(dir, "res/level1.json").isFile());
        assertTrue(AppCacheManager.getInstance(app).isCached("com.game.star"));

        Activity space = Robolectric.buildActivity(ManageSpaceActivity.class).setup().get();
        assertTrue(waitFor(() -> AppRun.texts(space).contains("Star Jump")));
        click(find(space.getWindow().getDecorView(), "Star Jump"));
        assertTrue(waitFor(() -> space.findViewById(DrawableIds.clearDataButton) != null));
        space.findViewById(DrawableIds.clearDataButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> !dir.exists() && !AppCacheManager.getInstance(app).isCached("com.game.star")));
    }

    @Test
    public void installedCurrentVersionIsKeptAndNewerOneReplacesIt() throws Exception {
        games.addGame(game("com.game.star", 3));
        File dir = new File(app.getDir("resource", Context.MODE_PRIVATE), "com.game.star");
        DistributionManager.getInstance().startDownload(null, "com.game.star", new SourceInfo());
        // installed, and the download over (the install caches the game before it ends the download)
        assertTrue(waitFor(() -> AppCacheManager.getInstance(app).isCached("com.game.star")
                && !DistributionManager.getInstance().isUpdating("com.game.star")));
        new File(dir, "stale.js").createNewFile();

        DistributionManager.getInstance().startDownload(null, "com.game.star", new SourceInfo());
        assertTrue(waitFor(() -> count(MiniGameApi.DETAIL) == 2 && !DistributionManager.getInstance().isUpdating("com.game.star")));
        assertEquals(1, count(MiniGameApi.FILES));
        assertTrue(new File(dir, "stale.js").exists());

        games.addGame(game("com.game.star", 4));
        DistributionManager.getInstance().startDownload(null, "com.game.star", new SourceInfo());
        assertTrue(waitFor(() -> read(new File(dir, "main.js")).contains("v4")));
        assertEquals(2, count(MiniGameApi.FILES));
        assertTrue(!new File(dir, "stale.js").exists());
        assertEquals(4, AppInfo.load(app, "com.game.star").getVersionCode());
    }

    @Test
    public void slotsGoToNewGamesThenTheLeastRecentlyUsedOne() throws Exception {
        assertEquals(0, slot("com.game.a"));
        assertEquals(1, slot("com.game.b"));
        assertEquals(2, slot("com.game.c"));
        assertEquals(0, slot("com.game.a"));
        assertEquals(1, slot("com.game.d"));
        assertEquals("com.game.d", GameLauncher.getPackageName(app, 1));
    }

    @Test
    public void filePackageFromMainActivityInstallsAndOpens() throws Exception {
        File rpk = new File(app.getCacheDir(), "star.rpk");
        java.nio.file.Files.write(rpk.toPath(), game("com.game.file", 2));
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.fromFile(rpk));
        Robolectric.buildActivity(com.meizu.minigame.sdk.MainActivity.class, view).setup();
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals("com.game.file", launch.getStringExtra("EXTRA_APP"));
        AppActivity game = (AppActivity) Robolectric.buildActivity(GameActivity.GameActivity0.class, launch).setup().get();
        assertTrue(waitFor(game::isStartLoadGame));
        assertTrue(new File(app.getDir("resource", Context.MODE_PRIVATE), "com.game.file/main.js").isFile());
        assertEquals(0, count(MiniGameApi.FILES));
    }

    @Test
    public void aSecondGameStartsWhenItsInstallEndsBeforeItsScreenWhileTheFirstRuns() throws Exception {
        games.addGame(game("com.game.a", 1));
        games.addGame(game("com.game.b", 1));
        AppActivity first = (AppActivity) Robolectric.buildActivity(GameActivity.GameActivity0.class, link("com.game.a")).setup().get();
        assertTrue(waitFor(first::isStartLoadGame));
        Intent launch = link("com.game.b");
        assertTrue(waitFor(() -> keptResult("com.game.b") != null));
        AppActivity second = (AppActivity) Robolectric.buildActivity(GameActivity.GameActivity1.class, launch).setup().get();
        assertTrue(waitFor(second::isStartLoadGame));
    }

    /** The game screen's intent a deep link to pkg starts. */
    private Intent link(String pkg) {
        assertTrue(LauncherManager.launch(app, new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("uphap://upgame/" + pkg))));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void gameTheServerDoesNotHaveShowsTheLoadFailure() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("uphap://upgame/com.game.none"));
        assertTrue(LauncherManager.launch(app, link));
        Intent launch = shadowOf(app).getNextStartedActivity();
        Activity game = Robolectric.buildActivity(GameActivity.GameActivity0.class, launch).setup().get();
        String fail = app.getString(com.meizu.minigame.sdk.StringIds.LOAD_GAME_FAIL);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), fail) != null));
        assertTrue(!((AppActivity) game).isStartLoadGame());
    }

    @Test
    public void packageFileTheServerFailsEndsTheDownloadSoItCanStartAgain() throws Exception {
        games.addGame(game("com.game.star", 3));
        server.setHandler(MiniGameApi.FILES + "com.game.star/3/com.game.star-3.rpk",
                request -> new StandInServer.Response(404, "text/plain", new byte[0]));
        DistributionManager.getInstance().startDownload(null, "com.game.star", new SourceInfo());
        assertTrue(waitFor(() -> java.util.Arrays.equals(new int[]{9, 0}, keptResult("com.game.star"))));
        assertEquals(1, count(MiniGameApi.FILES));
        DistributionManager.getInstance().startDownload(null, "com.game.star", new SourceInfo());
        assertTrue(waitFor(() -> count(MiniGameApi.DETAIL) == 2));
    }

    /** The slot a deep link to pkg launches in; the started game screen keeps the launcher config. */
    private int slot(String pkg) throws Exception {
        Thread.sleep(5);
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("uphap://upgame/" + pkg));
        assertTrue(LauncherManager.launch(app, link));
        Intent launch = shadowOf(app).getNextStartedActivity();
        ((SharedPrefsStore) ShortcutPrefs.getStore()).setLauncherConfig(app, launch.getStringExtra(GameLauncher.GAME_CONFIG));
        String name = launch.getComponent().getClassName();
        return Integer.parseInt(name.substring(GameActivity.LAUNCH_ACTIVITY.length()));
    }

    /** The end of a game's install or download: its state and reason, kept while no screen listens for them. */
    private static int[] keptResult(String pkg) {
        return ReflectionHelpers.<java.util.Map<String, int[]>>getField(DistributionManager.getInstance(), "undelivered").get(pkg);
    }

    private int count(String path) {
        return (int) server.requests().stream().filter(request -> request.path.startsWith(path)).count();
    }

    private static String read(File file) {
        try {
            return new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            return "";
        }
    }

    public static void click(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    public static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
