/*
 * Weather-screen task contract: the presenter reports a task click with its TaskBean or a task
 * finish by id, and the view receives the TaskFinishBean result.
 */
package com.sm.weather.mvp.contract;

import com.sm.weather.bean.TaskBean;
import com.sm.weather.bean.TaskFinishBean;

public interface WeatherContract {

    interface View extends BaseContract.BaseView {
        void showTaskFinish(TaskFinishBean data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void taskClick(String weathertoken, int accessType, TaskBean item);

        void taskFinish(String accessToken, int accessType, int taskId);

    }

}
