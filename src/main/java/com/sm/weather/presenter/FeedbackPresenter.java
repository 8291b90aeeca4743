/*
 * Submits user feedback through DataManager and reports the outcome to a LoginView through
 * showLogin, passing the LoginBean on success and null on error.
 */
package com.sm.weather.presenter;

import com.sm.weather.bean.LoginBean;
import com.sm.weather.data.DataManager;
import com.sm.weather.task.view.LoginView;
import com.sm.weather.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 意见反馈
 */
public class FeedbackPresenter extends BasePresenter<LoginView> implements com.sm.weather.task.view.BasePresenter<LoginView> {


    /**
     * The id, platform, content and contact text go to DataManager.submitFeedback unchanged; the
     * log line only marks that a submission started and leaves out its content.
     */
    public void submitFeedback(String uniqueId, int platform, String content, String contact) {
        LogUtil.logInfo("FeedbackPresenter", "feedback");
        DataManager.getInstance().submitFeedback(uniqueId, platform, content, contact, new Observer<LoginBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(LoginBean response) {
                if (view != null) {
                    view.showLogin(response);
                }
            }

            // Any error, whatever its cause, reaches the view as showLogin(null).
            @Override
            public void onError(Throwable throwable) {
                if (view != null) {
                    view.showLogin(null);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
