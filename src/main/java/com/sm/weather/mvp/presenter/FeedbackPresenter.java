/*
 * Submits user feedback for the attached view. The feedback method passes the text and contact
 * details, with the current user's access token and type, to the data layer. The observer then
 * reports the outcome through showFeedbackFinish, using null on error.
 */
package com.sm.weather.mvp.presenter;

import com.sm.weather.bean.LoginBean;
import com.sm.weather.mvp.contract.FeedbackContract;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.data.DataManager;
import com.sm.weather.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 提交反馈
 */
public class FeedbackPresenter extends BasePresenter<FeedbackContract.View> implements FeedbackContract.Presenter{

    public static final String TAG = "FeedbackPresenter";

    /**
     * 提交反馈
     * @param content 问题
     * @param type 类型
     * @param contece 联系方式
     * @param photo 照片
     */
    @Override
    public void feedback(String content, int type, String contece, String photo) {
        LogUtil.logInfo(TAG,"feedback");
        // The current user's token and access type are read here, so a user must be set before
        // calling.
        DataManager.getInstance().submitFeedback(BaseApplication.getCurrentUser().getaccesstoken(), BaseApplication.getCurrentUser().getaccesstype(), content, contece, new Observer<LoginBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(LoginBean loginBean) {
                // mView is checked because it may be null when the response arrives.
                if (mView != null) {
                    mView.showFeedbackFinish(loginBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // Failure is reported as null, so the view handles success and error through
                    // one callback.
                    mView.showFeedbackFinish(null);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
