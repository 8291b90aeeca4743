package com.sm.weather.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.LoginBean;
import com.sm.weather.bean.LoginToAppBean;
import com.sm.weather.bean.UserBean;
import com.sm.weather.data.DataManager;
import com.sm.weather.util.LogUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * WeChat's answer to a SendAuth request (login or bind from LoginActivity and the task centre's
 * TaskJsBridge) and to a share. An authorised code goes to the backend: its WeChat login, or its
 * bind-WeChat for the logged-in user when isBindWechat is set. A successful login is saved as the
 * current user; the result goes to the callback set by the last setLoginCallback.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";

    /** WeChat as the app's login type (QQ is 3). */
    private static final int ACCESS_TYPE_WECHAT = 2;

    /** true: the next authorisation binds WeChat to the current user; false: it logs in. */
    public static boolean isBindWechat = false;

    private static WechatLoginCallback loginCallback = null;

    public interface WechatLoginCallback {
        void onLogin(LoginToAppBean loginToAppBean);

        void onBind(LoginBean loginBean);
    }

    public static void setLoginCallback(WechatLoginCallback callback) {
        loginCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleWxIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleWxIntent(intent);
    }

    private void handleWxIntent(Intent intent) {
        try {
            if (BaseApplication.wxApi == null || !BaseApplication.wxApi.handleIntent(intent, this)) {
                finish();
            }
        } catch (Exception e) {
            LogUtil.logInfo(TAG, "handleIntent,error=" + e.getMessage());
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtil.logInfo(TAG, "onResp,errCode=" + baseResp.errCode + ",type=" + baseResp.getType());
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            String code = ((SendAuth.Resp) baseResp).code;
            if (isBindWechat) {
                bindWechat(code);
            } else {
                loginByWechat(code);
            }
        } else if (baseResp instanceof SendAuth.Resp) {
            // Refused or cancelled: the waiting caller gets an empty answer.
            if (isBindWechat) {
                notifyBind(null);
            } else {
                notifyLogin(null);
            }
        }
        finish();
    }

    private void loginByWechat(String code) {
        DataManager.getInstance().loginByWechat(code, BaseApplication.getCurrentUser().getaccesstoken(),
                ACCESS_TYPE_WECHAT, 0, "", "", "", new Observer<LoginToAppBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LoginToAppBean loginToAppBean) {
                        try {
                            if (loginToAppBean != null && loginToAppBean.getErrno() == 1 && loginToAppBean.getData() != null) {
                                UserBean userBean = BaseApplication.getCurrentUser();
                                userBean.setaccesstoken(loginToAppBean.getData().getaccesstoken());
                                userBean.setaccesstype(loginToAppBean.getData().getaccesstype());
                                userBean.setnickname(loginToAppBean.getData().getnickname());
                                userBean.setusericon(loginToAppBean.getData().getusericon());
                                userBean.setsex(loginToAppBean.getData().getsex());
                                BaseApplication.saveUser(userBean);
                            }
                        } catch (Exception e) {
                            LogUtil.logInfo(TAG, "login,error=" + e.getMessage());
                        }
                        notifyLogin(loginToAppBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        notifyLogin(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void bindWechat(String code) {
        UserBean user = BaseApplication.getCurrentUser();
        DataManager.getInstance().bindWechat(user.getaccesstoken(), user.getaccesstype(), code, "", "",
                new Observer<LoginBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LoginBean loginBean) {
                        notifyBind(loginBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        notifyBind(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private static void notifyLogin(LoginToAppBean bean) {
        if (loginCallback != null) {
            loginCallback.onLogin(bean);
        }
    }

    private static void notifyBind(LoginBean bean) {
        if (loginCallback != null) {
            loginCallback.onBind(bean);
        }
    }
}
