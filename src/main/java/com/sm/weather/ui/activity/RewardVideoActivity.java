/*
 * Shows a reward video ad and credits a task when the ad is clicked. bindView attaches the
 * presenter, rebuilds the task from a JSON intent extra and loads the ad. A click on a type 8 task
 * that is neither finished nor already credited for that ad's toString value asks the presenter to
 * finish the task and records the ad string. The presenter reports back through showTaskFinish,
 * which shows the coins earned, and onFinish closes the screen.
 */
package com.sm.weather.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.sm.weather.R;
import com.sm.weather.ad.AdBase;
import com.sm.weather.ad.AdUtils;
import com.sm.weather.ad.AdView2;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.TaskBean;
import com.sm.weather.bean.TaskFinishBean;
import com.sm.weather.presenter.WeatherPresenter;
import com.sm.weather.task.view.TaskFinishView;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.ToastUtils;
import com.sm.weather.utils.UIUtils;
import com.sm.weather.util.AppUtils;

/**
 * 激励视频页面
 */
public class RewardVideoActivity extends BaseActivity implements TaskFinishView, AdView2.AdListener {

    private static final String TAG = "RewardVideoActivity";
    private AdBase mAdVideo = null;
    /**
     * Null when the intent has no "task" extra; clicks then credit nothing.
     */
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
        // The task arrives as a JSON string and is parsed with Gson into TaskBean.
        String task = getIntent().getStringExtra("task");
        if (task != null) {
            mTask = new Gson().fromJson(task, TaskBean.class);
        }
        // A null ad means loading failed; the screen shows a toast and closes at once.
        mAdVideo = AdUtils.loadAd(this, "rewardvideo", null, null);
        if (mAdVideo != null) {
            mAdVideo.setOnClickListener(new AdBase.OnClickListener() {
                @Override
                public void onClick(final AdBase ad) {
                    LogUtil.logInfo(TAG, "onClick,ad=" + ad.toString());
                    if (mTask != null) {
                        LogUtil.logInfo(TAG, "onClick,task=" + new Gson().toJson(mTask));
                    }
                    // Only type 8 tasks are credited from an ad click.
                    if (mTask != null && mTask.gettype() == 8 && ad != null) {
                        // A finished task, or one already credited for this ad's toString value,
                        // is skipped, so repeat clicks on the same ad earn nothing more.
                        if (AppUtils.isTaskFinished(RewardVideoActivity.this, mTask)
                                || AppUtils.isUrlVisited(RewardVideoActivity.this, mTask, ad.toString())) {
                            return;
                        }
                        LogUtil.logInfo(TAG, "onClick");
                        // An access type of 0 is treated as not logged in and only shows a toast.
                        if (mPresenter != null && BaseApplication.getCurrentUser().getaccesstype() != 0) {
                            mPresenter.finishTask(BaseApplication.getCurrentUser().getaccesstoken(),
                                    BaseApplication.getCurrentUser().getaccesstype(), mTask);
                            // The ad is recorded right after the request is sent, not when it
                            // succeeds, so a failed request still blocks later credit for the same
                            // ad.
                            AppUtils.recordTaskUrl(RewardVideoActivity.this, mTask, ad.toString());
                        } else {
                            ToastUtils.showShortToast(RewardVideoActivity.this, getString(R.string.getcoinneedlogin));
                        }
                    }
                }
            });
        } else {
            ToastUtils.showShortToast(this, getString(R.string.str_getadfail));
            finish();
        }
    }

    @Override
    public void showTaskFinish(TaskFinishBean response) {
        // Coins are shown only for a positive amount with the context, response and data all
        // present.
        if (getContext() != null && response != null && response.getData() != null
                && response.getData().getgoldcoins() > 0) {
            UIUtils.showGoldMessage(getContext(), response.getData().getgoldcoins());
        }
    }

    @Override
    public void onFinish(AdView2 ad) {
        finish();
    }

    @Override
    protected void onDestroy() {
        LogUtil.logInfo(TAG, "onDestroy");
        super.onDestroy();
    }
}
