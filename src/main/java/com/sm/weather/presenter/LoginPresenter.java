/*
 * Runs three sign-in requests for a ThirdLoginView through the DataManager singleton, each with
 * its own view method for the result. login goes through sendCode and returns a LoginBean, while
 * loginToApp and loginWithDetails go through intoApp and loginByQq and return a LoginToAppBean. In
 * every case onNext passes the bean and onError passes null, and nothing is delivered once the
 * view has been detached.
 */
package com.sm.weather.presenter;

import com.sm.weather.bean.LoginBean;
import com.sm.weather.bean.LoginToAppBean;
import com.sm.weather.data.DataManager;
import com.sm.weather.task.view.ThirdLoginView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 登录
 */
public class LoginPresenter extends BasePresenter<ThirdLoginView> implements com.sm.weather.task.view.BasePresenter<ThirdLoginView> {

    /**
     * Calls DataManager.sendCode with the account and password and reports the LoginBean, or null
     * on error, to showLoginResult.
     */
    public void login(String account, final String password) {

        DataManager.getInstance().sendCode(account, password,
                new Observer<LoginBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(LoginBean response) {
                        if (view != null) {
                            view.showLoginResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view != null) {
                            view.showLoginResult(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Passes the account, password and int type to DataManager.intoApp; the type is forwarded
     * as-is and the result goes to showAppLogin.
     */
    public void loginToApp(String account, String password, int type) {

        DataManager.getInstance().intoApp(account, password,
                type,
                new Observer<LoginToAppBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(LoginToAppBean response) {
                        if (view != null) {
                            view.showAppLogin(response);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view != null) {
                            view.showAppLogin(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Forwards the account, password, type and profile fields (sex, nickname, head image, unionId)
     * to DataManager.loginByQq in that order; nickname, headImg and unionId are all Strings, so
     * swapping them would still compile but send the wrong data.
     */
    public void loginWithDetails(String account, String password, int type, int sex, String nickname, String headImg, String unionId) {

        DataManager.getInstance().loginByQq(account, password,
                type,
                sex,
                nickname,
                headImg,
                unionId,
                new Observer<LoginToAppBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    // Both the success and the error path call showAppLoginFailed, with the
                    // response or with null, so the view decides from the argument which case it
                    // got.
                    @Override
                    public void onNext(LoginToAppBean response) {
                        if (view != null) {
                            view.showAppLoginFailed(response);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view != null) {
                            view.showAppLoginFailed(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
