/*
 * Sends a user-profile update through DataManager.updateUserConfig and reports the LoginBean, or
 * null on error, to a FeedbackView's showFeedbackResult.
 */
package com.sm.weather.presenter;

import com.sm.weather.bean.LoginBean;
import com.sm.weather.data.DataManager;
import com.sm.weather.task.view.FeedbackView;
import com.sm.weather.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 修改用户信息
 */
public class UserConfigPresenter extends BasePresenter<FeedbackView> implements com.sm.weather.task.view.BasePresenter<FeedbackView> {


    /**
     * The unionId, type, data and update values are passed through in that order without any
     * checks; what they mean is left to DataManager.
     */
    public void updateUserConfig(final String unionId, final int type, final String data, String update) {
        DataManager.getInstance().updateUserConfig(unionId, type,
                data,
                update,
                new Observer<LoginBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(LoginBean response) {
                        if (view != null) {
                            view.showFeedbackResult(response);
                        }
                    }

                    // Unlike the success path, a failure is logged with the throwable's text
                    // before the view gets null.
                    @Override
                    public void onError(Throwable throwable) {
                        LogUtil.logInfo("UserConfigPresenter", "onError:" + throwable.toString());
                        if (view != null) {
                            view.showFeedbackResult(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
