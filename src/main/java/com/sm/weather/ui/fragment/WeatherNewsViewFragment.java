/*
 * Shows a news page in a web view and runs a reading task that earns coins on it. bindView sets up
 * the web view, reads the task from the arguments or from saved preferences, and loads the news
 * URL. When a page finishes loading, the task's type decides what happens. Type 1 shows a
 * countdown ring that runs while the user keeps scrolling. Type 3 completes the task when the
 * loaded URL contains the task URL. Both types report completion through WeatherPresenter, which
 * calls back showTaskFinish. The view fields must be bound before bindView runs.
 */
package com.sm.weather.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.sm.weather.R;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.BaseBean;
import com.sm.weather.bean.CityWeatherBean;
import com.sm.weather.bean.TaskBean;
import com.sm.weather.bean.TaskFinishBean;
import com.sm.weather.bean.UserBean;
import com.sm.weather.constant.Constants;
import com.sm.weather.list.ScrollEventHandler;
import com.sm.weather.presenter.WeatherPresenter;
import com.sm.weather.task.view.TaskFinishView;
import com.sm.weather.util.SpUtil;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.ToastUtils;
import com.sm.weather.utils.UIUtils;
import com.sm.weather.util.AppUtils;
import com.sm.weather.widget.TencentErrorPageClient;
import com.sm.weather.widget.MYProgressView;
import com.sm.weather.widget.ScrollWebView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;

public class WeatherNewsViewFragment extends BaseFragment implements TaskFinishView {

    private static final String TAG = "WeatherNewsViewFragment";

    ScrollWebView mWebView;
    MYProgressView mCircleProgress;
    LinearLayout mErrorLL;

    private WeatherPresenter mPresenter = new WeatherPresenter();
    private TaskBean mTask = null;
    /**
     * Idle timer for reading: each scroll starts it again, and three seconds after the last start
     * onFinish pauses the countdown ring. The ring therefore advances only while the user keeps
     * scrolling. onTick is unused.
     */
    private CountDownTimer mCountDownTimer =
            new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    stop();
                }
            };

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * Pauses the ring's animator, if there is one, so the reading countdown stops without losing
     * its progress.
     */
    public void stop() {
        if (mCircleProgress != null && mCircleProgress.animator != null) {
            mCircleProgress.animator.pause();
        }
    }

    public void resume() {
        if (mCircleProgress != null && mCircleProgress.animator != null) {
            mCircleProgress.animator.resume();
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // The timer is cancelled before the ring is paused, so a pending onFinish cannot pause it
        // again after the page is hidden.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        stop();
    }

    @Override
    public void showAd() {
        super.showAd();
    }

    @Override
    public void showTaskFinish(TaskFinishBean task) {
        //判断金币数量
        LogUtil.logInfo(TAG,"showTaskFinish=");
        // The coin message appears only when the reward is positive. That case also hides the
        // ring, because the task is done.
        if (getContext() != null && task != null && task.getData() != null && task.getData().getgoldcoins() > 0) {
            UIUtils.showGoldMessage(getContext(),task.getData().getgoldcoins());
            if (mCircleProgress != null) {
                mCircleProgress.setVisibility(View.GONE);
            }
        }
        // An errno of 502 also hides the ring, with or without a coin message.
        if (getContext() != null && task != null&&task.getErrno()== 502) {
                    if (mCircleProgress != null) {
                        mCircleProgress.setVisibility(View.GONE);
                    }
        }
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        LogUtil.logInfo(TAG,"bindView,this="+this+",savedInstanceState="+savedInstanceState);
        if (mPresenter!=null){
            // The presenter needs this view attached before any finishTask call can reach
            // showTaskFinish.
            mPresenter.attachView(this);
        }
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings()
                .setDisplayZoomControls(false);
        mWebView.getSettings().setUseWideViewPort(false);

        mWebView.getSettings().setAppCacheEnabled(true);

        // LOAD_NO_CACHE loads every page from the network, so the news list is fresh each time.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.getSettings()
                .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new TencentErrorPageClient(mErrorLL) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (mTask != null) {
                    LogUtil.logInfo(TAG,"onPageFinished,task="+new Gson().toJson(mTask));
                }

                // canGoBack is false on the first page loaded, so the task only starts on a page
                // opened from it. Pages already counted by AppUtils.isTaskFinished, hidden
                // fragments and a missing task hide the ring instead.
                if (mWebView != null && mWebView.canGoBack() && mShowState && mCircleProgress != null && mPresenter != null && mTask != null&&!AppUtils.isTaskFinished(getContext(),mTask)) {
                    LogUtil.logInfo(TAG,"onPageFinished");
                    switch (mTask.gettype()){
                        case 1:{
                            // The ring counts down from the task's overtime value.
                            mCircleProgress.setCountdownTime(mTask.getovertime());
                            mCircleProgress.startAnimation(new MYProgressView.ProgressCallback() {
                                @Override
                                public void onFinished() {
                                    LogUtil.logInfo(TAG,"countDownFinished");
                                    if (mTask != null) {
                                        // An access type of 0 is treated as not logged in. In that
                                        // case a login toast is shown and the task is not
                                        // reported.
                                        if (mPresenter!=null&& BaseApplication.getCurrentUser().getaccesstype()!=0) {
                                            mPresenter.finishTask(BaseApplication.getCurrentUser().getaccesstoken(), BaseApplication.getCurrentUser().getaccesstype(), mTask);
                                            // Recording the URL makes isUrlVisited true for this
                                            // page later, so reloading or scrolling it cannot
                                            // start the timer again.
                                            AppUtils.recordTaskUrl(getContext(),mTask,url);
                                        }else{
                                            ToastUtils.showShortToast(getContext(),getString(R.string.getcoinneedlogin));
                                        }
                                    }
                                    // Resets the ring so it is empty after a reward or a refused
                                    // attempt.
                                    mCircleProgress.setProgress(0);
                                }

                                @Override
                                public void pause() {

                                }

                                @Override
                                public void resume() {

                                }
                            }, getContext());
                            if (mCircleProgress!=null){
                                mCircleProgress.setVisibility(View.VISIBLE);
                            }
                            // On a page already rewarded, the ring is emptied and the idle timer
                            // is not started.
                            if (AppUtils.isUrlVisited(getContext(), mTask, url)) {
                                mCircleProgress.setProgress(0);
                            }
                            if (!AppUtils.isUrlVisited(getContext(), mTask, url) && mCountDownTimer != null) {
                                mCountDownTimer.start();
                            }
                        }
                        break;
                        case 3:{
                            if (mCircleProgress != null) {
                                mCircleProgress.setVisibility(View.GONE);
                            }
                            if (!AppUtils.isUrlVisited(getContext(), mTask, url)) {
                                if (url != null && !url.equals("")) {
                                    if (mTask.geturl() != null && !mTask.geturl().equals("")) {
                                        if (url.indexOf(mTask.geturl()) >= 0) {
                                            LogUtil.logInfo(TAG,"onPageFinished,clickad");
                                            if (mTask != null) {
                                                if (mPresenter!=null&&BaseApplication.getCurrentUser().getaccesstype()!=0) {
                                                    mPresenter.finishTask(BaseApplication.getCurrentUser().getaccesstoken(), BaseApplication.getCurrentUser().getaccesstype(), mTask);
                                                    AppUtils.recordTaskUrl(getContext(),mTask,url);
                                                }else{
                                                    ToastUtils.showShortToast(getContext(),getString(R.string.getcoinneedlogin));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        break;
                        default:{
                            if (mCircleProgress != null) {
                                mCircleProgress.setVisibility(View.GONE);
                            }
                        }
                        break;
                    }

                }else{
                    if (mCircleProgress != null) {
                        mCircleProgress.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view load links itself. That builds the history
                // that canGoBack and the back key rely on.
                return false;
            }
        });

        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {//只处理一次,防止按下和松开各处理一次,造成页面返回两次
                    LogUtil.logInfo(TAG, "onKey:" + mWebView.getUrl());
                    if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                        // 点击返回按钮的时候，判断有没有上一页
                        if (mWebView.canGoBack()) {
                            // 如果有上一个页面，则回退到上一个页面
                            mWebView.goBack();
                            // Consuming the key keeps the host from also handling back. With no
                            // history, false lets the back press go to the host.
                            return true;
                        }

                    }
                }
                return false;
            }
        });
        mWebView.setOnScrollChangedListener(new ScrollEventHandler() {
            @Override
            public void dispatchScroll(int dx, int dy, boolean vFingerDown, boolean vFlingOperation) {
            }

            @Override
            public boolean handleTouch(MotionEvent event) {
                return false;
            }

            @Override
            public void onScrollChanged(int l, int t, int oldL, int oldT) {
                // t is the vertical scroll offset, so a scroll of less than 20 pixels from the top
                // does not count as reading.
                if (t >= 20) {
                    //页面有滑动,开启阅读计时
                    if (mCountDownTimer != null && !AppUtils.isUrlVisited(getContext(), mTask, mWebView.getUrl())) {
                        // Resumes the ring and starts the idle timer again. Continuous scrolling
                        // therefore keeps the countdown running.
                        resume();
                        mCountDownTimer.start();
                    }
                }
            }
        });
        Bundle bundle = getArguments();
        if (bundle!=null){
            CityWeatherBean cityWeatherBean = bundle.getParcelable("cityweather");
            mIndex = bundle.getInt("index");
            // A task passed as JSON in the arguments wins. Otherwise the JSON saved under
            // "dailynews" in preferences is used, and if neither exists mTask stays null and no
            // task runs.
            String task = bundle.getString("task", null);
            if (task != null) {
                mTask = new Gson().fromJson(task, TaskBean.class);
            }else {
                task = SpUtil.getString(getContext(), "dailynews", null);
                if (task!=null){
                    mTask = new Gson().fromJson(task, TaskBean.class);
                }
            }
            LogUtil.logInfo(TAG,"bindView,task="+task);
            // Loads the news URL. The city bean is passed in but not read by onBeanReceived.
            onBeanReceived(cityWeatherBean);
            // This cast expects the parent to be a WeatherCityViewFragment.
            WeatherCityViewFragment weatherCityViewFragment = (WeatherCityViewFragment) getParentFragment();
            if (weatherCityViewFragment!=null){
                // Shows this page right away when the parent is visible (one page now, no page index).
                if (weatherCityViewFragment.isShowState()){
                    onShow();
                }
            }
        }
    }

    @Override
    public void onBeanReceived(BaseBean data) {
        UserBean userBean = BaseApplication.getCurrentUser();
        // The page comes from the current user's news URL, not from data. An empty string falls
        // back to a built-in address, and null loads nothing.
        String url = userBean.getnewsurl();
        if ("".equals(url)) {
            url = "https://j.jxcn.cn";
        }
        if (url != null) {
            // The from parameter is added only when "from" appears nowhere in the URL. It joins
            // with "&" when a query already exists, so "a?b=1" becomes "a?b=1&from=…" and "a"
            // becomes "a?from=…".
            if (url.indexOf("from") < 0) {
                if (url.indexOf("?") >= 0) {
                    url = url + "&from=" + Constants.FROM;
                }else{
                    url = url + "?from=" + Constants.FROM;
                }
            }
            LogUtil.logInfo(TAG, "setData,url="+url);
            mWebView.loadUrl(url);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.weather_news_view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts and ends analytics page tracking under this fragment's name, paired with onPause.
        MobclickAgent.onPageStart("WeatherNewsViewFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WeatherNewsViewFragment");
        // onPause only pauses the ring. Unlike onHide and onDestroy, it does not cancel the timer.
        stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling stops a pending onFinish from touching the ring after the fragment is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        stop();
    }

    @Override
    public void initData() {

    }
}
