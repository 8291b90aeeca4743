/*
 * Screen callback taking the unwrapped weather data that getWeather emits.
 */
package com.sm.weather.task.view;

import com.sm.weather.bean.WeatherBean;

public interface WeatherView extends BaseView{
    void showWeather(WeatherBean.DataBean weatherBean);
}
