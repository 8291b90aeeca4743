/*
 * Shows the first page of a city's weather. bindView reads the city data, an index and a task from
 * the fragment arguments, then onBeanReceived fills in the current conditions, the air view, two
 * forecast days and a flipping row of weather alerts. showAd fills up to three right-side task
 * views from TaskUtils and loads two ads, keyed "mainzuoxia" and "maincp". Clicks on those ads can
 * report mTask as finished through WeatherPresenter, and the presenter's result comes back to
 * showTaskFinish as a gold-coin message. onHide and onDestroy cancel the countdown timer, and
 * onDestroy also releases both ads.
 */
package com.sm.weather.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.Gson;
import com.sm.weather.R;
import com.sm.weather.ad.AdBase;
import com.sm.weather.ad.AdUtils;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.BaseBean;
import com.sm.weather.bean.CityWeatherBean;
import com.sm.weather.bean.DspTaskBean;
import com.sm.weather.bean.TaskBean;
import com.sm.weather.bean.TaskFinishBean;
import com.sm.weather.bean.WeatherBean;
import com.sm.weather.presenter.WeatherPresenter;
import com.sm.weather.task.view.TaskFinishView;
import com.sm.weather.ui.activity.TaskActivity;
import com.sm.weather.ui.activity.TaskAdvertActivity;
import com.sm.weather.ui.activity.WarnActivity;
import com.sm.weather.util.SpUtil;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.DateUtils;
import com.sm.weather.util.TaskUtils;
import com.sm.weather.util.ToastUtils;
import com.sm.weather.utils.UIUtils;
import com.sm.weather.util.AppUtils;
import com.sm.weather.utils.WeatherUtil;
import com.sm.weather.widget.CommAdRightView;
import com.sm.weather.widget.CommDayView;
import com.sm.weather.widget.CommRightView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeatherFirstViewFragment extends BaseFragment implements TaskFinishView {
    /**
     * Used both as the log tag and as the page name sent to analytics in onResume and onPause.
     */
    private static final String TAG = "WeatherFirstViewFragment";

    /**
     * These view fields are assigned by WeatherFirstViewFragment_ViewBinding from the layout, so
     * they are package-private and become null again after unbind.
     */
    ImageView mFirstWeatherIcon;
    TextView mFirstWeatherTemp;
    TextView mFirstWeatherStatus;
    TextView mFirstWeatherSpeedDesc;
    TextView mFirstWeatherSpeedValue;
    TextView mFirstWeatherHumidityValue;
    TextView mFirstWeatherUviValue;
    TextView mFirstWeatherTips;
    CommRightView mFirstWeatherAirView;
    CommDayView mFirstWeatherTodayView;
    CommDayView mFirstWeatherTomView;
    LinearLayout mFirstWeatherWarningLl;
    ViewFlipper mViewFlipper;
    /**
     * This parent and child container pair is handed to AdUtils.loadAd as the place where the
     * "mainzuoxia" ad is shown.
     */
    FrameLayout mAdZuoXiaRlParent;
    RelativeLayout mAdZuoXiaRl;
    /**
     * The three right-side slots are filled in order (top, middle, bottom) by the first three
     * entries of TaskUtils.getRightTasks().
     */
    CommAdRightView mRightOperate;
    CommAdRightView mRightMidOperate;
    CommAdRightView mRightBottomOperate;

    /**
     * Created with the fragment and attached in bindView, so finishTask results reach
     * showTaskFinish.
     */
    private WeatherPresenter mPresenter = new WeatherPresenter();
    /**
     * Comes from the "task" argument, or from the stored "dailyweather" string when that argument
     * is absent; ad clicks only act on it when its type is 4.
     */
    private TaskBean mTask = null;
    /**
     * Both uses below only cancel it, and each checks for null first.
     */
    private CountDownTimer mCountDownTimer = null;
    /**
     * Both ad handles are kept so onDestroy can destroy them.
     */
    private AdBase mAdZuoXia = null;
    private AdBase mAdCp = null;

    @Override
    public int getContentLayout() {
        return R.layout.weather_first_view;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onHide() {
        super.onHide();
        // Cancelled on hide so the timer does not keep running while the page is out of view.
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
    }

    @Override
    public void showAd() {
        super.showAd();
        // If this is null or empty, only a log line is written and the three slots keep whatever
        // visibility the layout gives them.
        List<DspTaskBean> taskRights = TaskUtils.getRightTasks();
        if (taskRights != null && taskRights.size() > 0) {
            // At most three tasks are used. For example, with five tasks, indices 0, 1 and 2 go to
            // the top, middle and bottom slots, and the other two are ignored.
            for (int i = 0; i < taskRights.size() && i < 3; i++) {
                DspTaskBean task = taskRights.get(i);
                CommAdRightView rightOpt = null;
                if (i == 0)
                    rightOpt = mRightOperate;
                else if (i == 1)
                    rightOpt = mRightMidOperate;
                else if (i == 2)
                    rightOpt = mRightBottomOperate;

                if (rightOpt != null) {
                    // A null entry in the list hides its slot instead of showing stale data.
                    if (task != null) {
                        rightOpt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                LogUtil.logInfo(TAG,"taskright,onclick");
                                if (task != null) {
                                    LogUtil.logInfo(TAG,"taskright,onclick="+new Gson().toJson(task));
                                    // The url "taskcenter" opens the task
                                    // list; any other url opens the advert screen with the task
                                    // passed as JSON under "task".
                                    if("taskcenter".equals(task.geturl())){
                                        Intent intent = new Intent(getContext(), TaskActivity.class);
                                        getContext().startActivity(intent);
                                    }
                                    else{
                                        Intent intent = new Intent(getContext(), TaskAdvertActivity.class);
                                        intent.putExtra("task", new Gson().toJson(task));
                                        getContext().startActivity(intent);
                                    }
                                    // The click is reported after the screen is started, using the
                                    // current user's token and access type; unlike the ad path,
                                    // this path has no access-type check.
                                    if (mPresenter != null)
                                        mPresenter.clickTask(BaseApplication.getCurrentUser().getaccesstoken(),
                                                BaseApplication.getCurrentUser().getaccesstype(), task);
                                }
                            }
                        });
                        rightOpt.setData(task);
                        rightOpt.setVisibility(View.VISIBLE);
                    } else
                        rightOpt.setVisibility(View.GONE);
                }
            }
        }
        else
        {
            LogUtil.logInfo(TAG,"taskright is null");
        }
        // loadAd may return null, in which case no click handling is attached for this slot.
        mAdZuoXia = AdUtils.loadAd(getContext(), "mainzuoxia", mAdZuoXiaRl, mAdZuoXiaRlParent);
        if (mAdZuoXia != null) {
            mAdZuoXia.setOnClickListener(new AdBase.OnClickListener() {
                @Override
                public void onClick(AdBase ad) {
                    LogUtil.logInfo(TAG, "onClick,ad=" + ad.toString());
                    if (mTask != null) { LogUtil.logInfo(TAG, "onClick,task=" + new Gson().toJson(mTask)); }
                    // A click counts only when the task exists, has type 4, is not already
                    // finished, and this ad's toString() has not been recorded for this task. So
                    // each ad identity can finish a given task at most once.
                    if (mTask != null && mTask.gettype() == 4 && ad != null &&
                            !AppUtils.isTaskFinished(getContext(), mTask) &&
                            !AppUtils.isUrlVisited(getContext(), mTask, ad.toString())) {
                        LogUtil.logInfo(TAG, "onClick");
                        // An access type of 0 gets a login-needed toast instead of a finish
                        // request.
                        if (mPresenter != null && BaseApplication.getCurrentUser().getaccesstype() != 0) {
                            mPresenter.finishTask(BaseApplication.getCurrentUser().getaccesstoken(),
                                    BaseApplication.getCurrentUser().getaccesstype(), mTask);
                            // Recording the ad string after the request makes a repeat click on
                            // the same ad fail the isUrlVisited check above.
                            AppUtils.recordTaskUrl(getContext(), mTask, ad.toString());
                        }
                        else
                            ToastUtils.showShortToast(getContext(),getString(R.string.getcoinneedlogin));
                    }
                }
            });
        }
        // The "maincp" ad is loaded with no container views, and its click handling is identical
        // to the "mainzuoxia" handler.
        mAdCp = AdUtils.loadAd(getContext(), "maincp", null, null);
        if (mAdCp != null) {
            mAdCp.setOnClickListener(new AdBase.OnClickListener() {
                @Override
                public void onClick(AdBase ad) {
                    LogUtil.logInfo(TAG, "onClick,ad=" + ad.toString());
                    if (mTask != null) { LogUtil.logInfo(TAG, "onClick,task=" + new Gson().toJson(mTask)); }
                    if (mTask != null && mTask.gettype() == 4 && ad != null &&
                            !AppUtils.isTaskFinished(getContext(), mTask) &&
                            !AppUtils.isUrlVisited(getContext(), mTask, ad.toString())) {
                        LogUtil.logInfo(TAG, "onClick");
                        if (mPresenter != null && BaseApplication.getCurrentUser().getaccesstype() != 0) {
                            mPresenter.finishTask(BaseApplication.getCurrentUser().getaccesstoken(),
                                    BaseApplication.getCurrentUser().getaccesstype(), mTask);
                            AppUtils.recordTaskUrl(getContext(), mTask, ad.toString());
                        }
                        else
                            ToastUtils.showShortToast(getContext(),getString(R.string.getcoinneedlogin));
                    }
                }
            });
        }
    }

    @Override
    public void showTaskFinish(TaskFinishBean builds) {
        // A message appears only for a positive coin count; a null response, null data or zero
        // coins shows nothing.
        if (getContext() != null && builds != null && builds.getData() != null &&
                builds.getData().getgoldcoins() > 0) {
            UIUtils.showGoldMessage(getContext(),builds.getData().getgoldcoins());
        }
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        LogUtil.logInfo(TAG,"bindView,this="+this+",savedInstanceState="+savedInstanceState);
        // Attaching before any ad click can call finishTask lets the presenter deliver
        // showTaskFinish to this fragment.
        if (mPresenter != null)
            mPresenter.attachView(this);
        // Without arguments nothing is bound and onShow is never called from here.
        if (getArguments() != null) {
            CityWeatherBean cityWeather = getArguments().getParcelable("cityweather");
            mIndex = getArguments().getInt("index");
            // The argument task takes priority; the stored "dailyweather" JSON is read only when
            // the argument is missing.
            String taskStr = getArguments().getString("task", null);
            if (taskStr != null)
                mTask = new Gson().fromJson(taskStr, TaskBean.class);
            else
            {
                String taskStr2 = SpUtil.getString(getContext(), "dailyweather", null);
                if (taskStr2 != null)
                    mTask = new Gson().fromJson(taskStr2, TaskBean.class);
            }
            onBeanReceived(cityWeather);
            // The parent must be a WeatherCityViewFragment, or the cast throws. onShow runs only
            // when the parent is shown (the city page is one page now, so it holds no page index).
            WeatherCityViewFragment parent = (WeatherCityViewFragment) getParentFragment();
            if (parent != null && parent.isShowState())
                onShow();
        }
    }

    @Override
    public void onBeanReceived(BaseBean data) {
        // Any BaseBean other than CityWeatherBean makes this cast throw; a null passes the cast
        // and is rejected just below.
        CityWeatherBean cityWeather = (CityWeatherBean) data;
        LogUtil.logInfo(TAG,"setData,cityWeather="+cityWeather);
        // A null context means the fragment is not attached, so the views are left untouched.
        if (getContext() == null || cityWeather == null)
            return;
        // 天气数据
        WeatherBean.DataBean weather = cityWeather.getweather();
        Date sunrise, sunset;
        if (weather != null) {
            // 获取日出日落时间
            sunrise = DateUtils.parseDate(weather.getcondition().getsunrise(),null);
            sunset = DateUtils.parseDate(weather.getcondition().getsunset(),null);
            // The large icon set is chosen by whether the current time lies between the parsed
            // sunrise and sunset.
            if (AppUtils.isBetweenDates(sunrise,sunset))// 白天
                mFirstWeatherIcon.setImageResource(WeatherUtil.getDayWeatherLargePic(weather.getcondition().getcondition()));
            else // 夜晚
                mFirstWeatherIcon.setImageResource(WeatherUtil.getNightWeatherLargePic(weather.getcondition().getcondition()));
            mFirstWeatherTemp.setText(String.valueOf(weather.getcondition().gettemp()));
            mFirstWeatherStatus.setText(weather.getcondition().getcondition());
            mFirstWeatherSpeedDesc.setText(weather.getcondition().getwinddir());
            // The wind level gets the "级" unit suffix, and humidity gets "%" on the next line.
            mFirstWeatherSpeedValue.setText(weather.getcondition().getwindlevel() + "级");
            mFirstWeatherHumidityValue.setText(weather.getcondition().gethumidity() + "%");
            mFirstWeatherUviValue.setText(WeatherUtil.getUviText(weather.getcondition().getuvi()));
            mFirstWeatherTips.setText(weather.getcondition().gettips());
            // Selecting the text view lets a marquee ellipsize scroll, if the layout sets one.
            mFirstWeatherTips.setSelected(true);
            mFirstWeatherAirView.setData(weather.getaqi());
            // 第二项预报为今天时从它开始显示，否则顺延一天
            if (AppUtils.isToday(DateUtils.parseDate(weather.getforecast().get(1).getpredictdate(), "yyyy-MM-dd"))) {
                mFirstWeatherTodayView.setData(weather.getforecast().get(1));
                mFirstWeatherTomView.setData(weather.getforecast().get(2));
            } else {
                mFirstWeatherTodayView.setData(weather.getforecast().get(2));
                mFirstWeatherTomView.setData(weather.getforecast().get(3));
            }
            // 预警
            if (weather.getalert() != null && weather.getalert().size() > 0) {
                mFirstWeatherWarningLl.setVisibility(View.VISIBLE);
                for (int i = 0; i < weather.getalert().size(); i++) {
                    WeatherBean.AlertBean alert = weather.getalert().get(i);
                    // Each alert gets its own inflated comm_right_view row, which is added to the
                    // flipper.
                    View view = getLayoutInflater().inflate(R.layout.comm_right_view, null);
                    RelativeLayout comm_rootview = view.findViewById(R.id.first_weather_comm_rootview);
                    ImageView comm_icon = view.findViewById(R.id.first_weather_comm_righticon);
                    TextView comm_desc = view.findViewById(R.id.first_weather_comm_rightdesc);
                    // A color value of 0 makes the row background fully transparent.
                    comm_rootview.setBackgroundColor(0);
                    comm_icon.setImageResource(WeatherUtil.getWarningLevelPic(alert.getlevel()));
                    // A two-character alert name gets "预警" appended; any other length is shown as
                    // received.
                    if (alert.getname().length() == 2)
                        comm_desc.setText(alert.getname() + "预警");
                    else
                        comm_desc.setText(alert.getname());
                    // The tag stores the alert's position, so a click opens WarnActivity at that
                    // alert along with the full alert list.
                    view.setTag(i);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), WarnActivity.class);
                            intent.putExtra("index", (int) v.getTag());
                            intent.putExtra("cityid", cityWeather.getcityid());
                            // This cast needs getalert() to return an ArrayList whose items are
                            // Parcelable.
                            intent.putParcelableArrayListExtra("alerts", (ArrayList<? extends Parcelable>) weather.getalert());
                            startActivity(intent);
                        }
                    });
                    mViewFlipper.addView(view);
                }
                // With a single alert, flipping is turned off so the one row stays still.
                if (weather.getalert().size() == 1) {
                    mViewFlipper.setAutoStart(false);
                    mViewFlipper.stopFlipping();
                }
            } else
                mFirstWeatherWarningLl.setVisibility(View.GONE);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible period is tracked as one page view
        // under TAG.
        MobclickAgent.onPageStart(TAG); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
        // Both ads are destroyed here because showAd only creates them and never releases them.
        if (mAdZuoXia != null)
            mAdZuoXia.destroy();
        if (mAdCp != null)
            mAdCp.destroy();
    }
}
