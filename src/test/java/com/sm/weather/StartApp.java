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

import standin.StandInServer;

/**
 * The app's start under Robolectric, its host (README: the start command): the launcher with the stand-in server,
 * then the texts of the screen it reached, and a PNG of it in app/target/start.png. Two saved cities (Beijing,
 * Shanghai) have sample weather on the server (src/test/resources/standin/weather-&lt;cityid&gt;.json).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        StandInServer server = AppRun.server();
        weather(server, 110100, 310100);
        Activity activity = AppRun.launchMain(Long.getLong("start.millis", 4000));
        System.out.println("Reached " + activity.getClass().getName());
        for (String text : AppRun.texts(activity)) {
            System.out.println("  " + text);
        }
        File png = new File("app/target/start.png");
        AppRun.png(activity, png);
        System.out.println("Screen: " + png.getAbsolutePath());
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

    /** A sample weather file with its @Dn@ (today + n days), @Hn@ (this hour + n) and @NOW@ marks filled in. */
    public static String sample(String resource) throws Exception {
        String json;
        try (InputStream in = StartApp.class.getClassLoader().getResourceAsStream(resource)) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        LocalDateTime now = LocalDateTime.now(ZoneId.of("GMT+8"));
        json = json.replace("@NOW@", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        for (int n = 23; n >= 0; n--) {
            json = json.replace("@D" + n + "@", now.plusDays(n).format(DateTimeFormatter.ISO_LOCAL_DATE))
                    .replace("@H" + n + "@", String.valueOf(LocalDateTime.now().plusHours(n).getHour()));
        }
        return json;
    }
}
