package com.sm.weather;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.sm.weather.bean.CityWeatherBean;
import com.sm.weather.database.DbManager;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.TimeZone;

import standin.AccountTaskApi;
import standin.GameCentreApi;
import standin.StandInServer;

/**
 * The app's start under Robolectric, its host (README: the start command): the launcher with the stand-in server,
 * then the texts of the screen it reached, and a PNG of it in app/target/start.png. The server holds the samples
 * of {@link #samples} (src/test/resources/standin/).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        StandInServer server = AppRun.server();
        samples(server);
        Activity activity = AppRun.launchMain(Long.getLong("start.millis", 4000));
        System.out.println("Reached " + activity.getClass().getName());
        for (String text : AppRun.texts(activity)) {
            System.out.println("  " + text);
        }
        File png = new File("app/target/start.png");
        AppRun.png(activity, png);
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    /**
     * Gives the server what the start serves: the weather of two saved cities (Beijing, Shanghai), the ad and app
     * config (ad.json: the task tab, the ad slots), the task list (tasks.json: one "gamecenter" task, with its
     * icon), the task centre and logins (AccountTaskApi) and the game centre's cards of six games (games.json, with
     * their icons).
     */
    public static void samples(StandInServer server) throws Exception {
        weather(server, 110100, 310100);
        server.setAdConfig(sample("standin/ad.json")).setDspTasks(sample("standin/tasks.json"))
                .setFile("/dsp/gamecenter.png", bytes("standin/gamecenter.png"), "image/png");
        AccountTaskApi.install(server);
        GameCentreApi.install(server).setAppKey(RuntimeEnvironment.getApplication().getString(R.string.saas_app_key))
                .setGames(sample("standin/games.json"));
        for (int game = 1; game <= 6; game++) {
            server.setFile("/games/game-" + game + ".png", bytes("standin/game-" + game + ".png"), "image/png");
        }
    }

    private static byte[] bytes(String resource) throws Exception {
        try (InputStream in = StartApp.class.getClassLoader().getResourceAsStream(resource)) {
            return in.readAllBytes();
        }
    }

    /** Gives the server the sample weather of these city ids and saves the cities as the city picker does. */
    public static void weather(StandInServer server, int... cityids) throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8")); // the app's dates are China time (DateUtils)
        server.setSignKeys("YOUR_SIGN_SECRET", RuntimeEnvironment.getApplication().getString(R.string.key));
        for (int cityid : cityids) {
            server.setWeather(cityid, sample("standin/weather-" + cityid + ".json"));
            CityWeatherBean bean = new CityWeatherBean();
            bean.setcityid(cityid);
            DbManager.getInstance(RuntimeEnvironment.getApplication()).saveWeather(bean);
        }
    }

    /** A sample file, a weather file with its @Dn@ (today + n days), @Hn@ (this hour + n) and @NOW@ marks filled in. */
    public static String sample(String resource) throws Exception {
        String json = new String(bytes(resource), StandardCharsets.UTF_8);
        LocalDateTime now = LocalDateTime.now(ZoneId.of("GMT+8"));
        json = json.replace("@NOW@", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        for (int n = 23; n >= 0; n--) {
            json = json.replace("@D" + n + "@", now.plusDays(n).format(DateTimeFormatter.ISO_LOCAL_DATE))
                    .replace("@H" + n + "@", String.valueOf(LocalDateTime.now().plusHours(n).getHour()));
        }
        return json;
    }
}
