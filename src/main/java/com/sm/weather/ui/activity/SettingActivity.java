/*
 * Settings screen that sends each tapped row to a destination: static pages opened in
 * ContractActivity with a title and a relative url, the about, customer and main screens, or a
 * version check. The version check goes through VersionPresenter, which initView attaches to this
 * activity before any click can call requestVersion, so the result comes back in showVersion.
 * showVersion then chains dialogs: an update prompt, a download dialog, and either an install or a
 * failure notice. Logout, and whether its button is shown at all, both depend on the current
 * user's access type being non-zero.
 */
package com.sm.weather.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.sm.weather.R;
import com.sm.weather.ad.AdManager;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.UserBean;
import com.sm.weather.bean.VersionBean;
import com.sm.weather.config.AppConstants;
import com.sm.weather.presenter.VersionPresenter;
import com.sm.weather.task.view.VersionView;
import com.sm.weather.util.AppUtils;
import com.sm.weather.util.DownloadUtil;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.UiUtils;

import java.io.File;

public class SettingActivity extends BaseActivity implements VersionView {

    /**
     * Created with the activity and attached in initView; requestVersion and showVersion rely on
     * that attachment to get the check result back here.
     */
    private VersionPresenter presenter = new VersionPresenter();

    /**
     * 打开关于
     */
    private void openAbout() {
        Intent about = new Intent(SettingActivity.this, AboutActivity.class);
        startActivity(about);
    }

    /**
     * 打开《用户协议》
     */
    private void openAgreement() {
        Intent agreement = new Intent(SettingActivity.this, ContractActivity.class);
        // Every launcher of ContractActivity in this class sets the same two extras, "title" and
        // "url", with the url given as a relative path.
        agreement.putExtra("title", getString(R.string.contract_privacy));
        agreement.putExtra("url", "other/xieyi2.html");
        startActivity(agreement);
    }

    /**
     * 打开客服中心
     */
    private void openCustomer() {
        Intent customer = new Intent(SettingActivity.this, CustomerActivity.class);
        startActivity(customer);
    }

    /**
     * 打开意见反馈
     */
    private void openFeedback() {
        getContext();
        Intent feedback = new Intent(SettingActivity.this, ContractActivity.class);
        feedback.putExtra("title", getString(R.string.feedback));
        // The query is built from the current user's access token and access type, then the
        // address text, version code and version name from AppConstants, each appended as a plain
        // key=value pair.
        feedback.putExtra("url", "liuyanban/?accesstoken=" + BaseApplication.getCurrentUser().getaccesstoken() + "&accesstype=" + BaseApplication.getCurrentUser().getaccesstype()+"&from="+ AppConstants.addressText+ "&version=" + AppConstants.versionCode+ "&versionname=" + AppConstants.versionName);
        startActivity(feedback);
    }

    /**
     * 打开《隐私政策》
     */
    private void openPrivacyPolicy() {
        Intent privacy_policy = new Intent(SettingActivity.this, ContractActivity.class);
        privacy_policy.putExtra("title", getString(R.string.privacy_policy));
        privacy_policy.putExtra("url", "other/yinshi.html");
        startActivity(privacy_policy);
    }

    /**
     * 打开zmjc页面
     */
    private void openCreditCheck() {
        Intent credit_check = new Intent(SettingActivity.this, ContractActivity.class);
        credit_check.putExtra("title", getString(R.string.zhima_credit));
        credit_check.putExtra("url", "other/zmjc/index.html");
        startActivity(credit_check);
    }

    /**
     * 退出登录
     */
    private void logout() {
        // Only a user with a non-zero access type has a saved user replaced by an empty UserBean;
        // with access type 0 that step is skipped but the return to MainActivity still happens.
        if (BaseApplication.getCurrentUser().getaccesstype() != 0)
        {
            BaseApplication.saveUser(new UserBean());//退出登录时清空保存
        }
        // Sets the application's foreground flag before starting MainActivity; finish() then
        // removes settings from the back stack so Back does not return here.
        BaseApplication.setForeground(true);
        Intent mainIntent = new Intent(SettingActivity.this, MainActivity.class);
        startActivity(mainIntent);
        finish();
    }

    /**
     * 请求版本CHeck
     */
    private void requestVersion() {
        // checkVersion sends the current user's token and access type; the answer is delivered to
        // showVersion.
        if (presenter != null) {
            presenter.checkVersion(BaseApplication.getCurrentUser().getaccesstoken(), BaseApplication.getCurrentUser().getaccesstype());
        }
    }

    /**
     * 请求版本成功
     *
     * @param data
     */
    @Override
    public void showVersion(final VersionBean.DataBean data) {
        try {
            // A response is treated as an update only when data, its version info and a download
            // url are all non-null; any other response goes to the else branch, which shows the
            // newest_version notice.
            if (data != null && data.getVersionInfo() != null && data.getVersionInfo().getVerurl() != null) {
                LogUtil.logInfo("SettingActivity", "showVersionMessage:" + new Gson().toJson(data));
                String neutralText = "";
                // getForce() is parsed as an integer: 0 sets the neutral button label to the close
                // string, any other value leaves it empty. A non-numeric value throws
                // NumberFormatException, which the outer catch swallows, so no dialog appears at
                // all.
                if (Integer.valueOf(data.getVersionInfo().getForce()) == 0) {//不强制更新需要显示关闭
                    neutralText = getString(R.string.close);
                }
                String defaultMessage = getString(R.string.has_new_version);
                String message = defaultMessage;
                // A null or empty server message falls back to the has_new_version string.
                if (data.getVersionInfo().getMessage() != null && !data.getVersionInfo().getMessage().equals("")) {
                    message = data.getVersionInfo().getMessage();
                }
                getContext();
                UiUtils.showConfirmDialog(this, getString(R.string.check_version), message, getString(R.string.update), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//更新
                        try {
                            getContext();
                            getContext();
                        // The file goes to the external cache directory, named after the current
                        // time in milliseconds plus ".apk" (for example 1700000000000.apk), so
                        // each attempt gets a new name. getExternalCacheDir() can return null, and
                        // the resulting exception is swallowed by the surrounding catch.
                        UiUtils.showDownloadDialog(SettingActivity.this, data.getVersionInfo().getVerurl(), SettingActivity.this.getExternalCacheDir().toString(), String.valueOf(System.currentTimeMillis()) + ".apk", getString(R.string.download_apk), new DownloadUtil.DownloadCallback() {
                            @Override
                            public void onFailure(Exception e) {
                                getContext();
                                // A failed download shows a plain notice, with every button label
                                // and listener passed as null.
                                UiUtils.showConfirmDialog(SettingActivity.this, getString(R.string.request_new_version_failed), getString(R.string.request_new_version_failed_tip), null, null, null, null);
                            }

                            @Override
                            public void onSuccess(File file) {
                                try {
                                    LogUtil.logInfo("SettingActivity", "onDownloadSuccess");
                                    getContext();
                                    // Passes the downloaded file's absolute path to
                                    // AppUtils.installApk; any exception from the install step is
                                    // swallowed.
                                    AppUtils.installApk(SettingActivity.this, file.getAbsolutePath());
                                } catch (Exception e) {

                                }
                            }
                        });
                        } catch (Exception e) {

                        }

                    }
                }, neutralText, null);
            } else {
                getContext();
                UiUtils.showConfirmDialog(this, getString(R.string.request_new_version_failed), getString(R.string.newest_version), null, null, null, null);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public int getLayoutId() {
        return (R.layout.activity_setting);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        try {
            if (presenter != null) {
                presenter.attachView(this);
            }
            // The logout button and its split1 divider are toggled together, so the divider is
            // never shown alone. Both are visible only when the "logout" flag in the "config"
            // group is true and the user's access type is non-zero.
            if (AdManager.getConfigBoolean("config", "logout") && BaseApplication.getCurrentUser().getaccesstype() != 0) {
                view.findViewById(R.id.logoutButton).setVisibility(View.VISIBLE);
                view.findViewById(R.id.split1).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.logoutButton).setVisibility(View.GONE);
                view.findViewById(R.id.split1).setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

    }

    @OnClick({R.id.settingCloseButton, R.id.agreementButton, R.id.privacyButton, R.id.versionButton, R.id.aboutButton, R.id.logoutButton, R.id.customerButton, R.id.feedbackButton, R.id.creditButton})
    public void onClick(View view) {
        // Each bound id maps to exactly one action; settingCloseButton only finishes the activity.
        switch (view.getId()) {
            case R.id.feedbackButton:
                openFeedback();
                break;
            case R.id.customerButton:
                openCustomer();
                break;
            case R.id.logoutButton:
                logout();
                break;
            case R.id.aboutButton:
                openAbout();
                break;
            case R.id.versionButton:
                requestVersion();
                break;
            case R.id.settingCloseButton:
                finish();
                break;
            case R.id.agreementButton://用户协议
                openAgreement();
                break;
            case R.id.creditButton:
                openCreditCheck();
                break;
            case R.id.privacyButton://隐私协议
                openPrivacyPolicy();
                break;

        }
    }
}
