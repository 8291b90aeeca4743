/*
 * Loads weather for a city code and reports task clicks for a WeatherView. loadWeather hands the
 * WeatherBean.DataBean to showWeather. On an unresolved host with a working network, it switches
 * DataManager to a fallback base URL and calls itself once more with the same city code. clickTask
 * sends a DSP task click and ignores the reply.
 */
package com.sm.weather.presenter;

import com.sm.weather.bean.DspTaskBean;
import com.sm.weather.bean.LoginBean;
import com.sm.weather.bean.WeatherBean;
import com.sm.weather.data.DataManager;
import com.sm.weather.task.view.WeatherView;
import com.sm.weather.util.AppUtils;
import com.sm.weather.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;

/**
 * 天气
 */
public class WeatherCityPresenter extends BasePresenter<WeatherView> implements com.sm.weather.task.view.BasePresenter<WeatherView> {


    /**
     * Only incremented and never reset, so loadWeather retries at most once per presenter
     * instance, even across many city loads; after one fallback, later UnknownHostException errors
     * go straight to showWeather(null).
     */
    private int retryCount = 0;

    public void loadWeather(final int cityCode) {
        DataManager.getInstance().getWeather(cityCode,
                new Observer<WeatherBean.DataBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(WeatherBean.DataBean response) {
                        if (view != null) {
                            view.showWeather(response);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        try {
                            // The whole error path sits inside this view check, so with a detached
                            // view there is no retry and no callback.
                            if (view != null) {
                                LogUtil.logInfo("WeatherCityPresenter", "onError:" + throwable.toString());

                                // 域名解析失败且网络可用时，切换到备用地址重试一次
                                if (throwable instanceof UnknownHostException) {
                                    // Example: a load fails with UnknownHostException while the
                                    // network is available and retryCount is 0, so it becomes 1,
                                    // the fallback URL is set and loadWeather runs again with the
                                    // same cityCode; a second such failure shows null.
                                    if (AppUtils.isNetworkAvailable(view.getContext()) && retryCount < 1) {
                                        retryCount++;
                                        DataManager.getInstance().initRetrofit("https://api.example");
                                        loadWeather(cityCode);
                                    } else {
                                        view.showWeather(null);
                                    }
                                } else {
                                    view.showWeather(null);
                                }
                            }
                        } catch (Exception e) {
                            if (view != null) {
                                view.showWeather(null);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fire-and-forget: the click is sent with the unionId, platformId and task bean, and both
     * reply and error are ignored, so the view is never told the result.
     */
    public void clickTask(String unionId, int platformId, DspTaskBean bean) {
        LogUtil.logInfo("WeatherCityPresenter", "taskClick");
        DataManager.getInstance().dspTaskClick(unionId, platformId, bean,
                new Observer<LoginBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(LoginBean response) {

                    }

                    @Override
                    public void onError(Throwable throwable) {


                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
