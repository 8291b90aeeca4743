package com.sm.weather.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.sm.weather.R;
import com.sm.weather.ad.AdBase;
import com.sm.weather.ad.AdUtils;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.TaskBean;
import com.sm.weather.bean.TaskFinishBean;
import com.sm.weather.mvp.contract.WeatherContract;
import com.sm.weather.mvp.presenter.WeatherPresenter;
import com.sm.weather.utils.MyLog;
import com.sm.weather.utils.ToastUtil;
import com.sm.weather.utils.UIUtils;
import com.sm.weather.utils.Utils;

/**
 * 激励视频页面
 */
public class RewardVideoActivity extends BaseActivity implements WeatherContract.View {

    private static final String TAG = "RewardVideoActivity";
    private AdBase mAdVideo = null;
    private TaskBean mTask = null;
    private WeatherPresenter mPresenter = new WeatherPresenter();

    @Override
    public int getContentLayout() {
        return R.layout.activity_reward;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        String task = getIntent().getStringExtra("task");
        if (task != null) {
            mTask = new Gson().fromJson(task, TaskBean.class);
        }
        mAdVideo = AdUtils.loadAd(this, "rewardvideo", null, null);
        if (mAdVideo != null) {
            mAdVideo.setOnClickListener(new AdBase.OnClickListener() {
                @Override
                public void onClick(final AdBase ad) {
                    MyLog.i(TAG, "onClick,ad=" + ad.toString());
                    if (mTask != null) {
                        MyLog.i(TAG, "onClick,task=" + new Gson().toJson(mTask));
                    }
                    if (mTask != null && mTask.gettype() == 8 && ad != null) {
                        if (Utils.isTaskFinished(RewardVideoActivity.this, mTask)
                                || Utils.isUrlTaskCached(RewardVideoActivity.this, mTask, ad.toString())) {
                            return;
                        }
                        MyLog.i(TAG, "onClick");
                        if (mPresenter != null && BaseApplication.getUser_2().getaccesstype() != 0) {
                            mPresenter.taskFinish(BaseApplication.getUser_2().getaccesstoken(),
                                    BaseApplication.getUser_2().getaccesstype(), mTask.getid());
                            Utils.updateTask(RewardVideoActivity.this, mTask, ad.toString());
                        } else {
                            ToastUtil.showToast(RewardVideoActivity.this, getString(R.string.getcoinneedlogin));
                        }
                    }
                }
            });
        } else {
            ToastUtil.showToast(this, getString(R.string.str_getadfail));
            finish();
        }
    }

    @Override
    public void showTaskFinish(TaskFinishBean response) {
        if (getContext() != null && response != null && response.getData() != null
                && response.getData().getgoldcoins() > 0) {
            UIUtils.showGoldMessage(getContext(), response.getData().getgoldcoins());
        }
    }

    @Override
    protected void onDestroy() {
        MyLog.i(TAG, "onDestroy");
        super.onDestroy();
    }
}
