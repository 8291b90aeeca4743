package com.sm.weather.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.sm.weather.StartApp;
import com.sm.weather.bean.CityWeatherBean;
import com.sm.weather.bean.WeatherBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A city's weather kept in SQLite: one row per city and located flag, the located city first. */
@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {

    @Test
    public void savingACityAgainUpdatesItsRowAndTheLocatedCityComesFirst() throws Exception {
        DbManager db = DbManager.getInstance(RuntimeEnvironment.getApplication());
        db.saveWeather(city(110100, 0, null));
        db.saveWeather(city(310100, 1, null));
        WeatherBean.DataBean data = new Gson().fromJson(StartApp.sample("standin/weather-110100.json"), WeatherBean.DataBean.class);
        db.saveWeather(city(110100, 0, data));
        // Saving a city without weather keeps the weather it has.
        db.saveWeather(city(110100, 0, null));

        assertEquals(2, db.getWeathers().size());
        assertEquals(310100, db.getWeather(0).getcityid());
        assertNull(db.getWeather(0).getweather());
        assertEquals(110100, db.getWeather(1).getcityid());
        assertEquals("晴", db.getWeather(1).getweather().getcondition().getcondition());
        assertEquals(15, db.getWeather(1).getweather().getforecast().size());
        assertNull(db.getWeather(2));
    }

    private static CityWeatherBean city(int cityid, int located, WeatherBean.DataBean data) {
        CityWeatherBean bean = new CityWeatherBean();
        bean.setcityid(cityid);
        bean.setislocated(located);
        bean.setweather(data);
        return bean;
    }
}
