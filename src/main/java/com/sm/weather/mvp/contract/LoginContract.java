/*
 * Login contract: the presenter sends a code for a phone number, logs in with phone and code, or
 * logs in through qqLogin with account and profile fields; the view receives each result bean.
 */
package com.sm.weather.mvp.contract;

import com.sm.weather.bean.LoginBean;
import com.sm.weather.bean.LoginToAppBean;

public interface LoginContract {

    interface View extends BaseContract.BaseView {

        void showSendMessage(LoginBean result);
        
        void showLoginMessage(LoginToAppBean result);

        void showQQMessage(LoginToAppBean result);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void sendCode(String phoneNumber, String encryptCode);
        
        void login(String phone,String validCode,int accessType);

        void qqLogin(String accesstoken,String openID,int accesstype,int sex,String birthday,String username,String portrait);

    }

}
