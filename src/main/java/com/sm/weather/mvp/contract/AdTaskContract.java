/*
 * Pairs an ad-task view that shows a task, a response and a script with a presenter that requests,
 * answers and fetches them.
 */
package com.sm.weather.mvp.contract;

import com.sm.weather.bean.AdTaskBean;

public interface AdTaskContract {

    interface View extends BaseContract.BaseView {
        void showTask(AdTaskBean item);
        void onRsp(String content);
        void showScript(String content);
    }

    interface Presenter extends BaseContract.BasePresenter<AdTaskContract.View> {
        void reqTask(String content);
        void rspTask(String content);
        void reqScript(String adurl);
    }
}
