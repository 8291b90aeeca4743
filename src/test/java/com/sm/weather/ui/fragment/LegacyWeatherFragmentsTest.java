package com.sm.weather.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.sm.weather.AppRun;
import com.sm.weather.R;
import com.sm.weather.StartApp;
import com.sm.weather.bean.CityWeatherBean;
import com.sm.weather.bean.WeatherBean;
import com.sm.weather.database.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The older city pages, each hosted alone in a plain activity with a city's stored weather as its arguments. */
@RunWith(RobolectricTestRunner.class)
public class LegacyWeatherFragmentsTest {

    @Test
    public void eachOlderPageShowsTheStoredWeatherOfACity() throws Exception {
        DbManager db = DbManager.getInstance(RuntimeEnvironment.getApplication());
        CityWeatherBean city = new CityWeatherBean();
        city.setcityid(110100);
        city.setweather(new Gson().fromJson(StartApp.sample("standin/weather-110100.json"), WeatherBean.DataBean.class));
        db.saveWeather(city);
        CityWeatherBean stored = db.getWeather(0);

        FragmentActivity first = host(new WeatherFirstViewFragment(), stored);
        List<String> texts = AppRun.texts(first);
        assertTrue(texts.toString(), texts.contains("12") && texts.contains("晴") && texts.contains("天气不错，适合出门。"));

        FragmentActivity second = host(new WeatherSecondViewFragment(), stored);
        GridView living = second.findViewById(R.id.gv_living);
        // The life-index grid (the clothing index has its own row on the newer page, so the grid leaves it out).
        assertEquals(3, living.getAdapter().getCount());
        assertEquals("易发", ((WeatherBean.LiveIndexBean) living.getAdapter().getItem(0)).getstatus());

        FragmentActivity news = host(new WeatherNewsViewFragment(), stored);
        WebView web = (WebView) findWebView(news.getWindow().getDecorView());
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("from="));
    }

    private static FragmentActivity host(Fragment page, CityWeatherBean city) {
        Bundle args = new Bundle();
        args.putParcelable("cityweather", city);
        args.putInt("index", 0);
        page.setArguments(args);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static android.view.View findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
