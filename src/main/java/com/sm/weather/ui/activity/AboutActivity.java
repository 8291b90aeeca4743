/*
 * Shows the about screen. The version label gets the version name plus AppConstants.addressText in
 * brackets, then a second line with the last six characters of AppConstants.weatherTitle; tapping
 * the back row finishes the activity.
 */
package com.sm.weather.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sm.weather.R;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.config.AppConstants;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.AppUtils;

/**
 * 关于
 */

public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        LogUtil.logInfo("AboutActivity","BaseApplication.getInviteCode()="+BaseApplication.getInviteCode());
        tvVersion.setText(getString(R.string.weather_version) + AppUtils.getVersionName(AboutActivity.this) +"("+ AppConstants.addressText+")");
        // substring(length - 6) needs weatherTitle to be at least six characters long; a
        // 10-character title yields characters 4 through 9.
        tvVersion.setText(String.valueOf(tvVersion.getText()) + "\r\n序列号：" + AppConstants.weatherTitle.substring(AppConstants.weatherTitle.length() - 6));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @OnClick(R.id.ll_about_back)
    public void onClick() {
        finish();
    }
}
