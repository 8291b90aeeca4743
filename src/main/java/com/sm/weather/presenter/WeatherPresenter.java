/*
 * Reports DSP task clicks and task completion for a TaskFinishView through the DataManager
 * singleton. clickTask sends the click and discards the outcome. finishTask passes the
 * TaskFinishBean, or null on any error, to showTaskFinish when a view is attached.
 */
package com.sm.weather.presenter;

import com.sm.weather.bean.DspTaskBean;
import com.sm.weather.bean.LoginBean;
import com.sm.weather.bean.TaskBean;
import com.sm.weather.bean.TaskFinishBean;
import com.sm.weather.data.DataManager;
import com.sm.weather.task.view.TaskFinishView;
import com.sm.weather.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class WeatherPresenter extends BasePresenter<TaskFinishView> implements com.sm.weather.task.view.BasePresenter<TaskFinishView> {


    /**
     * Same request as WeatherCityPresenter.clickTask; the empty onNext and onError mean neither
     * success nor failure is visible to the view.
     */
    public void clickTask(String unionId, int platformId, DspTaskBean bean) {
        LogUtil.logInfo("WeatherPresenter", "taskClick");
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

    /**
     * mTaskBean is handed to DataManager.finishTask as-is, along with the user id and platform;
     * the view learns the result only through showTaskFinish, where null means the request failed.
     */
    public void finishTask(String unionId, int platformId, TaskBean mTaskBean) {
        LogUtil.logInfo("WeatherPresenter", "taskFinish");
        DataManager.getInstance().finishTask(unionId, platformId, mTaskBean,
                new Observer<TaskFinishBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(TaskFinishBean response) {
                        if (view != null) {
                            view.showTaskFinish(response);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        if (view != null) {
                            view.showTaskFinish(null);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
