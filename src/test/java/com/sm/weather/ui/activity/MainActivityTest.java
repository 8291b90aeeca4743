package com.sm.weather.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sm.weather.AppRun;
import com.sm.weather.R;
import com.sm.weather.StartApp;
import com.sm.weather.app.BaseApplication;
import com.meizu.flyme.quickcardsdk.ui.GameCenterTabActivity;
import com.sm.weather.bean.CityWeatherBean;
import com.sm.weather.bean.UserBean;
import com.sm.weather.database.DbManager;
import com.sm.weather.ui.fragment.TaskFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The jobs from the app's start: the home tab's city pages, the 15-day and air-quality tabs, version check, back;
 * and from the start's samples: a city page's tasks and the game centre they open, a new user's task tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void homeShowsEachSavedCityAndTheTabsShowItsData() throws Exception {
        StandInServer server = AppRun.server();
        StartApp.weather(server, 110100, 310100);
        CityWeatherBean none = new CityWeatherBean();
        none.setcityid(120100);
        DbManager.getInstance(RuntimeEnvironment.getApplication()).saveWeather(none);

        MainActivity main = (MainActivity) AppRun.launchMain(3000);
        View home = main.getFragments().get(0).getView();
        assertTrue(AppRun.texts(main).toString(), until(() -> shows(home, "北京市", "12", "晴", "空气优")));
        AppRun.png(main, new File("app/target/home-0.png"));

        ViewPager pager = main.findViewById(R.id.main_wea_viewpager);
        pager.setCurrentItem(1);
        assertTrue(AppRun.texts(main).toString(), until(() -> shows(home, "上海市", "18", "小雨", "空气良")));

        // The third city has no weather on the server: its page shows the failed update.
        pager.setCurrentItem(2);
        TextView strip = main.findViewById(R.id.tv_weather_loading);
        assertTrue(until(() -> strip.isShown() && strip.getText().toString().equals(main.getString(R.string.error_nowifi2))));
        AppRun.png(main, new File("app/target/home-2.png"));

        pager.setCurrentItem(0);
        main.findViewById(R.id.bottom).findViewById(R.id.fifteen_day_forecast).performClick();
        View fifteen = main.getFragments().get(1).getView();
        boolean fifteenShown = until(() -> shows(fifteen, "今天", "明天", "6～15°", "晴转多云", "1020"));
        AppRun.png(main, new File("app/target/fifteen.png"));
        assertTrue(AppRun.texts(fifteen).toString(), fifteenShown);

        main.findViewById(R.id.bottom).findViewById(R.id.air_quality).performClick();
        View air = main.getFragments().get(2).getView();
        boolean airShown = until(() -> shows(air, "北京市", "45", "空气优", "25", "55"));
        AppRun.png(main, new File("app/target/air.png"));
        assertTrue(AppRun.texts(air).toString(), airShown);

        // The first city's weather is in the ongoing notification.
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void versionCheckOffersTheUpdateAndDownloadsIt() throws Exception {
        StandInServer server = AppRun.server();
        StartApp.weather(server, 110100);
        byte[] apk = "apk bytes".getBytes();
        server.setFile("/app/new.apk", apk, "application/vnd.android.package-archive");
        server.setVersionInfo("{\"versioninfo\":{\"verurl\":\"" + server.baseUrl() + "/app/new.apk\",\"force\":\"0\",\"message\":\"新版本\"}}");

        BaseApplication.setNeedCheckVersion(true); // as in a new process: the flag is static
        MainActivity main = (MainActivity) AppRun.launchMain(3000);
        assertTrue(until(() -> updateDialog() != null));
        AlertDialog dialog = updateDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        File dir = main.getExternalCacheDir();
        assertTrue(until(() -> apks(dir).length > 0 && apks(dir)[0].length() == apk.length));
        assertArrayEquals(apk, Files.readAllBytes(apks(dir)[0].toPath()));
    }

    @Test
    public void weatherYoungerThanTheIntervalIsNotFetchedAgain() throws Exception {
        StandInServer server = AppRun.server();
        StartApp.weather(server, 110100);
        MainActivity main = (MainActivity) AppRun.launchMain(1000);
        assertTrue(until(() -> weatherRequests(server) == 1 && shows(main.getFragments().get(0).getView(), "12")));
        View bottom = main.findViewById(R.id.bottom);
        bottom.findViewById(R.id.air_quality).performClick();
        until(() -> false);
        bottom.findViewById(R.id.home).performClick();
        until(() -> false);
        assertEquals(1, weatherRequests(server));
    }

    @Test
    public void scrollingPastTheCityPageLoadsTheNews() throws Exception {
        StartApp.weather(AppRun.server(), 110100);
        MainActivity main = (MainActivity) AppRun.launchMain(1000);
        ScrollView page = main.findViewById(R.id.scroll_view);
        assertTrue(until(() -> page.getHeight() > 0 && shows(main.getFragments().get(0).getView(), "12")));
        page.scrollTo(0, page.getHeight());
        WebView news = main.findViewById(R.id.webview);
        assertTrue(until(() -> news.isShown() && shadowOf(news).getLastLoadedUrl() != null));
    }

    @Test
    public void aTaskBesideTheCityPageClosesWithItsCloseButton() throws Exception {
        StandInServer server = AppRun.server();
        StartApp.weather(server, 110100);
        server.setDspTasks("{\"taskright\":[{\"dspid\":1,\"title\":\"任务\",\"icon\":\"" + server.baseUrl()
                + "/icon.png\",\"url\":\"taskcenter\",\"type\":2}]}");
        BaseApplication.setNeedCheckVersion(true); // the tasks load after the version check, once a process
        MainActivity main = (MainActivity) AppRun.launchMain(1000);
        View task = main.findViewById(R.id.common_right_operate);
        assertTrue(until(() -> task.findViewById(R.id.image).isShown()));
        task.findViewById(R.id.button_close).performClick();
        assertFalse(task.findViewById(R.id.image).isShown());
    }

    private static long weatherRequests(StandInServer server) {
        return server.requests().stream().filter(r -> r.path.endsWith("/weatherv3.php")).count();
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        StartApp.weather(AppRun.server(), 110100);
        MainActivity main = (MainActivity) AppRun.launchMain(1000);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void olderScreensShowTheStoredWeather() throws Exception {
        StartApp.weather(AppRun.server(), 110100);
        Activity started = AppRun.launchMain(1000);
        assertTrue(until(() -> DbManager.getInstance(started).getWeather(0).getweather() != null));
        Bundle city = new Bundle();
        city.putInt("cityindex", 0);
        city.putInt("dayindex", 1);
        Activity fifteen = Robolectric.buildActivity(FifteenDayActivity.class,
                new Intent(started, FifteenDayActivity.class).putExtra("citybundle", city)).setup().get();
        assertTrue(AppRun.texts(fifteen).toString(), until(() -> shows(fifteen.getWindow().getDecorView(), "北京市", "明天")));
        Activity air = Robolectric.buildActivity(AirQualityActivity.class,
                new Intent(started, AirQualityActivity.class).putExtra("citybundle", city)).setup().get();
        assertTrue(AppRun.texts(air).toString(), until(() -> shows(air.getWindow().getDecorView(), "北京市", "45")));
    }

    @Test
    public void aCityPageShowsItsTasksAndTheGameCentreTaskOpensTheGameCentre() throws Exception {
        StartApp.samples(AppRun.server());
        BaseApplication.setNeedCheckVersion(true); // the task list follows the start's version check
        MainActivity main = (MainActivity) AppRun.launchMain(1000);
        View home = main.getFragments().get(0).getView();
        assertTrue(AppRun.texts(home).toString(), until(() -> gridItem(home, "游戏中心") != null));
        View task = gridItem(home, "游戏中心");
        GridView grid = (GridView) task.getParent();
        grid.performItemClick(task, grid.getPositionForView(task), 0);
        Activity centre = AppRun.follow(main, 300);
        assertTrue(centre instanceof GameCenterTabActivity);
        // Six games in the default well cards: each shows its three.
        assertTrue(AppRun.texts(centre).toString(), until(() -> shows(centre.getWindow().getDecorView(), "Game 1", "Game 4", "Game 6")));
    }

    @Test
    public void aNewUserGetsAGuestTokenAndTheTaskTabLoadsItsPage() throws Exception {
        StartApp.samples(AppRun.server());
        BaseApplication.saveUser(new UserBean()); // a new user in a new process
        BaseApplication.setNeedCheckVersion(true);
        MainActivity main = (MainActivity) AppRun.launchMain(1000);
        main.findViewById(R.id.bottom).findViewById(R.id.task).performClick();
        TaskFragment tab = (TaskFragment) main.getFragments().get(3);
        android.webkit.WebView page = ((com.tencent.smtt.sdk.WebView) ReflectionHelpers.getField(tab, "mWvNews")).getSystemWebView();
        // The page is loaded with the user's token, then reloaded by script (the shadow's latest URL).
        assertTrue(until(() -> "javascript:window.location.reload( true )".equals(page.getUrl())));
        assertFalse(BaseApplication.getCurrentUser().getaccesstoken().isEmpty());
    }

    /** The item of a grid (a city page's life indexes and tasks) that shows this text, or null. */
    private static View gridItem(View view, String text) {
        if (view.getParent() instanceof GridView && view.isShown() && AppRun.texts(view).contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View item = gridItem(((ViewGroup) view).getChildAt(i), text);
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    private static AlertDialog updateDialog() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && "新版本".equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    private static File[] apks(File dir) {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".apk"));
        return files == null ? new File[0] : files;
    }

    private static boolean shows(View root, String... texts) {
        List<String> shown = AppRun.texts(root);
        for (String text : texts) {
            if (!shown.contains(text)) {
                return false;
            }
        }
        return true;
    }

    static boolean until(BooleanSupplier condition) throws InterruptedException {
        return AppRun.until(60, condition);
    }
}
