/*
 * Login screen offering phone plus SMS code, WeChat and QQ sign-in. The phone and QQ paths call
 * LoginPresenter, which is attached to this view in initView and detached in onDestroy, and its
 * results come back through the ThirdLoginView methods showLoginResult, showAppLogin and
 * showAppLoginFailed. QQ login runs in stages: startQqLogin opens the SDK login with
 * qqLoginListener, QqLoginCallback stores the token and openId here and calls fetchQqUserInfo, and
 * qqUserInfoListener sends the profile to loginWithDetails. WeChat login instead registers a
 * callback on WXEntryActivity and sends an auth request through BaseApplication.wxApi. On success,
 * the app-login handlers save the user through BaseApplication and open MainActivity.
 */
package com.sm.weather.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sm.weather.R;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.LoginBean;
import com.sm.weather.bean.LoginToAppBean;
import com.sm.weather.bean.UserBean;
import com.sm.weather.config.AppConstants;
import com.sm.weather.presenter.LoginPresenter;
import com.sm.weather.task.view.ThirdLoginView;
import com.sm.weather.util.AppUtils;
import com.sm.weather.util.DateUtils;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.ToastUtils;
import com.sm.weather.util.UiUtils;
import com.sm.weather.widget.LoadingDialog;
import com.sm.weather.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements ThirdLoginView {
    private static final String LOG_TAG = LoginActivity.class.getName();
    @BindView(R.id.iv_user_ic)
    ImageView ivUserIc;
    @BindView(R.id.edit_phone)
    EditText editPhone;

    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.edit_auth_code)
    EditText editAuthCode;
    @BindView(R.id.iv_login_into)
    ImageView ivLoginInto;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.tv_qq)
    TextView tvQq;

    /**
     * Created with the activity, but it is bound to this view only in initView, so no button
     * handler should run before that.
     */
    private LoginPresenter loginPresenter = new LoginPresenter();
    /**
     * QQ SDK handle, null until initView runs; startQqLogin, QqLoginCallback and fetchQqUserInfo
     * all use it.
     */
    public Tencent tencent;

    /**
     * Written by QqLoginCallback from the QQ auth reply and later sent with the profile to
     * loginWithDetails; package-private so that class can set them.
     */
    String accessToken;
    String openId;
    /**
     * Profile values from the QQ user-info reply; genderCode is derived from gender inside
     * qqUserInfoListener.
     */
    private String nickname;
    private String gender;
    private int genderCode;
    /**
     * Created lazily by startQqLogin or requestWeChatAuth and reused afterwards; the WeChat
     * callback and LoginCallback dismiss it.
     */
    private LoadingDialog loadingDialog = null;
    /**
     * Static, so one value is shared by every LoginActivity instance for the life of the process;
     * startQqLogin and LoginCallback.onCancel reset it to false.
     */
    private static boolean qqRetryPending = false;

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * Receives the QQ login result both from tencent.login and, through onActivityResult, from
     * Tencent.onActivityResultData.
     */
    IUiListener qqLoginListener = new QqLoginCallback(this);

    /**
     * Second QQ stage: receives the profile requested by fetchQqUserInfo and forwards it, with the
     * accessToken and openId stored by QqLoginCallback, to loginWithDetails.
     */
    IUiListener qqUserInfoListener = new IUiListener() {

        @Override
        public void onComplete(Object response) {
            // A null reply ends the flow with no message; the loading dialog was already dismissed
            // by LoginCallback.onComplete.
            if (response == null) {
                return;
            }
            // A missing key throws JSONException, which is only printed, so in that case no login
            // request is sent.
            JSONObject jsonResponse = (JSONObject) response;
            try {
                nickname = jsonResponse.getString("nickname");
                gender = jsonResponse.getString("gender");
                final String profileImageUrl = jsonResponse.getString("figureurl_qq_2");

                // Example: gender "男" gives genderCode 0; any other string, including an empty
                // one, gives 1.
                if (gender.equals("男")) {
                    genderCode = 0;
                } else {
                    genderCode = 1;
                }
                loginPresenter.loginWithDetails(accessToken, openId, 3, genderCode, "", nickname, profileImageUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // SDK errors are ignored here, so the QQ login stops without any message.
        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onCancel() {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of the QQ login flow are handed to the QQ SDK
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
        }
        // super runs for every request code, including the ones forwarded to the QQ SDK.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtil.logInfo(LOG_TAG, "dispatchKeyEvent");
        //这里的意思就是说 不管当前所处的位置  只有按下的是返回键 我们就会 finish当前activity
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginPresenter != null) {
            loginPresenter.detachView();
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Creates the QQ SDK instance that startQqLogin, QqLoginCallback and fetchQqUserInfo
        // depend on.
        tencent = Tencent.createInstance(AppConstants.cityName, this);
        if (loginPresenter != null) {
            loginPresenter.attachView(this);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.tv_send, R.id.iv_login_into, R.id.tv_weixin, R.id.tv_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                sendAuthCode();
                break;
            case R.id.iv_login_into:
                submitLogin();
                break;
            case R.id.tv_weixin:
                loginWithWeChat();
                break;
            case R.id.tv_qq:
                onQqLoginClicked();
                break;
        }
    }

    /**
     * Finishing after startActivity takes the login screen off the back stack, so pressing back in
     * MainActivity does not return here.
     */
    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        LoginActivity.this.finish();
    }

    private void startQqLogin() {
        // The dialog is shown before the SDK call so the user sees progress while the QQ login UI
        // opens.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        }
        loadingDialog.show();

        // When isSessionValid() is false, login() is called with the "all" scope and any pending
        // retry is cleared. Otherwise logout() always runs and login() follows, clearing any pending retry.
        if (!tencent.isSessionValid()) {
            tencent.login(this, "all", qqLoginListener);
            qqRetryPending = false;
            return;
        }

        if (qqRetryPending) {
            tencent.logout(this);
            tencent.login(this, "all", qqLoginListener);
            qqRetryPending = false;
        } else {
            tencent.logout(this);
            tencent.login(this, "all", qqLoginListener);
        }
    }

    private void requestWeChatAuth() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        }
        loadingDialog.show();

        // The scope requests WeChat user-profile access; WeChat returns the state value unchanged
        // with its response.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_east";
        // The static flag and callback on WXEntryActivity are set before sendReq, because the
        // WeChat response is handled in that activity and not here.
        WXEntryActivity.isBindWechat = false;
        WXEntryActivity.setLoginCallback(new WXEntryActivity.WechatLoginCallback() {
            @Override
            public void onLogin(LoginToAppBean loginToAppBean) {
                // The dialog is dismissed on every reply, but only errno 1 with non-null data
                // opens MainActivity; any other reply leaves the user here with no message.
                loadingDialog.dismiss();
                if (loginToAppBean != null && loginToAppBean.getErrno() == 1 && loginToAppBean.getData() != null) {
                    goToMain();
                }
            }

            @Override
            public void onBind(LoginBean loginBean) {
            }
        });
        BaseApplication.wxApi.sendReq(req);
    }

    private void submitLogin() {
        // Checks run in order: empty phone, empty code, phone format, six-digit code, network. The
        // first failure shows a toast and stops, so an empty phone hides a bad code.
        String authCode = editAuthCode.getText().toString();
        String phone = editPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(this, "手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(authCode)) {
            ToastUtils.showShortToast(this, "验证码不能为空");
            return;
        }
        if (!DateUtils.isPhoneNumber(phone)) {
            ToastUtils.showShortToast(this, "请输入正确的手机号");
            return;
        }
        if (!DateUtils.isSixDigitCode(authCode)) {
            ToastUtils.showShortToast(this, "请输入正确的验证码");
            return;
        }
        if (!AppUtils.isNetworkAvailable(LoginActivity.this)) {
            ToastUtils.showShortToast(LoginActivity.this, "网络开小差了");
            return;
        }
        // The presenter reports the outcome back through this activity's ThirdLoginView methods.
        loginPresenter.loginToApp(phone, authCode, 1);
    }

    private void onQqLoginClicked() {
        startQqLogin();
    }

    private void sendAuthCode() {
        String phone = editPhone.getText().toString();
        // The key hashes the current time string plus a fixed suffix, and it is computed before
        // validation, so it is built even when a check fails.
        String md5Key = AppUtils.md5(UiUtils.getCurrentTimeString() + "shmy");
        //判断输入合法性
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(this, "手机号不能为空");
            return;
        }
        if (!DateUtils.isPhoneNumber(phone)) {
            ToastUtils.showShortToast(this, "请输入正确的手机号");
            return;
        }
        if (!AppUtils.isNetworkAvailable(LoginActivity.this)) {
            ToastUtils.showShortToast(LoginActivity.this, "网络开小差了");
            return;
        }
        // Resend countdown: interval emits 0, 1, 2, … once a second starting at once, take(61)
        // keeps 0 through 60, and map turns them into 60 down to 0. The button therefore shows
        // 重获(60) through 重获(0) before onComplete restores it.
        Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(60 + 1)
                .map(new Function<Long, Object>() {
                    @Override
                    public Object apply(Long aLong) throws Exception {
                        LogUtil.logInfo(LOG_TAG, "apply,aLong=" + aLong);
                        return 60 - aLong;
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        tvSend.setClickable(false);
                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Object object) {
                        LogUtil.logInfo(LOG_TAG, "onNext,value=" + object);
                        tvSend.setText("重获(" + object + ")");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logInfo(LOG_TAG, "onError,e.getmessage=" + e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.logInfo(LOG_TAG, "onComplete");
                        tvSend.setClickable(true);
                        tvSend.setText(R.string.tv_auth_code);
                    }
                });
        //发起网络请求
        loginPresenter.login(phone, md5Key);
    }

    @Override
    public void showLoginResult(LoginBean errorBean) {
        // Any exception while reading the message, such as a null errorBean, falls back to the
        // app_login_err string.
        try {
            ToastUtils.showShortToast(LoginActivity.this, errorBean.getErrmsg());
        } catch (Exception e) {
            ToastUtils.showShortToast(LoginActivity.this, getString(R.string.app_login_err));
        }
    }

    @Override
    public void showAppLogin(LoginToAppBean loginToAppBean) {
        // errno 1 with non-null data is the success case: token, access type, nickname, icon and
        // sex are copied onto the current user, saved, and MainActivity opens. Any other reply or
        // exception saves a new empty UserBean instead.
        try {
            ToastUtils.showShortToast(LoginActivity.this, loginToAppBean.getErrmsg());
            if (loginToAppBean.getErrno() == 1 && loginToAppBean.getData() != null) {
                UserBean userBean = BaseApplication.getCurrentUser();
                userBean.setaccesstoken(loginToAppBean.getData().getaccesstoken());
                userBean.setaccesstype(loginToAppBean.getData().getaccesstype());
                userBean.setnickname(loginToAppBean.getData().getnickname());
                userBean.setusericon(loginToAppBean.getData().getusericon());
                userBean.setsex(loginToAppBean.getData().getsex());
                BaseApplication.saveUser(userBean);
                goToMain();
            } else {
                BaseApplication.saveUser(new UserBean());
            }
        } catch (Exception e) {
            ToastUtils.showErrorToast(LoginActivity.this, getString(R.string.third_login_err));
            BaseApplication.saveUser(new UserBean());
        }
    }

    @Override
    public void showAppLoginFailed(LoginToAppBean loginToAppBean) {
        try {
            ToastUtils.showShortToast(LoginActivity.this, loginToAppBean.getErrmsg());
            if (loginToAppBean.getErrno() == 1 && loginToAppBean.getData() != null) {
                UserBean userBean = BaseApplication.getCurrentUser();
                userBean.setaccesstoken(loginToAppBean.getData().getaccesstoken());
                userBean.setaccesstype(loginToAppBean.getData().getaccesstype());
                userBean.setnickname(loginToAppBean.getData().getnickname());
                userBean.setusericon(loginToAppBean.getData().getusericon());
                userBean.setsex(loginToAppBean.getData().getsex());
                BaseApplication.saveUser(userBean);
                goToMain();
            } else {
                BaseApplication.saveUser(new UserBean());
            }
        } catch (Exception e) {
            ToastUtils.showErrorToast(LoginActivity.this, getString(R.string.third_login_err));
            BaseApplication.saveUser(new UserBean());
        }
    }

    private void loginWithWeChat() {
        //判断微信是否安装
        if (!BaseApplication.wxApi.isWXAppInstalled()) {
            ToastUtils.showShortToast(this, "您还未安装微信客户端");
            return;
        }
        requestWeChatAuth();
    }

    /**
     * Base QQ listener: it dismisses the dialog, answers a null or empty JSON reply with a failure
     * dialog, and passes anything else to onAuthResult, which QqLoginCallback overrides. It is an
     * inner class, so it reaches loadingDialog on its activity.
     */
    class LoginCallback implements IUiListener {

        @Override
        public void onComplete(Object response) {
            try {
                // The context check runs before dismiss so a dialog whose context is gone is not
                // touched.
                if (loadingDialog != null && loadingDialog.getContext() != null) {
                    loadingDialog.dismiss();
                }
                if (response == null) {
                    UiUtils.showConfirmDialog(LoginActivity.this, "登录失败", "返回为空", null, null, null, null);
                    return;
                }
                JSONObject jsonResponse = (JSONObject) response;
                if (jsonResponse.length() == 0) {
                    UiUtils.showConfirmDialog(LoginActivity.this, "登录失败", "返回为空", null, null, null, null);
                    return;
                }
                // Any exception from the cast or from onAuthResult is swallowed by the empty catch
                // below.
                onAuthResult(jsonResponse);
            } catch (Exception e) {

            }
        }

        protected void onAuthResult(JSONObject json) {
            // Only reached through subclasses that override it
            throw null;
        }

        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onCancel() {
            try {
                if (loadingDialog != null && loadingDialog.getContext() != null) {
                    loadingDialog.dismiss();
                }
                if (qqRetryPending) {
                    qqRetryPending = false;
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Second QQ step, called by QqLoginCallback after the token and openId are set on tencent; the
     * reply goes to qqUserInfoListener.
     */
    public void fetchQqUserInfo() {
        new com.tencent.connect.UserInfo(this, tencent.getQQToken()).getUserInfo(qqUserInfoListener);
    }
}
