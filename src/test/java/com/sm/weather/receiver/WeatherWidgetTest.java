package com.sm.weather.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.sm.weather.AppRun;
import com.sm.weather.R;
import com.sm.weather.StartApp;
import com.sm.weather.bean.CityWeatherBean;
import com.sm.weather.bean.WeatherBean;
import com.sm.weather.database.DbManager;
import com.sm.weather.util.TtsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The three home-screen widgets, updated through their providers from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPartialWidgetUpdate.class)
public class WeatherWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    /** Lets the main looper run until done holds, at most 10 s. */
    private static boolean until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    private boolean shows(int widgetId, String text) {
        return AppRun.texts(widgets.getViewFor(widgetId)).contains(text);
    }

    private static boolean logged(StandInServer server, String position) {
        return server.requests().stream().anyMatch(r -> position.equals(r.fields.get("position")));
    }

    @Test
    public void updateShowsTheFirstCityFromTheServerAndSavesIt() throws Exception {
        StandInServer server = AppRun.server();
        StartApp.weather(server, 110100);
        CityWeatherBean first = DbManager.getInstance(app).getWeather(0);
        String city = DbManager.getInstance(app).getCityName(first.getcityid());

        int small = widgets.createWidget(WeatherWidget1x1.class, R.layout.widget_1x1);
        int wide = widgets.createWidget(WeatherWidget4x1.class, R.layout.widget_4x1);
        int big = widgets.createWidget(WeatherWidget4x2.class, R.layout.widget_4x2);

        assertTrue(AppRun.texts(widgets.getViewFor(small)).toString(), until(() -> shows(small, "12°") && shows(small, city)));
        assertTrue(AppRun.texts(widgets.getViewFor(wide)).toString(), until(() -> shows(wide, city + " 12°")));
        assertTrue(AppRun.texts(widgets.getViewFor(big)).toString(), until(() -> shows(big, city + " 12°")));
        assertEquals(12, DbManager.getInstance(app).getWeather(0).getweather().getcondition().gettemp());

        // A tap opens the app; placing the first widget and removing the last are logged to the backend.
        widgets.getViewFor(small).findViewById(R.id.widget1x1_image).performClick();
        assertEquals(AppRun.launcherName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(new ComponentName(app, WeatherWidget4x2.class)));
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setComponent(new ComponentName(app, WeatherWidget4x2.class)));
        assertTrue(until(() -> logged(server, "weatherwidget4x2.enabled") && logged(server, "weatherwidget4x2.disabled")));
    }

    @Test
    public void updateShowsTheStoredWeatherWhenTheServerFails() throws Exception {
        StandInServer server = AppRun.server();
        StartApp.weather(server, 110100);
        CityWeatherBean first = DbManager.getInstance(app).getWeather(0);
        first.setweather(new Gson().fromJson(StartApp.sample("standin/weather-310100.json"), WeatherBean.DataBean.class));
        DbManager.getInstance(app).saveWeather(first);
        server.setWeather(first.getcityid(), null);
        String city = DbManager.getInstance(app).getCityName(first.getcityid());

        int big = widgets.createWidget(WeatherWidget4x2.class, R.layout.widget_4x2);

        assertTrue(AppRun.texts(widgets.getViewFor(big)).toString(), until(() -> shows(big, city + " 18°")));
    }

    @Test
    public void refreshAnimatesRefetchesAndToastsAndVoiceSpeaksThenStops() throws Exception {
        StandInServer server = AppRun.server();
        StartApp.weather(server, 110100);
        TtsUtils.init(app);
        TextToSpeech engine = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(TtsUtils.class, "synthesizer"), "tts");
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS); // the platform's engine is ready
        TtsUtils.stop();
        int wide = widgets.createWidget(WeatherWidget4x1.class, R.layout.widget_4x1);
        assertTrue(until(() -> AppRun.texts(widgets.getViewFor(wide)).toString().contains(" 12°")));
        int before = server.requests().size();

        Set<Integer> frames = new HashSet<>();
        app.sendBroadcast(new Intent("com.sm.weather.widget41.action.refresh").setPackage(app.getPackageName())
                .putExtra("widgetid", wide));
        assertTrue(until(() -> {
            ImageView refresh = widgets.getViewFor(wide).findViewById(R.id.widget4x1_refresh);
            frames.add(refresh.getDrawable() == null ? 0 : shadowOf(refresh.getDrawable()).getCreatedFromResId());
            return ShadowToast.getLatestToast() != null && AppRun.texts(ShadowToast.getLatestToast().getView())
                    .contains(app.getString(R.string.get_weather_success_tips));
        }));
        frames.retainAll(Arrays.asList(R.mipmap.widget_refresh_1, R.mipmap.widget_refresh_2, R.mipmap.widget_refresh_3));
        assertTrue(frames.toString(), !frames.isEmpty());
        assertTrue(server.requests().subList(before, server.requests().size()).stream()
                .anyMatch(r -> r.path.endsWith("weatherv3.php")));

        // The voice button: a tap speaks the forecast through TtsUtils, a second tap while it speaks stops it.
        shadowOf(engine).clearLastSpokenText();
        Intent voice = new Intent("com.sm.weather.widget41.action.voice").setPackage(app.getPackageName())
                .putExtra("widgetid", wide);
        app.sendBroadcast(voice);
        app.sendBroadcast(voice);
        assertTrue(until(() -> shadowOf(engine).getLastSpokenText() != null && shadowOf(engine).isStopped()));
        assertTrue(shadowOf(engine).getLastSpokenText(), shadowOf(engine).getLastSpokenText().contains("晴"));
        assertTrue(until(() -> logged(server, "weatherwidget4x1.startspeak") && logged(server, "weatherwidget4x1.stopspeak")));
    }
}
