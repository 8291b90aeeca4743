package com.sm.weather.widget;

import com.sm.weather.util.WeatherAdvice;
import com.sm.weather.utils.WeatherUtil;

/**
 * One day of ZzWeatherView's 15-day chart as the older screens fill it. The chart reads it as a
 * WeatherInfo: the air level is kept as the matching WeatherAdvice.AirQualityLevel, and a gray
 * day (one already past) is drawn faded.
 */
public class WeatherModel extends WeatherInfo {
    private boolean gray = false;

    public boolean isGray() {
        return gray;
    }

    public void setGray(boolean gray) {
        this.gray = gray;
    }

    public void setAirLevel(WeatherUtil.AirLevel airLevel) {
        if (airLevel != null) {
            setCondition(WeatherAdvice.AirQualityLevel.valueOf(airLevel.name()));
            setAqi(WeatherAdvice.getLevelShortName(getCondition()));
        }
    }

    public void setWindOrientation(String windOrientation) {
        setWindDir(windOrientation);
    }
}
