/*
 * Welcome-screen contract: the presenter fetches ads given a permission string, and the view is
 * told to show them.
 */
package com.sm.weather.mvp.contract;

public interface WelcomeContract {

    interface View extends BaseContract.BaseView {

        void showAdsMessage();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getAds(String permission);

    }

}
