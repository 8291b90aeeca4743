/*
 * Screen callback taking the LoginBean result that submitFeedback's observer receives.
 */
package com.sm.weather.task.view;

import com.sm.weather.bean.LoginBean;

public interface FeedbackView extends BaseView {
    void showFeedbackResult(LoginBean loginBean);
}
