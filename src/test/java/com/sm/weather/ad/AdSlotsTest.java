package com.sm.weather.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sm.weather.AppRun;
import com.sm.weather.R;
import com.sm.weather.StartApp;
import com.sm.weather.list.TaskJsBridge;
import com.sm.weather.ui.activity.LockScreenActivity;
import com.sm.weather.ui.activity.MainActivity;
import com.sm.weather.ui.activity.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Scanner;

import standin.AdNetwork;
import standin.StandInServer;

/**
 * The ad slots on the ad and app config that the splash screen downloads (test resource ads/ad.json): each slot
 * shows its source, falls back once to its backup, hides its container when both fail; the config flags and the
 * splash's show interval.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSlotsTest {
    private StandInServer server;
    private String config;

    @Before
    public void setUp() throws Exception {
        AdNetwork.reset();
        server = AppRun.server();
        try (InputStream in = getClass().getResourceAsStream("/ads/ad.json")) {
            config = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        server.setAdConfig(config);
        // The splash's last show time (kept in the app's preferences) from an earlier test.
        com.sm.weather.util.SpUtil.putString(RuntimeEnvironment.getApplication(), "adcachekp", "");
        StartApp.weather(server, 110100);
    }

    /** The first view in the slot container with this id while the container is on screen, or null. */
    private static View adIn(Activity activity, int id) {
        return adIn(activity.getWindow().getDecorView(), id);
    }

    private static View adIn(View root, int id) {
        ViewGroup container = root.findViewById(id);
        return container != null && container.isShown() && container.getChildCount() > 0 ? container.getChildAt(0) : null;
    }

    /** Runs the main looper for this much of its time, with real time for the background threads. */
    private static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 200) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** The config as the splash screen would have saved it, for screens opened on their own. */
    private void saveConfig() throws Exception {
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "ad.json").toPath(),
                config.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void startShowsEachSlotWithItsFallback() throws Exception {
        AdNetwork.refuse("zx1");
        AdNetwork.refuse("cp1");
        AdNetwork.refuse("li1");
        AdNetwork.refuse("aq1");
        Activity welcome = AppRun.launch(700);
        assertTrue(welcome instanceof WelcomeActivity);
        assertNotNull(adIn(welcome, R.id.splash_ad));

        Activity main = AppRun.followToMain(welcome, 3000);
        assertTrue(main instanceof MainActivity);
        // config.task: the task tab is the fourth.
        assertEquals(4, ((BottomNavigationView) main.findViewById(R.id.bottom)).getMenu().size());
        // Refused sources (mainzuoxia's Pangle, mainlifeindexxia's Baidu banner): their backups fill the slots.
        assertNotNull(adIn(main, R.id.ad_zuoxia_rl));
        assertEquals(View.VISIBLE, ((View) main.findViewById(R.id.ad_zuoxia_rl_parent)).getVisibility());
        assertNotNull(adIn(main, R.id.ad_15dayxia_rl));
        assertNotNull(adIn(main, R.id.ad_life_index_xia_rl));
        // Its close button hides the slot.
        main.findViewById(R.id.ad_zuoxia_close_rl).performClick();
        assertEquals(View.GONE, ((View) main.findViewById(R.id.ad_zuoxia_rl_parent)).getVisibility());
        // config.firstshowcp: maincp's refused Baidu interstitial falls back to the GDT one, shown over the screen.
        Dialog cp = ShadowDialog.getLatestDialog();
        assertNotNull(cp);
        assertTrue(cp.isShowing());
        cp.dismiss();

        // config.quitdialog: back shows the quit dialog with the mainquit ad.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(1000);
        Dialog quit = ShadowDialog.getLatestDialog();
        assertTrue(quit.isShowing());
        assertNotNull(adIn(quit.getWindow().getDecorView(), R.id.dialog_quit_ad));

        // The 15-day and air-quality tabs.
        ((BottomNavigationView) main.findViewById(R.id.bottom)).setSelectedItemId(
                ((BottomNavigationView) main.findViewById(R.id.bottom)).getMenu().getItem(1).getItemId());
        idle(2000);
        assertNotNull(adIn(main, R.id.ad_1_top24hourshang_rl));
        assertNotNull(adIn(main, R.id.ad_1_top24hourxia_rl));
        ((BottomNavigationView) main.findViewById(R.id.bottom)).setSelectedItemId(
                ((BottomNavigationView) main.findViewById(R.id.bottom)).getMenu().getItem(2).getItemId());
        idle(2000);
        assertNotNull(adIn(main, R.id.air_quality_ad_rl)); // the backup of the refused Pangle banner
        assertNotNull(adIn(main, R.id.air_quality_aqi_ad_rl));
    }

    @Test
    public void bothSourcesFailingHideTheSlotAndTheSplashMovesOn() throws Exception {
        AdNetwork.refuse("kp1");
        AdNetwork.refuse("zx1");
        AdNetwork.refuse("zx2");
        Activity main = AppRun.launchMain(1000);
        assertTrue(main instanceof MainActivity);
        assertNull(adIn(main, R.id.ad_zuoxia_rl));
        assertEquals(View.GONE, ((View) main.findViewById(R.id.ad_zuoxia_rl_parent)).getVisibility());
        // The quit dialog's ad (mainquit, no backup) failing hides its wrapper.
        AdNetwork.refuse("qt1");
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(1000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_quit_ad).isShown());
        // A backup that fails has no fallback of its own.
        AdView2 failedBackup = AdManager.loadAd(main, AdManager.getBackupAdSource("mainzuoxia", null), null, null, null);
        assertNull(AdManager.getBackupAdSource("mainzuoxia", failedBackup));
    }

    @Test
    public void baiduSplashMovesOnToMainWhenItEndsAndWhenItIsRefused() throws Exception {
        server.setAdConfig(config.replace("\"ttsplash\"", "\"baidusplash\""));
        org.robolectric.util.ReflectionHelpers.setStaticField(AdUtils.class, "mAds", null); // read as a new start would
        Activity welcome = AppRun.launch(700);
        assertNotNull(adIn(welcome, R.id.splash_ad));
        assertTrue(AppRun.followToMain(welcome, 0) instanceof MainActivity);

        com.sm.weather.util.SpUtil.putString(RuntimeEnvironment.getApplication(), "adcachekp", "");
        AdNetwork.refuse("kp1");
        assertTrue(AppRun.followToMain(AppRun.launch(0), 0) instanceof MainActivity);
    }

    @Test
    public void configFlagsOffLeaveOutTheTaskTabAndTheQuitDialog() throws Exception {
        server.setAdConfig(config.replace("\"task\": 1, \"firstshowcp\": 1, \"quitdialog\": 1", "\"task\": 0, \"firstshowcp\": 0, \"quitdialog\": 0"));
        Activity main = AppRun.launchMain(3000);
        assertEquals(3, ((BottomNavigationView) main.findViewById(R.id.bottom)).getMenu().size());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void splashWithinItsShowIntervalShowsNoAd() throws Exception {
        AppRun.followToMain(AppRun.launch(700), 0);
        Activity again = AppRun.launch(700);
        assertTrue(again instanceof WelcomeActivity);
        assertNull(adIn(again, R.id.splash_ad));
        assertEquals(View.VISIBLE, again.findViewById(R.id.fl_ad).getVisibility());
    }

    @Test
    public void lockScreenFlagOpensTheLockScreenWhoseAdFallsBack() throws Exception {
        server.setAdConfig(config.replace("\"task\": 1", "\"task\": 1, \"lockscreen\": 1"));
        AdNetwork.refuse("lk1");
        AppRun.launchMain(3000);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle(200);
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !LockScreenActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
        Activity lock = Robolectric.buildActivity(LockScreenActivity.class, next).setup().get();
        idle(1500);
        assertNotNull(adIn(lock, R.id.lock_rl));
    }

    @Test
    public void rewardVideoFallsBackAndRewardsTheTaskOnceWatched() throws Exception {
        saveConfig();
        AdNetwork.refuse("rv1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.tencent.smtt.sdk.WebView web = new com.tencent.smtt.sdk.WebView(activity);
        activity.setContentView(web);
        new TaskJsBridge(activity, web).rewardvideo(7, 0, 0, 0, 1, "", "done", "", 1);
        idle(AdNetwork.VIDEO_MILLIS + 2000);
        assertEquals("javascript:done(7,1,1,true)", shadowOf(web.getSystemWebView()).getLastLoadedUrl());
    }
}
