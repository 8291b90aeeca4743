package com.sm.weather.mvp.contract;

import com.sm.weather.bean.LoginBean;

/**
 * 提交反馈契约类
 */

public interface FeedbackContract {

    interface View extends BaseContract.BaseView {
        /**
         * 提交反馈完成
         * @param loginBean 结果，失败时为null
         */
        void showFeedbackFinish(LoginBean loginBean);
    }

    /**
     * The shown presenter reports success and error alike through showFeedbackFinish.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 提交反馈
         * @param content 问题
         * @param type 类型
         * @param contece 联系方式
         * @param photo 照片
         */
        void feedback(String content, int type, String contece, String photo);
    }
}
