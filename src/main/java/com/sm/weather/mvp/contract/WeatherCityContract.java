/*
 * City weather contract: the presenter fetches weather by city id or sends a city name with a new
 * id, and the view shows the weather data.
 */
package com.sm.weather.mvp.contract;

import com.sm.weather.bean.WeatherBean;

public interface WeatherCityContract {

    interface View extends BaseContract.BaseView {
        void showData(WeatherBean.DataBean data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getWeather(int cityId);

        void sendCityid(String city, int newcityid);
    }

}
