/*
 * WeChat entry contract: the presenter binds a WeChat account or logs in with WeChat account and
 * profile data, and the view receives the matching result bean.
 */
package com.sm.weather.mvp.contract;

import com.sm.weather.bean.LoginBean;
import com.sm.weather.bean.LoginToAppBean;

public interface WxEntryContract {

    interface View extends BaseContract.BaseView {
        void showBindWeChatMessage(LoginBean data);

        void showWeChatMessage(LoginToAppBean data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void bindWechat(String accessToken, int accessType, String openID, String username, String portrait);

        /**
         * Lists accesstoken before openID, while DataManager.weChatLogin takes them in the
         * opposite order, so arguments need care when forwarding.
         */
        void weChatLogin(String accesstoken, String openID, int accesstype, int sex, String birthday, String username, String portrait);
    }

}
