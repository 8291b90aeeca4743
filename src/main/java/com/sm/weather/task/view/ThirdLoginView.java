/*
 * Screen callbacks for a LoginBean result and a LoginToAppBean login's success or failure.
 */
package com.sm.weather.task.view;

import com.sm.weather.bean.LoginBean;
import com.sm.weather.bean.LoginToAppBean;

public interface ThirdLoginView extends BaseView{
    void showLoginResult(LoginBean loginBean);
    void showAppLogin(LoginToAppBean loginBean);
    void showAppLoginFailed(LoginToAppBean loginBean);
}
