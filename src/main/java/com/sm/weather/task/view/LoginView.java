/*
 * Screen callback that receives a single LoginBean result to display.
 */
package com.sm.weather.task.view;

import com.sm.weather.bean.LoginBean;

public interface LoginView extends BaseView {
    void showLogin(LoginBean loginBean);
}
