/*
 * Presenter for an AppLoginView that forwards two account requests to the DataManager singleton
 * and hands each reply back to the attached view. Each method passes an RxJava Observer whose
 * onNext delivers the response bean and whose onError delivers null, so the view's result method
 * treats null as failure. Every callback first checks the inherited view field, so replies that
 * arrive after detachView are dropped.
 */
package com.sm.weather.presenter;

import com.sm.weather.bean.LoginBean;
import com.sm.weather.bean.LoginToAppBean;
import com.sm.weather.data.DataManager;
import com.sm.weather.task.view.AppLoginView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AccountPresenter extends BasePresenter<AppLoginView> implements com.sm.weather.task.view.BasePresenter<AppLoginView> {

    /**
     * Sends phone and password (the encrypted code) through DataManager.sendCode.
     * showSendCodeResult gets the LoginBean, or null on error.
     */
    public void login(String phone, int platformId, String password, String code, String inviteCode) {
        DataManager.getInstance().sendCode(phone,
                password,
                new Observer<LoginBean>() {
                    // The Disposable is not kept, so the request cannot be cancelled from here;
                    // detaching the view only stops delivery of the result.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(LoginBean response) {
                        if (view != null) {
                            view.showSendCodeResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view != null) {
                            view.showSendCodeResult(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Sends the phone, code and WeChat profile fields through DataManager.loginByWechat in the
     * order given and reports the LoginToAppBean to showIntoAppResult; platformId and
     * weChatPlatform are separate ints passed through unchanged.
     */
    public void bindAccount(String phone, String code, int platformId, int weChatPlatform, String unionId,
                            String invitationId, String headImgUrl) {
        DataManager.getInstance().loginByWechat(phone, code,
                platformId,
                weChatPlatform,
                unionId,
                invitationId,
                headImgUrl,
                new Observer<LoginToAppBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(LoginToAppBean response) {
                        if (view != null) {
                            view.showIntoAppResult(response);
                        }
                    }

                    // Every failure reaches the view as showIntoAppResult(null), so the view
                    // cannot tell one kind of error from another here.
                    @Override
                    public void onError(Throwable throwable) {

                        if (view != null) {
                            view.showIntoAppResult(null);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
