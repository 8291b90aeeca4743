/*
 * Screen callbacks that receive a LoginBean send-code result and a LoginToAppBean login result.
 */
package com.sm.weather.task.view;

import com.sm.weather.bean.LoginBean;
import com.sm.weather.bean.LoginToAppBean;

public interface AppLoginView extends BaseView {
    void showSendCodeResult(LoginBean loginBean);
    void showIntoAppResult(LoginToAppBean loginBean);
}
