package com.sm.weather.mvp.presenter;

import com.sm.weather.bean.LoginBean;
import com.sm.weather.bean.TaskBean;
import com.sm.weather.bean.TaskFinishBean;
import com.sm.weather.mvp.contract.WeatherContract;
import com.sm.weather.mvp.manager.DataManager;
import com.sm.weather.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Task reports of the older weather pages: a click on a task, and a finished task, whose answer
 * (or null on error) goes to showTaskFinish.
 */
public class WeatherPresenter extends BasePresenter<WeatherContract.View> implements WeatherContract.Presenter {
    private static final String TAG = "WeatherPresenter";

    @Override
    public void taskClick(String weathertoken, int accessType, TaskBean item) {
        if (item == null) {
            return;
        }
        DataManager.getInstance().taskClick(weathertoken, accessType, item, new Observer<LoginBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(LoginBean loginBean) {
                LogUtil.logInfo(TAG, "taskClick,errno=" + loginBean.getErrno());
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logInfo(TAG, "taskClick,error=" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void taskFinish(String accessToken, int accessType, int taskId) {
        DataManager.getInstance().taskFinish(accessToken, accessType, taskId, new Observer<TaskFinishBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(TaskFinishBean taskFinishBean) {
                if (mView != null) {
                    mView.showTaskFinish(taskFinishBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.showTaskFinish(null);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
