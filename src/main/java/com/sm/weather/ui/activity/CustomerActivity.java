/*
 * Shows a static customer-service layout whose only behaviour is the back row finishing the
 * activity; the empty initView means the base bindView hook never runs.
 */
package com.sm.weather.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.sm.weather.R;

/**
 * 客服中心
 */
public class CustomerActivity  extends BaseActivity {


    @Override
    public void initView(View v, Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer;
    }



    @OnClick({R.id.ll_about_back})
    public void onClick() {
        finish();

    }
}
