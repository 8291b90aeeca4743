/*
 * Main-screen version check: the presenter calls versionControl with a token and access type, and
 * the view shows the returned VersionBean data.
 */
package com.sm.weather.mvp.contract;

import com.sm.weather.bean.VersionBean;

public interface MainContract {

    interface View extends BaseContract.BaseView {
        void showVersionMessage(VersionBean.DataBean data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void versionControl(String accessToken, int accessType);

    }

}
