/*
 * Shows one city's weather page inside a pager owned by MainWeatherFragment. The page has a first
 * screen with current conditions and alerts, then hourly and 15-day charts, lunar, clothing and
 * life-index sections, rotating ad slots, and a news area below. Data comes in through
 * loadCachedWeather, which reads the database and does not save again, or through pull-to-refresh,
 * which either locates the device first for a located city or asks WeatherCityPresenter directly,
 * with results arriving through the WeatherView callbacks. displayData checks a DataBean, stores
 * it in cityWeather, saves it when it is fresh, fills the first screen at once and the rest on the
 * next frame. Touch handlers share blockRefresh and the parent's paging switch so the charts and
 * news can scroll without fighting the pull header or the city pager.
 */
package com.sm.weather.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.meizu.minigame.sdk.saas.SaasSdk;
import com.sm.weather.R;
import com.sm.weather.ad.AdManager;
import com.sm.weather.ad.AdView2;
import com.sm.weather.adapter.IndexTaskAdapter;
import com.sm.weather.adapter.WeatherPagerAdapter;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.BaseBean;
import com.sm.weather.bean.CityWeatherBean;
import com.sm.weather.bean.DspTaskBean;
import com.sm.weather.bean.UserBean;
import com.sm.weather.bean.WeatherBean.AlertBean;
import com.sm.weather.bean.WeatherBean.DataBean;
import com.sm.weather.bean.WeatherBean.ForecastBean;
import com.sm.weather.bean.WeatherBean.HourlyBean;
import com.sm.weather.bean.WeatherBean.LiveIndexBean;
import com.sm.weather.bean.WeatherBean.LunarBean;
import com.sm.weather.config.AppConstants;
import com.sm.weather.database.DbManager;
import com.sm.weather.list.ScrollEventHandler;
import com.sm.weather.presenter.WeatherCityPresenter;
import com.sm.weather.task.view.WeatherView;
import com.sm.weather.util.AppUtils;
import com.sm.weather.util.DateUtils;
import com.sm.weather.util.LocationUtils;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.LunarCalendar;
import com.sm.weather.util.SpUtil;
import com.sm.weather.util.TaskUtils;
import com.sm.weather.util.TtsUtils;
import com.sm.weather.util.UiUtils;
import com.sm.weather.util.UserApiHelper;
import com.sm.weather.util.WeatherAdvice;
import com.sm.weather.ui.activity.ContractActivity;
import com.sm.weather.ui.activity.MainActivity;
import com.sm.weather.ui.activity.VideoActivity;
import com.sm.weather.ui.activity.WarnActivity;
import com.sm.weather.widget.CommAdRightView;
import com.sm.weather.widget.CommRightView;
import com.sm.weather.widget.ErrorPageClient;
import com.sm.weather.widget.MyScrollView;
import com.sm.weather.widget.NestedScrollWebView;
import com.sm.weather.widget.WeatherItemView;
import com.sm.weather.widget.WeatherInfo;
import com.sm.weather.widget.ZzWeatherView;
import com.sm.weather.widget.header.PtrClassicHeader;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

//单个城市天气Fragment

public class WeatherCityViewFragment extends BaseFragment implements WeatherView {
    /**
     * Attached to this view in initView; saveCurrentCity asks it for weather by city id, and both
     * task click paths report clicks through it.
     */
    private WeatherCityPresenter presenter = new WeatherCityPresenter();
    /**
     * The single city record behind this page. It stays null until loadCachedWeather or onShow
     * reads it from DbManager by mIndex, so most fill methods return early while it is null.
     * displayData replaces its weather and applyLocationCity can change its city id.
     */
    private CityWeatherBean cityWeather = null;
    /**
     * Built in fillWeatherViews once weather is shown; showDspAd reloads it with fresh live tasks
     * only if it already exists, so tasks that arrive before the weather wait for the next fill.
     */
    private IndexTaskAdapter livingIndexAdapter = null;
    private CountDownTimer refreshTimer = null;//刷新计时器
    /**
     * Each ad view is kept so it can be destroyed before its slot is loaded again, paused and
     * resumed with the fragment, and released in onDestroy.
     */
    private AdView2 zuoXiaAd = null;
    private AdView2 spareAd = null;
    private AdView2 fifteenDayAd = null;
    private AdView2 lifeIndexAd = null;
    /**
     * Set to true when a chart is touched and back to false when the outer scroll view is touched;
     * while it is true, checkCanDoRefresh refuses the pull so a sideways chart drag cannot start a
     * refresh.
     */
    private boolean blockRefresh = false;
    /**
     * Stays true until the first delayed autoRefresh in refreshWeather runs, so onShow forces one
     * network refresh after the page is created, however fresh the cached data is.
     */
    private boolean firstLoad = true;
    private PtrClassicHeader headerView = null;
    /**
     * Tracks whether a spoken forecast started by onClickVoice is still running; the TTS callbacks
     * reset it, and it decides whether a tap stops or starts speech.
     */
    private boolean voicePlaying = false;
    /**
     * Created the first time native news is shown; the scroll listener uses its current page to
     * switch nested scrolling on only while the page sits at its bottom.
     */
    private WeatherPagerAdapter newsPagerAdapter = null;
    // 声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    // 声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;
    //声明定位回调监听器
    private AMapLocationListener locationListener = null;
    /**
     * Pull-to-refresh container; syncParentFragment, onWeatherReady and showError each call
     * refreshComplete on it so the header closes whatever the result.
     */
    @BindView(R.id.ptrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.error_ll)
    LinearLayout mErrorLL;
    @BindView(R.id.contentll)
    LinearLayout mContentLl;
    /**
     * Daily chart whose item clicks open the fifteen-day tab at the tapped day; fed by
     * buildForecastItems.
     */
    @BindView(R.id.weatherview)
    ZzWeatherView mWeatherView;//15天预报折线图
    /**
     * Hourly chart fed by buildHourlyItems; tapping any item opens the fifteen-day tab at day 0.
     */
    @BindView(R.id.today24hourview)
    ZzWeatherView mToday24HourView;//24小时预报
    /**
     * Outer scroll view; its scroll position decides when the news area is loaded and when the
     * parent switches between weather and news.
     */
    @BindView(R.id.mainscrollview)
    MyScrollView mScrollView;
    @BindView(R.id.first_view_rl)
    RelativeLayout mFirstViewRl;
    @BindView(R.id.today24hourll)
    LinearLayout mToday24HourLl;
    @BindView(R.id.newsfl)
    FrameLayout mNewsFl;
    @BindView(R.id.first_weather_temp)
    TextView mFirstWeatherTemp;
    @BindView(R.id.first_weather_air)
    CommRightView mFirstWeatherAirView;
    @BindView(R.id.first_weather_uvi_value)
    TextView mFirstWeatherUviValue;
    @BindView(R.id.first_weather_humidity_value)
    TextView mFirstWeatherHumidityValue;
    @BindView(R.id.first_weather_status)
    TextView mFirstWeatherStatus;
    @BindView(R.id.first_weather_speed_desc)
    TextView mFirstWeatherSpeedDesc;
    @BindView(R.id.first_weather_speed_value)
    TextView mFirstWeatherSpeedValue;
    @BindView(R.id.first_weather_tips)
    TextView mFirstWeatherTips;
    @BindView(R.id.first_weather_warning_ll)
    LinearLayout mFirstWeatherWarningLl;
    @BindView(R.id.first_weather_icon)
    ImageView mFirstWeatherIcon;
    @BindView(R.id.second_view_ll)
    LinearLayout mSecondViewLl;
    /**
     * Holds one inflated view per alert, built in fillFirstScreen; each view's tag is its alert
     * index.
     */
    @BindView(R.id.vf)
    ViewFlipper mViewFlipper;
    @BindView(R.id.first_weather_voice)
    ImageView mWeatherVoice;
    @BindView(R.id.ad_lifeindex_xia_rl)
    RelativeLayout mAdLifeIndexXiaRl;
    @BindView(R.id.ad_lifeindex_xia_rl_parent)
    LinearLayout mAdLifeIndexXiaRlParent;
    @BindView(R.id.ad_zuoxia_rl)
    RelativeLayout mAdZuoXiaRl;//座下广告
    @BindView(R.id.ad_zuoxia_rl_parent)
    LinearLayout mAdZuoXiaRlParent;
    @BindView(R.id.ad_15dayxia_rl)
    RelativeLayout mAd15dayxiaRl;
    @BindView(R.id.ad_15dayxia_rl_parent)
    LinearLayout mAd15dayxiaRlParent;
    @BindView(R.id.ad_24hourxia_rl)
    RelativeLayout mAd24hourxiaRl;
    @BindView(R.id.ad_24hourxia_rl_parent)
    LinearLayout mAd24hourxiaRlParent;
    @BindView(R.id.updatetime_tv)
    TextView mUpdateTimeTv;
    @BindView(R.id.video_ll)
    LinearLayout mVideoLl;
    @BindView(R.id.video_line)
    View mVideoLine;
    @BindView(R.id.nativenews_ll)
    LinearLayout mNativeNewsLl;
    /**
     * News web page shown below the weather when native news is off; it is created once per view
     * and torn down in onDestroy.
     */
    @BindView(R.id.mywebview)
    NestedScrollWebView mWebView;
    @BindView(R.id.nativenews_tab)
    TabLayout mNativeNewsTab;
    @BindView(R.id.nativenews_vp)
    ViewPager mNativeNewsVp;
    @BindView(R.id.lunar_date)
    TextView mLunarDate;
    @BindView(R.id.lunar_yi)
    TextView mLunarYi;
    @BindView(R.id.lunar_ji)
    TextView mLunarJi;
    @BindView(R.id.lunar_ll)
    LinearLayout mLunarLl;
    @BindView(R.id.sun_rise)
    TextView mSunRise;
    @BindView(R.id.sun_set)
    TextView mSunSet;
    @BindView(R.id.chuanyi_icon)
    ImageView mChuanyiIcon;
    @BindView(R.id.chuanyi_status)
    TextView mChuanyiStatus;
    @BindView(R.id.chuanyi_yesterday)
    TextView mChuanyiYesterday;
    @BindView(R.id.chuanyi_temp)
    TextView mChuanyiTemp;
    @BindView(R.id.chuanyi_desc)
    TextView mChuanyiDesc;
    @BindView(R.id.chuanyi_ll)
    LinearLayout mChuanyiLl;
    @BindView(R.id.chuanyi_line)
    View mChuanyiLine;
    @BindView(R.id.livingindexview)
    GridView mLivingIndexGridView;
    /**
     * These three slots take the first three right-side tasks in showDspAd, in top, middle, bottom
     * order.
     */
    @BindView(R.id.right_operate)
    CommAdRightView mRightOperate;
    @BindView(R.id.right_mid_operate)
    CommAdRightView mRightMidOperate;
    @BindView(R.id.right_bottom_operate)
    CommAdRightView mRightBottomOperate;//底

    public WeatherCityViewFragment() {
        // Required empty public constructor
        LogUtil.logInfo("WeatherCityViewFragment", "WeatherCityViewFragment");
    }

    @Override
    public void showWeather(DataBean data) {
        try {
            // The view may already be gone by the time the presenter answers, so nothing is
            // touched without a context and root view.
            if (getContext() == null || getRootView2() == null) {
                return;
            }
            if (data != null) {
                // Success is reported to the parent before displayData, so the parent's state and
                // the pull header update even if the data later fails displayData's checks and is
                // dropped.
                onWeatherReady();
            } else {
                // displayData is still called below with the null data; its own check returns at
                // once, so only the error state shows.
                this.showError(getString(R.string.error_nowifi2));
            }
            // true means the data is fresh from the network: displayData saves it and may tell
            // MainActivity the city changed.
            this.displayData(data, true);
        } catch (Exception e) {

        }
    }

    @Override
    public void onBeanReceived(BaseBean bean) {
        try {
            this.cityWeather = (CityWeatherBean) bean;
            // The first screen is filled right away so the visible part updates in the same frame.
            fillFirstScreen();
            //填充剩余内容
            if (getContext() != null && getRootView2() != null) {
                // The heavier charts, lunar, clothing and grid sections are deferred to the next
                // frame, and the posted task checks again whether the view still exists.
                getRootView2().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (getContext() == null || getRootView2() == null) {
                                return;
                            }
                            fillWeatherViews();
                        } catch (Exception e) {

                        }
                    }
                });
            }
            if (headerView != null) {
                // The header shows the last update time, reformatted as MM-dd HH:mm; for example
                // an update time of 2 March 08:30 becomes "03-02 08:30".
                if (cityWeather != null && cityWeather.getweather() != null && cityWeather.getweather().getcondition() != null) {
                    headerView.setUpdateTime("上次更新 " + DateUtils.formatDate(DateUtils.parseDate(cityWeather.getweather().getcondition().getupdatetime(), null), "MM-dd HH:mm"));
                    // Returning here skips the clearing call below; that call is reached only when
                    // there is no usable update time.
                    return;
                }
            }
            headerView.setUpdateTime(null);
        } catch (Exception e) {

        }
    }

    @Override
    public void initView(View semiRootView, Bundle savedInstanceState) {
        try {
            LogUtil.logInfo("WeatherCityViewFragment", "bindView," + "this=" + this + ",savedInstanceState=" + savedInstanceState);
            if (presenter != null) {
                // The presenter must be attached before any refresh can start, because
                // saveCurrentCity sends requests through it.
                presenter.attachView(this);
            }
            // Horizontal drags are left to the city pager and the charts instead of starting a
            // pull.
            mPtrFrameLayout.disableWhenHorizontalMove(true);
            headerView = new PtrClassicHeader(Objects.requireNonNull(this.getContext()));
            mPtrFrameLayout.setHeaderView(headerView);
            mPtrFrameLayout.addPtrUIHandler(headerView);
            // The header does not stay open during loading, and a zero minimum loading time lets
            // refreshComplete close it at once.
            mPtrFrameLayout.setKeepHeaderWhenRefresh(false);
            mPtrFrameLayout.setLoadingMinTime(0);
            mPtrFrameLayout.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    LogUtil.logInfo("WeatherCityViewFragment", "checkCanDoRefresh");
                    try {
                        if (!blockRefresh) {
                            // When charts are not blocking, the library's default test is used,
                            // which allows a pull only when the content cannot scroll further up.
                            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                        }
                    } catch (Exception e) {

                    }
                    return false;
                }

                @Override
                public void onRefreshBegin(final PtrFrameLayout frame) {
                    LogUtil.logInfo("WeatherCityViewFragment", "onRefreshBegin");
                    try {
                        notifyParentLoading();
                        // A located city (islocated is 1) gets a fresh device fix first, and the
                        // weather request follows from the location callback; any other city goes
                        // straight to the presenter.
                        if (cityWeather != null && cityWeather.getislocated() == 1) {
                            if (locationClient == null) {
                                locationClient = new AMapLocationClient(BaseApplication.getAppContext());
                            }
                            // Options are built once per fragment: address lookup on, a 1000 ms
                            // interval, and one latest fix. High accuracy is used only when system
                            // location is on and the remote battery-saving flag is off.
                            if (locationOption == null) {
                                locationOption = new AMapLocationClientOption();
                                locationOption.setNeedAddress(true);
                                locationOption.setInterval(1000);
                                if (LocationUtils.isLocationEnabled(WeatherCityViewFragment.this.getContext())) {
                                    if (AdManager.getConfigBoolean("config", "savingbattery")) {
                                        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                                    } else {
                                        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                                    }
                                } else {
                                    locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                                }
                                locationOption.setOnceLocationLatest(true);
                                // 给定位客户端对象设置定位参数
                                locationClient.setLocationOption(locationOption);
                            }
                            // The listener is created once and stops the client on every callback,
                            // so each refresh yields a single fix.
                            if (locationListener == null) {
                                locationListener = new AMapLocationListener() {
                                    @Override
                                    public void onLocationChanged(AMapLocation amaplocation) {
                                        try {
                                            if (getContext() == null) {
                                                return;
                                            }
                                            if (locationClient != null) {
                                                LogUtil.logInfo("WeatherCityViewFragment", "amapstopLocation");
                                                locationClient.stopLocation();
                                            }
                                            if (amaplocation == null) {
                                                showError(getString(R.string.error_nowifi3));
                                                return;
                                            }
                                            // Error code 0 is a good fix; on other codes, missing
                                            // fine or coarse permission is reported first, then
                                            // codes 12 or 13 get the location-permission message,
                                            // and anything else the generic network message.
                                            if (amaplocation.getErrorCode() == 0) {
                                                applyLocationCity(amaplocation);
                                            } else {
                                                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                                    showError(getString(R.string.please_permit_location));
                                                } else if (amaplocation.getErrorCode() == 12 || amaplocation.getErrorCode() == 13) {
                                                    showError(getString(R.string.error_location_permission));
                                                } else {
                                                    showError(getString(R.string.error_nowifi3));
                                                }
                                            }
                                        } catch (Exception e) {
                                            LogUtil.logInfo("WeatherCityViewFragment", "setWeatherLoading,excep111");
                                            showError(getString(R.string.error_nowifi3));
                                        }
                                    }
                                };
                                locationClient.setLocationListener(locationListener);
                            }
                            // 启动定位
                            locationClient.stopLocation();
                            locationClient.startLocation();
                        } else {
                            saveCurrentCity();
                        }
                    } catch (Exception e) {
                        LogUtil.logInfo("WeatherCityViewFragment", "setWeatherLoading,excep222");
                        showError(getString(R.string.error_nowifi2));
                    }
                }
            });
            mToday24HourView.setMode(1);
            mToday24HourView.setLineType(1);
            mToday24HourView.setLineWidth(3f);
            try {
                // Column count is wrapped on its own so a failure there does not skip the rest of
                // the setup.
                mToday24HourView.setColumnNumber(6);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mToday24HourView.setDayAndNightLineColor(0xff000000, 0xff0000ff);
            mToday24HourView.setOnWeatherItemClickListener(new ZzWeatherView.ItemClickListener() {
                @Override
                public void onItemClick(WeatherItemView v, int pos, WeatherInfo info) {
                    try {
                        if (cityWeather != null) {
                            // Any hourly item leads to the fifteen-day tab at day 0, the index
                            // used for today elsewhere in this class.
                            openFifteenDay(0);
                        }
                    } catch (Exception e) {

                    }
                }
            });
            mToday24HourView.setOnScrollChangedListener(new ScrollEventHandler() {
                @Override
                public void onScrollChanged(int x, int y, int oldx, int oldy) {

                }

                @Override
                public void dispatchScroll(int scrollx, int scrolly, boolean pullEdg, boolean isFinal) {

                }

                @Override
                public boolean handleTouch(MotionEvent ev) {
                    try {
                        LogUtil.logInfo("WeatherCityViewFragment", "mToday24HourView,onInterceptTouchEvent");
                        // A chart touch disables both the pull refresh and the parent's city
                        // paging; returning false leaves the event with the chart. The outer
                        // scroll view's own touch handler turns both back on.
                        blockRefresh = true;
                        ((MainWeatherFragment) (WeatherCityViewFragment.this.getParentFragment())).setPagingEnabled(false);
                    } catch (Exception e) {

                    }
                    return false;
                }
            });
            mWeatherView.setLineType(1);
            mWeatherView.setLineWidth(3f);
            try {
                mWeatherView.setColumnNumber(6);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mWeatherView.setDayAndNightLineColor(0xFFFDD337, 0xFF519CE7);
            mWeatherView.setOnWeatherItemClickListener(new ZzWeatherView.ItemClickListener() {
                @Override
                public void onItemClick(WeatherItemView v, int pos, WeatherInfo info) {
                    LogUtil.logInfo("WeatherCityViewFragment", "mWeatherView,onItemClick,position=" + pos);
                    try {
                        openFifteenDay(pos);
                    } catch (Exception e) {

                    }
                }
            });
            mWeatherView.setOnScrollChangedListener(new ScrollEventHandler() {
                @Override
                public void onScrollChanged(int x, int y, int oldx, int oldy) {

                }

                @Override
                public void dispatchScroll(int scrollx, int scrolly, boolean pullEdg, boolean isFinal) {

                }

                @Override
                public boolean handleTouch(MotionEvent ev) {
                    try {
                        LogUtil.logInfo("WeatherCityViewFragment", "mWeatherView,onInterceptTouchEvent");
                        blockRefresh = true;
                        ((MainWeatherFragment) (WeatherCityViewFragment.this.getParentFragment())).setPagingEnabled(false);
                    } catch (Exception e) {

                    }
                    return false;
                }
            });
            mScrollView.setOnScrollChangedListener(new ScrollEventHandler() {
                @Override
                public void onScrollChanged(int x, int y, int oldx, int oldy) {
                    try {
                        LogUtil.logInfo("WeatherCityViewFragment", "mScrollView,onScrollChanged,x=" + x + ",y=" + y + ",oldy=" + oldy + ",mscollview.height=" + mScrollView.getHeight() + "mContentLl.height=" + mContentLl.getHeight());
                        // Scroll reactions run only while this page is the shown one, and only
                        // once the scroll view has a height to measure against.
                        if (isShowState()) {
                            if (mScrollView.getHeight() > 0) {
                                // Scrolling down at least one screen height loads the news area
                                // the first time. With a 1600 px scroll view, y = 1600 triggers
                                // it; both show methods do nothing on later calls.
                                if (y >= mScrollView.getHeight()) {
                                    // Native news needs the remote flag and an API level above 20;
                                    // otherwise the web news is used unless the remote no-news
                                    // flag is set.
                                    if (AdManager.getConfigBoolean("config", "nativenews") && Build.VERSION.SDK_INT > 20) {
                                        showNativeNews();
                                    } else {
                                        if (!AdManager.getConfigBoolean("config", "nonews")) {
                                            showNewsWebView();
                                        }
                                    }
                                }
                                // Reaching the bottom means y plus the visible height covers the
                                // whole content. For example, with content 4000 and view 1600, y =
                                // 2400 switches the parent to news and lets the news list scroll
                                // inside; scrolling back up reverses both.
                                if (y + mScrollView.getHeight() >= mContentLl.getHeight()) {
                                    if (getParentFragment() instanceof MainWeatherFragment) {
                                        ((MainWeatherFragment) (getParentFragment())).showNews();
                                        if (newsPagerAdapter != null && newsPagerAdapter.getCurrentFragment() != null) {
                                            ((NativeNewsFragment) (newsPagerAdapter.getCurrentFragment())).setNestedScrollingEnabled(true);
                                        }
                                    }
                                } else {
                                    if (getParentFragment() instanceof MainWeatherFragment) {
                                        ((MainWeatherFragment) (getParentFragment())).showWeather(false);
                                        if (newsPagerAdapter != null && newsPagerAdapter.getCurrentFragment() != null) {
                                            ((NativeNewsFragment) (newsPagerAdapter.getCurrentFragment())).setNestedScrollingEnabled(false);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void dispatchScroll(int scrollx, int scrolly, boolean pullEdg, boolean isFinal) {

                }

                @Override
                public boolean handleTouch(MotionEvent ev) {
                    try {
                        LogUtil.logInfo("WeatherCityViewFragment", "mScrollView,onTouch,onInterceptTouchEvent");
                        // Touching the outer scroll view undoes what a chart touch set, allowing
                        // pulls and city paging again.
                        blockRefresh = false;
                        ((MainWeatherFragment) (WeatherCityViewFragment.this.getParentFragment())).setPagingEnabled(true);
                    } catch (Exception e) {

                    }
                    return false;
                }
            });
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setSupportZoom(true);
            mWebView.getSettings().setBuiltInZoomControls(true);//设置支持缩放
            mWebView.getSettings().setDisplayZoomControls(false);//隐藏webview缩放按钮
            mWebView.getSettings().setUseWideViewPort(false);
            mWebView.getSettings().setAppCacheEnabled(true);
            // Caching is enabled but set to no-cache loading, so news pages are fetched from the
            // network each time.
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            mWebView.getSettings().setAllowFileAccessFromFileURLs(true);
            mWebView.getSettings().setDomStorageEnabled(true);
            // ErrorPageClient receives the error layout; returning false from
            // shouldOverrideUrlLoading keeps every link inside this web view.
            mWebView.setWebViewClient(new ErrorPageClient(mErrorLL) {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return false;
                }
            });
            mWebView.setOnKeyListener(new View.OnKeyListener() {

                @Override
                //重写onKey实现按键监听
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    try {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {//只监听按下， 避免按下和抬起各响应一次
                            if (mWebView != null) {
                                LogUtil.logInfo("WeatherCityViewFragment", "onKey:" + mWebView.getUrl());
                                // Back is handled here only when the news layout is visible and
                                // the page has history; otherwise returning false lets the key
                                // continue to other handlers.
                                if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {//如果返回键，且canGoBack为true（内置逻辑）
                                    if (getParentFragment() instanceof MainWeatherFragment) {
                                        RelativeLayout mWeatherParent = ((MainWeatherFragment) getParentFragment()).getNewsLayout();
                                        if (mWeatherParent != null && mWeatherParent.getVisibility() == View.VISIBLE) {
                                            if (mWebView.canGoBack()) {
                                                mWebView.goBack();//执行退回上一个页面
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                    return false;//不拦截
                }

            });
            mWebView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    LogUtil.logInfo("WeatherCityViewFragment", "mWebView,onTouch,mScrollView.getScrollY()=" + mScrollView.getScrollY() + ",mScrollView.getHeight()=" + mScrollView.getHeight() + ",mContentLl.getHeight()" + mContentLl.getHeight());
                    try {
                        // Once the outer scroll view is at its bottom, the web view asks its
                        // parents not to steal its touches so the page scrolls itself; above that
                        // point the parents may intercept again.
                        if (mScrollView.getScrollY() + mScrollView.getHeight() >= mContentLl.getHeight()) {
                            ((WebView) view).requestDisallowInterceptTouchEvent(true);
                        } else {
                            ((WebView) view).requestDisallowInterceptTouchEvent(false);
                        }
                    } catch (Exception e) {

                    }
                    return false;
                }
            });
            mWebView.setOnScrollChangedListener(new ScrollEventHandler() {
                @Override
                public void onScrollChanged(int x, int y, int oldx, int oldy) {

                }

                @Override
                public void dispatchScroll(int scrollx, int scrolly, boolean pullEdg, boolean isFinal) {
                    // When the web page has settled back at its top, interception is allowed again
                    // so the next upward drag moves the outer scroll view.
                    if (scrolly == 0 && isFinal) {
                        try {
                            mWebView.requestDisallowInterceptTouchEvent(false);
                        } catch (Exception e) {

                        }
                    }
                }

                @Override
                public boolean handleTouch(MotionEvent ev) {
                    return false;
                }
            });
            // Content stays hidden until displayData has valid data to show, so an empty page
            // layout is never visible.
            mContentLl.setVisibility(View.INVISIBLE);
            setWeatherViewHeight();
            Bundle bundle = getArguments();
            LogUtil.logInfo("WeatherCityViewFragment", "bindView");
            if (bundle != null) {
                mIndex = bundle.getInt("index");
                LogUtil.logInfo("WeatherCityViewFragment", "bindView,mIndex=" + mIndex);
            }
            // The page currently shown by the parent loads its cache right away; other pages post
            // the load to the next frame so they do not slow the visible page.
            MainWeatherFragment mainWeatherFragment = (MainWeatherFragment) getParentFragment();
            if ((mainWeatherFragment != null) && (mainWeatherFragment.getCurrentIndex() == mIndex)) {
                this.loadCachedWeather();
            } else {
                if (getRootView2() != null) {
                    getRootView2().post(new Runnable() {
                        @Override
                        public void run() {
                            loadCachedWeather();
                        }
                    });
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onShow() {
        // isShowState guards against running this twice while already shown; super.onShow at the
        // end is what changes that state.
        if (!isShowState()) {
            try {
                if (getContext() == null || getRootView2() == null) {
                    return;
                }
                if (cityWeather == null) {
                    //尝试从本地取数据
                    cityWeather = DbManager.getInstance(getContext()).getWeather(mIndex);
                }
                // The parent is told this page's city and cached weather before any refresh, so
                // its header matches the page being shown.
                this.syncParentFragment();
                ((MainWeatherFragment) getParentFragment()).updateCity(cityWeather, mIndex);
                ((MainWeatherFragment) getParentFragment()).updateWeather(cityWeather, mIndex);
                if (cityWeather != null) {
                    DataBean data = cityWeather.getweather();
                    int interval = AdManager.getConfigInt("config", "weatherinterval");
                    // A missing or non-positive remote interval falls back to 7200 seconds. For
                    // example, data updated three hours ago is 10800 seconds old, which is at
                    // least 7200, so a refresh starts.
                    if (interval <= 0) {
                        interval = 7200;
                    }
                    // Refresh also starts on the first show or whenever the cached data lacks a
                    // condition or update time.
                    if (firstLoad || data == null || null == data.getcondition() || null == data.getcondition().getupdatetime() || AppUtils.secondsBetween(DateUtils.parseDate(data.getcondition().getupdatetime(), null), new Date()) >= interval) {
                        this.refreshWeather();
                    }
                }
                super.onShow();
            } catch (Exception e) {

            }
        }
    }

    public void fillFirstScreen() {
        try {
            LogUtil.logInfo("WeatherCityViewFragment", "setFirstData,cityWeather=" + cityWeather);
            if (getContext() == null || getRootView2() == null) {
                return;
            }
            if (cityWeather == null) {
                return;
            }
            DataBean data = cityWeather.getweather();
            if (data == null)
                return;
            // The caller ensures data is set, but condition is read without a null check; the
            // outer catch stops the rest of the first screen on such data.
            mFirstWeatherTemp.setText(String.valueOf(data.getcondition().gettemp()));
            mFirstWeatherStatus.setText(data.getcondition().getcondition());
            mFirstWeatherSpeedDesc.setText(data.getcondition().getwinddir());
            mFirstWeatherSpeedValue.setText(data.getcondition().getwindlevel() + "级");
            mFirstWeatherTips.setText(data.getcondition().gettips());
            mFirstWeatherTips.setSelected(true);
            mFirstWeatherAirView.setData(data.getaqi());

            ForecastBean todayData = null;
            // The loop does not break, so if several entries match today the last one wins.
            for (int j = 0; j < data.getforecast().size(); j++) {
                if (AppUtils.isToday(DateUtils.parseDate(data.getforecast().get(j).getpredictdate(), "yyyy-MM-dd"))) {
                    todayData = data.getforecast().get(j);
                }
            }
            if (todayData != null) {
                // The range is night temperature then day temperature, for example a night of 12
                // and a day of 20 shows "12～20°".
                mFirstWeatherHumidityValue.setText(todayData.gettempnight() + "～" + todayData.gettempday() + "°");
                if (todayData.getconditionday().equals(todayData.getconditionnight())) {
                    mFirstWeatherUviValue.setText(todayData.getconditionday());
                } else {
                    mFirstWeatherUviValue.setText(todayData.getconditionday() + "转" + todayData.getconditionnight());
                }
            }
            if (data.getalert() != null && data.getalert().size() > 0) {
                // Old alert views are removed first, since this runs again on every refresh.
                mViewFlipper.removeAllViews();
                mFirstWeatherWarningLl.setVisibility(View.VISIBLE);
                for (int j = 0; j < data.getalert().size(); j++) {
                    final AlertBean alert = data.getalert().get(j);
                    View view = this.getLayoutInflater().inflate(R.layout.item_warn_flipper, null);
                    RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.item_warn_flipper_ll);
                    ImageView imageView = (ImageView) view.findViewById(R.id.item_warn_flipper_img);
                    TextView textView = (TextView) view.findViewById(R.id.item_warn_flipper_text);
                    rl.setBackgroundColor(0x00000000);
                    imageView.setImageResource(WeatherAdvice.getAlertColorRes(alert.getlevel()));
                    // A two-character alert name gets a warning suffix; longer names are shown as
                    // they are.
                    if (alert.getname().length() == 2) {
                        textView.setText(alert.getname() + "预警");
                    } else {
                        textView.setText(alert.getname());
                    }
                    view.setTag(j);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (cityWeather == null || data == null) {
                                    return;
                                }
                                Intent intent = new Intent(getActivity(), WarnActivity.class);
                                // The view's tag gives WarnActivity the position of the tapped
                                // alert in the full alert list it also receives.
                                intent.putExtra("index", (int) v.getTag());
                                intent.putExtra("cityid", cityWeather.getcityid());
                                intent.putParcelableArrayListExtra("alerts", (ArrayList<? extends Parcelable>) data.getalert());
                                startActivity(intent);
                            } catch (Exception e) {

                            }
                        }
                    });
                    mViewFlipper.addView(view);
                }
                // With a single alert there is nothing to flip to, so automatic flipping is turned
                // off; with more alerts the flipper keeps its layout settings.
                if (data.getalert().size() == 1) {
                    mViewFlipper.setAutoStart(false);
                    mViewFlipper.stopFlipping();
                }
            } else {
                mFirstWeatherWarningLl.setVisibility(View.GONE);
            }
        } catch (Exception ex) {

        }
    }

    public void fillWeatherViews() {
        try {
            if (getContext() == null || getRootView2() == null) {
                return;
            }
            if (cityWeather == null) {
                return;
            }
            final DataBean data = cityWeather.getweather();
            if (data != null) {
                mSunRise.setText(data.getcondition().getsunrise());
                mSunSet.setText(data.getcondition().getsunset());
                // Both charts accept a null list from the builders when input is missing or a
                // build fails.
                mToday24HourView.setList(buildHourlyItems(data.gethourly()));
                mWeatherView.setList(buildForecastItems(data.getforecast()));
                if (!AdManager.getConfigBoolean("config", "nolunar")) {
                    LunarBean lunarBean = null;
                    // As with today's forecast, the last lunar entry dated today is used.
                    for (int j = 0; j < data.getlunar().size(); j++) {
                        if (AppUtils.isToday(DateUtils.parseDate(data.getlunar().get(j).getdate(), "yyyy-MM-dd"))) {
                            lunarBean = data.getlunar().get(j);
                        }
                    }
                    if (lunarBean != null) {
                        Date currentDate = DateUtils.parseDate(lunarBean.getdate(), "yyyy-MM-dd");
                        Calendar a1 = Calendar.getInstance();
                        a1.setTime(currentDate);
                        LunarCalendar lunar = new LunarCalendar();
                        // Calendar months start at 0, so one is added before formatting; a date in
                        // March gives month 3.
                        mLunarDate.setText(lunar.formatLunarDate(a1.get(Calendar.YEAR), a1.get(Calendar.MONTH) + 1, a1.get(Calendar.DAY_OF_MONTH), false));
                        mLunarYi.setText(lunarBean.getyi());
                        mLunarJi.setText(lunarBean.getji());
                        final LunarBean finalLunarBean = lunarBean;
                        mLunarYi.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UiUtils.showConfirmDialog(getContext(), getString(R.string.yi_suit), finalLunarBean.getyi(), null, null, null, null);
                            }
                        });
                        mLunarJi.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UiUtils.showConfirmDialog(getContext(), getString(R.string.ji_avoid), finalLunarBean.getji(), null, null, null, null);
                            }
                        });
                    }
                } else {
                    // The lunar block is hidden only by the remote no-lunar flag; with the flag
                    // off and no lunar entry for today, the block keeps its previous text.
                    mLunarLl.setVisibility(View.GONE);
                }
                LiveIndexBean liveIndexBean = null;
                for (int j = 0; j < data.getliveindex().size(); j++) {
                    LiveIndexBean curIndex = data.getliveindex().get(j);
                    // The clothing card uses the life-index entry with this exact name; entries
                    // with a null name are skipped.
                    if (curIndex != null && curIndex.getname() != null && curIndex.getname().equals("穿衣指数")) {
                        liveIndexBean = curIndex;
                    }
                }
                if (liveIndexBean != null) {
                    mChuanyiStatus.setText("天气" + liveIndexBean.getstatus());
                    // The icon follows the live temperature: below 10 cold, from 10 to 24 cool, 25
                    // and above hot. For example 18 gives the cool icon.
                    if (data.getcondition().gettemp() < 10) {
                        mChuanyiIcon.setImageResource(R.mipmap.chuanyical_cold);
                    } else if (data.getcondition().gettemp() < 25) {
                        mChuanyiIcon.setImageResource(R.mipmap.chuanyical_cool);
                    } else {
                        mChuanyiIcon.setImageResource(R.mipmap.chuanyical_hot);
                    }
                    mChuanyiDesc.setText(liveIndexBean.getdesc());
                    mChuanyiLl.setVisibility(View.VISIBLE);
                    mChuanyiLine.setVisibility(View.VISIBLE);
                    mChuanyiDesc.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UiUtils.showConfirmDialog(getContext(), "穿衣", mChuanyiDesc.getText().toString(), null, null, null, null);
                        }
                    });
                    ForecastBean yesterdayData = data.getyesterday();
                    ForecastBean todayData = null;
                    for (int j = 0; j < data.getforecast().size(); j++) {
                        if (AppUtils.isToday(DateUtils.parseDate(data.getforecast().get(j).getpredictdate(), "yyyy-MM-dd"))) {
                            todayData = data.getforecast().get(j);
                        }
                    }

                    String temperatureChanges = WeatherAdvice.getTemperatureChange(yesterdayData, todayData, "°");
                    // The temperature comparison is used only when yesterday, today and a
                    // non-empty change text all exist; otherwise the temperature line repeats the
                    // status text.
                    if (yesterdayData != null && todayData != null && !TextUtils.isEmpty(temperatureChanges)) {
                        mChuanyiTemp.setText("今天" + temperatureChanges);
                        mChuanyiYesterday.setText("昨天" + yesterdayData.gettempnight() + "～" + yesterdayData.gettempday() + "°");
                    } else {
                        mChuanyiTemp.setText("天气" + liveIndexBean.getstatus());
                    }
                } else {
                    mChuanyiLl.setVisibility(View.GONE);
                    mChuanyiLine.setVisibility(View.GONE);
                }
                // The grid adapter mixes life-index entries with live tasks, so a click has to
                // check which type the tapped item is.
                livingIndexAdapter = new IndexTaskAdapter(getContext(), data.getliveindex(), TaskUtils.getLiveTasks());
                mLivingIndexGridView.setAdapter(livingIndexAdapter);
                mLivingIndexGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        try {
                            LogUtil.logInfo("WeatherCityViewFragment", "onItemClick,pos=" + i);
                            if (adapterView == null || adapterView.getAdapter() == null)
                                return;
                            if (adapterView.getAdapter().getItem(i) instanceof DspTaskBean) {
                                DspTaskBean dspTaskBean = (DspTaskBean) adapterView.getAdapter().getItem(i);
                                if (dspTaskBean == null) {
                                    return;
                                }
                                LogUtil.logInfo("WeatherCityViewFragment", "tasklive,onclick=" + new Gson().toJson(dspTaskBean));
                                // Type 1 tasks open an app; other tasks use the URL as a route,
                                // where two keywords open the task tab or the game center and
                                // anything else opens a web page. Every task click is then
                                // reported to the presenter.
                                if (dspTaskBean.gettype() == 1) {
                                    TaskUtils.openTaskApp(dspTaskBean);
                                } else {
                                    if (!TextUtils.isEmpty(dspTaskBean.geturl()) && dspTaskBean.geturl().equals("taskcenter")) {
                                        openTaskCenter();
                                    } else if (!TextUtils.isEmpty(dspTaskBean.geturl()) && dspTaskBean.geturl().equals("gamecenter")) {
                                        SaasSdk.jumpToGameCenter(BaseApplication.getAppContext());
                                    } else {
                                        Intent intent = new Intent(getContext(), ContractActivity.class);
                                        intent.putExtra("title", dspTaskBean.gettitle());
                                        intent.putExtra("url", dspTaskBean.geturl());
                                        startActivity(intent);
                                    }
                                }
                                if (presenter != null) {
                                    presenter.clickTask(BaseApplication.getCurrentUser().getaccesstoken(), BaseApplication.getCurrentUser().getaccesstype(), dspTaskBean);
                                }
                            } else if (adapterView.getAdapter().getItem(i) instanceof LiveIndexBean) {
                                LiveIndexBean xxx = (LiveIndexBean) adapterView.getAdapter().getItem(i);
                                if (xxx == null) {
                                    return;
                                }
                                LogUtil.logInfo("WeatherCityViewFragment", "liveindex,onclick=" + new Gson().toJson(xxx));
                                // Life-index items with no description do nothing when tapped.
                                if (!TextUtils.isEmpty(xxx.getdesc())) {
                                    UiUtils.showConfirmDialog(getContext(), WeatherAdvice.getLifeIndexName(xxx.getname()), xxx.getdesc(), null, null, null, null);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
                // The second part of the page is shown only after a fill; showAd waits for this
                // section to have a height before loading ads.
                mSecondViewLl.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {

        }
    }

    public void openFifteenDay(int position) {
        try {
            Fragment mainWeatherFragment = (MainWeatherFragment) (this.getParentFragment());
            if (mainWeatherFragment == null) {
                return;
            }
            final MainActivity mainActivity = (MainActivity) mainWeatherFragment.getContext();
            if (null != mainActivity) {
                // The tab index is checked against the fragment list and its type before
                // switching, and the day index is set only after the move so the fifteen-day page
                // is already the one shown.
                final int index = mainActivity.getTabIndexForId(R.id.fifteen_day_forecast);
                final List<Fragment> fragments = mainActivity.getFragments();
                if (fragments == null || index < 0 || index >= fragments.size()) {
                    return;
                }
                if (!(fragments.get(index) instanceof FifteenDayFragment)) {
                    return;
                }
                FifteenDayFragment fifteenDayFragment = (FifteenDayFragment) (fragments.get(index));
                if (fifteenDayFragment == null || fifteenDayFragment.getRootView2() == null) {
                    return;
                }
                mainActivity.moveToFragment(index);
                fifteenDayFragment.setDayIndex(position);
            }
        } catch (Exception e) {

        }
    }

    public void openTaskCenter() {
        try {
            // The task tab is opened only when the remote task flag is on; otherwise the click
            // does nothing.
            if (AdManager.getConfigBoolean("config", "task")) {
                Fragment mainWeatherFragment = (MainWeatherFragment) (this.getParentFragment());
                if (mainWeatherFragment == null) {
                    return;
                }
                final MainActivity mainActivity = (MainActivity) mainWeatherFragment.getContext();
                if (null != mainActivity) {
                    final int index = mainActivity.getTabIndexForId(R.id.task);
                    mainActivity.moveToFragment(index);
                }
            }
        } catch (Exception e) {

        }
    }

    public boolean onKey(View view, int keyCode, KeyEvent event) {
        try {
            LogUtil.logInfo("WeatherCityViewFragment", "onKey");
            // Back is consumed whenever the news layout is visible, even when the no-news flag is
            // set and neither branch below runs.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && getParentFragment() instanceof MainWeatherFragment) {
                RelativeLayout newsLayout = ((MainWeatherFragment) getParentFragment()).getNewsLayout();
                if (newsLayout != null && newsLayout.getVisibility() == View.VISIBLE) {
                    // Native news goes straight back to the weather with a scroll to top; web news
                    // first steps back through its page history.
                    if (AdManager.getConfigBoolean("config", "nativenews") && Build.VERSION.SDK_INT > 20) {
                        ((MainWeatherFragment) getParentFragment()).showWeather(true);
                    } else if (!AdManager.getConfigBoolean("config", "nonews")) {
                        //新闻网页可后退时先后退，否则回到天气页
                        if (mWebView != null && mWebView.canGoBack()) {
                            mWebView.goBack();
                        } else {
                            ((MainWeatherFragment) getParentFragment()).showWeather(true);
                        }
                    }
                    return true;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    public void openAirDetail() {
        try {
            Fragment mainWeatherFragment = (MainWeatherFragment) (this.getParentFragment());
            if (mainWeatherFragment == null) {
                return;
            }
            final MainActivity mainActivity = (MainActivity) mainWeatherFragment.getContext();
            if (null != mainActivity) {
                final int index = mainActivity.getTabIndexForId(R.id.air_quality);
                mainActivity.moveToFragment(index);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Closes the pull header and reports the normal state; used when the page is shown or hidden,
     * not as the result of a request.
     */
    public void syncParentFragment() {
        try {
            if (this.getRootView2() != null) {
                if (mPtrFrameLayout != null) {
                    mPtrFrameLayout.refreshComplete();
                }
            }
            ((MainWeatherFragment) (this.getParentFragment())).showNormal(cityWeather, mIndex);
        } catch (Exception e) {

        }
    }

    /**
     * Same pattern as syncParentFragment but reports success, called when the presenter returns
     * data.
     */
    public void onWeatherReady() {
        try {
            if (this.getRootView2() != null) {
                if (mPtrFrameLayout != null) {
                    mPtrFrameLayout.refreshComplete();
                }
            }
            ((MainWeatherFragment) (this.getParentFragment())).showSuccess(cityWeather, mIndex);
        } catch (Exception e) {

        }
    }

    public void showWeather(boolean scrollToTop) {
        try {
            LogUtil.logInfo("WeatherCityViewFragment", "showWeather");
            // Only the scroll is done here; the parent's weather-or-news switch is handled by the
            // parent itself.
            if (scrollToTop) {
                this.scrollToTop();
            }
        } catch (Exception e) {

        }
    }

    public void showNews() {
        try {
            LogUtil.logInfo("WeatherCityViewFragment", "showNews");
        } catch (Exception e) {

        }
    }

    /**
     * Closes the header and hands the message to the parent with this page's city and index, so
     * the parent shows the error for the right page.
     */
    public void showError(String errmsg) {
        try {
            if (this.getRootView2() != null) {
                if (mPtrFrameLayout != null) {
                    mPtrFrameLayout.refreshComplete();
                }
            }
            ((MainWeatherFragment) (this.getParentFragment())).showError(cityWeather, mIndex, errmsg);
        } catch (Exception e) {

        }
    }

    public void refreshWeather() {
        try {
            // The page scrolls up and the parent returns to weather first, because the pull header
            // can only open from the top.
            scrollToTop();
            if (mPtrFrameLayout != null) {
                ((MainWeatherFragment) (WeatherCityViewFragment.this.getParentFragment())).showWeather(true);
                // The refresh starts after a 1000 ms delay, and only if the page is still shown;
                // clearing firstLoad there means only a refresh that really began ends the forced
                // first load.
                mPtrFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (getContext() == null || getRootView2() == null || mPtrFrameLayout == null || !isShowState()) {
                                return;
                            }
                            firstLoad = false;
                            // autoRefresh runs the same onRefreshBegin path as a manual pull,
                            // including relocation for located cities.
                            mPtrFrameLayout.autoRefresh(true, 0);
                        } catch (Exception e) {

                        }
                    }
                }, 1000);
            }
        } catch (Exception e) {

        }
    }

    public void saveCurrentCity() {
        try {
            // Needs both a city record and the presenter; with no cached record there is no city
            // id to request, so nothing is sent.
            if (cityWeather != null && presenter != null) {
                presenter.loadWeather(cityWeather.getcityid());
            }
        } catch (Exception e) {

        }
    }

    public void loadCachedWeather() {
        try {
            if (getContext() == null || getRootView2() == null) {
                return;
            }
            if (cityWeather == null) {
                //尝试从本地取数据
                cityWeather = DbManager.getInstance(getContext()).getWeather(mIndex);
            }
            if (cityWeather != null) {
                // Cached data is passed with save false, so it is not written back and
                // MainActivity is not told the city changed.
                this.displayData(cityWeather.getweather(), false);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_city_weather;
    }

    //生成24小时预报的数据，最多24项
    private List<WeatherInfo> buildHourlyItems(List<HourlyBean> hourlyList) {
        if (hourlyList == null) {
            return null;
        }
        try {
            List<WeatherInfo> items = new ArrayList<>();
            Date now = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(now);
            // The hour of day is used to find the first entry for the current hour, which is
            // labelled as now.
            int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
            Date sunrise;
            Date sunset;
            if (cityWeather != null && cityWeather.getweather() != null && cityWeather.getweather().getcondition() != null) {
                // Today's date is joined with the sunrise and sunset clock text and ":00"; for
                // example a sunrise of 06:12 becomes today 06:12:00.
                sunrise = DateUtils.parseDate(DateUtils.formatDate(new Date(), "yyyy-MM-dd ") + cityWeather.getweather().getcondition().getsunrise() + ":00", null);
                sunset = DateUtils.parseDate(DateUtils.formatDate(new Date(), "yyyy-MM-dd ") + cityWeather.getweather().getcondition().getsunset() + ":00", null);
            } else {
                sunrise = null;
                sunset = null;
            }
            boolean nowMarked = false;
            for (HourlyBean hourly : hourlyList) {
                WeatherInfo info = new WeatherInfo();
                int hour = hourly.gethour();
                String time;
                // Only the first matching entry is marked, so a list that spans midnight and
                // repeats the hour keeps the clock label on the second one.
                if (currentHour == hour && !nowMarked) {
                    nowMarked = true;
                    time = "现在";
                } else if (hour < 10) {
                    // Hours below 10 get a leading zero; hour 9 becomes "09:00" and hour 14 stays
                    // "14:00".
                    time = "0" + hour + ":00";
                } else {
                    time = hour + ":00";
                }
                info.setDate(time);
                Date itemDate = DateUtils.parseDate(DateUtils.formatDate(new Date(), "yyyy-MM-dd ") + time + ":00", null);
                int temp = hourly.gettemp();
                String condition = hourly.getcondition();
                // The now item shows the live temperature and condition and is placed at the
                // current instant for the icon choice.
                if (time.equals("现在")) {
                    //当前时刻使用实况数据
                    if (cityWeather != null && cityWeather.getweather() != null && cityWeather.getweather().getcondition() != null) {
                        temp = cityWeather.getweather().getcondition().gettemp();
                        condition = cityWeather.getweather().getcondition().getcondition();
                    }
                    itemDate = now;
                }
                //日出之前或日落之后显示夜间图标
                if (sunrise != null && sunset != null && (!itemDate.after(sunrise) || !itemDate.before(sunset))) {
                    info.setIcon(WeatherAdvice.getWeatherIconLargeDay(condition));
                } else {
                    info.setIcon(WeatherAdvice.getWeatherIconLarge(condition));
                }
                // The temperature is put in the night-weather field, which is the field this
                // chart's mode reads for its label.
                info.setNightWeather(temp + "°");
                items.add(info);
                // The list stops at 24 entries; a parse error anywhere gives null instead of a
                // partial list.
                if (items.size() >= 24) {
                    break;
                }
            }
            return items;
        } catch (Exception e) {
            return null;
        }
    }

    //生成15天预报的数据，最多15项
    private List<WeatherInfo> buildForecastItems(List<ForecastBean> forecastList) {
        if (forecastList == null) {
            return null;
        }
        try {
            List<WeatherInfo> items = new ArrayList<>();
            for (ForecastBean forecast : forecastList) {
                WeatherInfo info = new WeatherInfo();
                info.setDate(DateUtils.formatDate(DateUtils.parseDate(forecast.getpredictdate(), "yyyy-MM-dd"), "MM/dd"));
                String week = AppUtils.getRelativeDayName(DateUtils.parseDate(forecast.getpredictdate(), "yyyy-MM-dd"));
                // The today flag depends on the relative day name matching the word for today
                // exactly.
                info.setToday(week.equals("今天"));
                info.setWeek(week);
                info.setDayWeather(forecast.getconditionday());
                info.setDayTemp(forecast.gettempday());
                info.setNightTemp(forecast.gettempnight());
                info.setNightWeather(forecast.getconditionnight());
                info.setWindDir(forecast.getwinddir());
                // The AQI value is turned into a level and then into its short name; the wind
                // level gets the unit suffix.
                info.setWindLevel(forecast.getwindlevel() + "级");
                info.setAqi(WeatherAdvice.getLevelShortName(WeatherAdvice.getAqiLevel(forecast.getaqivalue())));
                items.add(info);
                // At most 15 days are shown; extra forecast entries are ignored.
                if (items.size() >= 15) {
                    break;
                }
            }
            return items;
        } catch (Exception e) {
            return null;
        }
    }

    private void applyLocationCity(AMapLocation amaplocation) {
        try {
            if (getContext() == null || amaplocation == null) {
                return;
            }
            LogUtil.logInfo("WeatherCityViewFragment", "setCityIdByLocation,amaplocation=" + amaplocation.toString());
            // The city id is found from the full address text; -1 means no match and ends in the
            // location error below.
            int cityid = DbManager.getInstance(getContext()).getCityId(amaplocation.getAddress());
            //记录街道信息
            try {
                // The street name falls back to the AOI name and then the POI name; if all are
                // empty an empty value is stored so an old street is not kept.
                String locationStreet = amaplocation.getStreet();
                if (TextUtils.isEmpty(locationStreet)) {
                    locationStreet = amaplocation.getAoiName();
                }
                if (TextUtils.isEmpty(locationStreet)) {
                    locationStreet = amaplocation.getPoiName();
                }
                if (!TextUtils.isEmpty(locationStreet)) {
                    SpUtil.putString(getContext(), "locationstreet", locationStreet);
                } else {
                    SpUtil.putString(getContext(), "locationstreet", "");
                }
            } catch (Exception e) {
                SpUtil.putString(getContext(), "locationstreet", "");
            }
            LogUtil.logInfo("WeatherCityViewFragment", "setCityIdByLocation,cityid=" + cityid);
            if (cityWeather != null && cityid != -1) {
                // When the fix moves to another city, the old record is deleted first, so the
                // database does not keep two records for this page.
                if (cityid != cityWeather.getcityid()) {
                    DbManager.getInstance(getContext()).deleteWeather(cityWeather);
                }
                cityWeather.setcityid(cityid);
                DbManager.getInstance(getContext()).saveWeather(cityWeather);
                ((MainWeatherFragment) (this.getParentFragment())).updateCity(cityWeather, mIndex);
                //重新加载该城市的天气信息
                this.saveCurrentCity();
            } else {
                showError(getString(R.string.error_nowifi3));
            }
        } catch (Exception e) {

        }
    }

    public void notifyParentLoading() {
        try {
            ((MainWeatherFragment) (this.getParentFragment())).showLoading(cityWeather, mIndex);
        } catch (Exception e) {

        }
    }

    public void scrollToTop() {
        //scrollview滚动到顶部
        if (mScrollView != null) {
            mScrollView.scrollTo(0, 0);
        }
    }

    private void showNotificationDialog() {
        try {
            UiUtils.showConfirmDialog(getContext(), getString(R.string.diff_notication), getString(R.string.how_enable_notification), getString(R.string.how_enable_notification_action), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Only the positive button does anything; the dismiss button is passed a null
                    // listener.
                    AppUtils.openNotificationSettings();
                }
            }, getString(R.string.disable_notification_action), null);
        } catch (Exception e) {

        }
    }

    public void displayData(final DataBean data, boolean save) {
        try {
            if (getContext() == null || getRootView2() == null) {
                return;
            }
            // Data is dropped unless it has a condition text, an update time, non-empty hourly and
            // forecast lists and an AQI entry; a failed request therefore leaves the previous
            // display in place.
            if (data == null || data.getcondition() == null || TextUtils.isEmpty(data.getcondition().getcondition()) || TextUtils.isEmpty(data.getcondition().getupdatetime()) || data.gethourly() == null || data.gethourly().size() <= 0 || data.getforecast() == null || data.getforecast().size() <= 0 || data.getaqi() == null) {
                return;
            }
            cityWeather.setweather(data);
            //city保存到本地
            if (save) {
                // Only network data is saved; cached data from loadCachedWeather is already
                // stored.
                DbManager.getInstance(getContext()).saveWeather(cityWeather);
            }
            this.onBeanReceived(cityWeather);
            ((MainWeatherFragment) (WeatherCityViewFragment.this.getParentFragment())).updateWeather(cityWeather, mIndex);
            this.mContentLl.setVisibility(View.VISIBLE);
            //首个城市显示通知
            if (mIndex == 0) {
                if (SpUtil.getInt(getContext(), "permanentnotice", 1) == 1) {
                    BaseApplication.sendWeatherNotification(cityWeather);
                }
            }
            //显示视频
            LogUtil.logInfo("WeatherCityViewFragment", "displayData,video=" + data.getvideo());
            if (data.getvideo() != null && !TextUtils.isEmpty(data.getvideo())) {
                mVideoLl.setVisibility(View.VISIBLE);
                // The line under the video row is hidden only when both news kinds are off, since
                // no news section would follow it.
                if (!AdManager.getConfigBoolean("config", "nativenews") && AdManager.getConfigBoolean("config", "nonews")) {
                    mVideoLine.setVisibility(View.GONE);
                } else {
                    mVideoLine.setVisibility(View.VISIBLE);
                }
            } else {
                mVideoLl.setVisibility(View.GONE);
                mVideoLine.setVisibility(View.GONE);
            }
            // The preference is cleared before the dialog is posted, so the prompt for
            // notifications appears at most once even if this runs again within the one-second
            // delay.
            if (mIndex == 0 && SpUtil.getBoolean(getContext(), "showenablenotificationdialog", Boolean.TRUE) && !AppUtils.isNotificationEnabled()) {
                SpUtil.putBoolean(getContext(), "showenablenotificationdialog", Boolean.FALSE);
                BaseApplication.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showNotificationDialog();
                    }
                }, 1000);
            }
            MainWeatherFragment mainWeatherFragment = (MainWeatherFragment) (WeatherCityViewFragment.this.getParentFragment());
            if (mainWeatherFragment != null && save) {
                // MainActivity hears of the change only for fresh data on the page the parent is
                // showing.
                if (mainWeatherFragment.getCurrentIndex() == mIndex && mainWeatherFragment.getContext() != null) {
                    ((MainActivity) (mainWeatherFragment.getContext())).onCityChanged(mIndex);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void showAd() {
        LogUtil.logInfo("WeatherCityViewFragment", "showAd");
        try {
            if (getContext() == null) {
                return;
            }
            if (!(getContext() instanceof Activity)) {
                return;
            }
            // Ads are skipped for a finishing or destroyed activity, and for a page that is not
            // shown; the rescheduling below stops along with them.
            if (((Activity) getContext()).isFinishing() || ((Activity) getContext()).isDestroyed()) return;
            if (getRootView2() == null || !isShowState()) {
                return;
            }
            if (mSecondViewLl == null) {
                return;
            }
            // If the second section has no height yet, the method tries again after 10 ms instead
            // of loading ads into a layout that has not been measured.
            int nextDelay = 10;//视图尚未完成布局，先延时10ms再尝试加载
            if (mSecondViewLl != null && mSecondViewLl.getHeight() > 0) {
                super.showAd();
                // Each slot destroys its previous ad before loading, so every cycle holds one ad
                // per slot.
                if (zuoXiaAd != null) {
                    zuoXiaAd.destroy();
                    zuoXiaAd = null;
                }
                zuoXiaAd = AdManager.loadAd(getContext(), AdManager.getAdSource("mainzuoxia"), mAdZuoXiaRl, mAdZuoXiaRlParent, new AdView2.AdListener() {
                    @Override
                    public void onAdLoaded(AdView2 adView2) {

                    }

                    @Override
                    public void onAdFailed(AdView2 adView2) {
                        try {
                            LogUtil.logInfo("WeatherCityViewFragment", "mainzuoxia onFail");
                            if (zuoXiaAd != null) {
                                zuoXiaAd.destroy();
                                zuoXiaAd = null;
                            }
                            // On failure the slot loads once from the backup source with no
                            // listener, so a failing backup does not retry again.
                            zuoXiaAd = AdManager.loadAd(getContext(), AdManager.getBackupAdSource("mainzuoxia", adView2), mAdZuoXiaRl, mAdZuoXiaRlParent, null);
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onAdShown(AdView2 adView2) {

                    }

                    @Override
                    public void onAdClicked(AdView2 adView2) {

                    }
                });
                if (fifteenDayAd != null) {
                    fifteenDayAd.destroy();
                    fifteenDayAd = null;
                }
                fifteenDayAd = AdManager.loadAd(getContext(), AdManager.getAdSource("main15dayxia"), mAd15dayxiaRl, mAd15dayxiaRlParent, new AdView2.AdListener() {
                    @Override
                    public void onAdLoaded(AdView2 adView2) {

                    }

                    @Override
                    public void onAdFailed(AdView2 adView2) {
                        try {
                            LogUtil.logInfo("WeatherCityViewFragment", "main15dayxia onFail");
                            if (fifteenDayAd != null) {
                                fifteenDayAd.destroy();
                                fifteenDayAd = null;
                            }
                            fifteenDayAd = AdManager.loadAd(getContext(), AdManager.getBackupAdSource("main15dayxia", adView2), mAd15dayxiaRl, mAd15dayxiaRlParent, null);
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onAdShown(AdView2 adView2) {

                    }

                    @Override
                    public void onAdClicked(AdView2 adView2) {

                    }
                });
                if (lifeIndexAd != null) {
                    lifeIndexAd.destroy();
                    lifeIndexAd = null;
                }
                lifeIndexAd = AdManager.loadAd(getContext(), AdManager.getAdSource("mainlifeindexxia"), mAdLifeIndexXiaRl, mAdLifeIndexXiaRlParent, new AdView2.AdListener() {
                    @Override
                    public void onAdLoaded(AdView2 adView2) {

                    }

                    @Override
                    public void onAdFailed(AdView2 adView2) {
                        try {
                            LogUtil.logInfo("WeatherCityViewFragment", "mainlifeindexxia onFail");
                            if (lifeIndexAd != null) {
                                lifeIndexAd.destroy();
                                lifeIndexAd = null;
                            }
                            lifeIndexAd = AdManager.loadAd(getContext(), AdManager.getBackupAdSource("mainlifeindexxia", adView2), mAdLifeIndexXiaRl, mAdLifeIndexXiaRlParent, null);
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onAdShown(AdView2 adView2) {

                    }

                    @Override
                    public void onAdClicked(AdView2 adView2) {

                    }
                });
            }
            if (mSecondViewLl != null && mSecondViewLl.getHeight() > 0) {
                // After a load the next cycle waits the remote interval in seconds; for example 30
                // gives 30000 ms. An interval of 0 or less ends the cycle.
                nextDelay = AdManager.getConfigInt("config", "refreshadinterval") * 1000;
            }
            if (nextDelay > 0) {
                // The method reschedules itself on the root view, so the cycle runs only while
                // this view exists and the page is shown.
                this.getRootView2().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showAd();
                    }
                }, nextDelay);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void showDspAd() {
        super.showDspAd();
        try {
            List<DspTaskBean> liveTasks = TaskUtils.getLiveTasks();
            // The grid is reloaded only when there are live tasks, weather data and an adapter;
            // otherwise only a log line is written.
            if (liveTasks != null && liveTasks.size() > 0 && cityWeather != null) {
                DataBean data = cityWeather.getweather();
                if (data != null && livingIndexAdapter != null) {
                    livingIndexAdapter.loadItems(data.getliveindex(), TaskUtils.getLiveTasks());
                    livingIndexAdapter.notifyDataSetChanged();
                }
            } else {
                LogUtil.logInfo("WeatherCityViewFragment", "tasklive is null");
            }
            List<DspTaskBean> rightTasks = TaskUtils.getRightTasks();
            if (rightTasks != null && rightTasks.size() > 0) {
                // At most three right-side tasks are used, in list order; slots beyond the number
                // of tasks are left as they were.
                for (int j = 0; j < rightTasks.size() && j < 3; j++) {
                    final DspTaskBean task = rightTasks.get(j);
                    CommAdRightView mTargetView = null;
                    if (j == 0) {
                        mTargetView = mRightOperate;
                    } else if (j == 1) {
                        mTargetView = mRightMidOperate;
                    } else {
                        mTargetView = mRightBottomOperate;
                    }
                    if (mTargetView != null) {
                        if (task != null) {
                            mTargetView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        LogUtil.logInfo("WeatherCityViewFragment", "taskright,onclick");
                                        if (task != null) {
                                            LogUtil.logInfo("WeatherCityViewFragment", "taskright,onclick=" + new Gson().toJson(task));
                                            if (task.gettype() == 1) {
                                                TaskUtils.openTaskApp(task);
                                            } else {
                                                if (!TextUtils.isEmpty(task.geturl()) && task.geturl().equals("taskcenter")) {
                                                    openTaskCenter();
                                                } else if (!TextUtils.isEmpty(task.geturl()) && task.geturl().equals("gamecenter")) {
                                                    SaasSdk.jumpToGameCenter(BaseApplication.getAppContext());
                                                } else {
                                                    Intent intent = new Intent(getContext(), ContractActivity.class);
                                                    intent.putExtra("title", task.gettitle());
                                                    intent.putExtra("url", task.geturl());
                                                    startActivity(intent);
                                                }
                                            }
                                            if (presenter != null) {
                                                presenter.clickTask(BaseApplication.getCurrentUser().getaccesstoken(), BaseApplication.getCurrentUser().getaccesstype(), task);
                                            }
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                            });
                            mTargetView.setData(task);
                            mTargetView.setVisibility(View.VISIBLE);
                        } else {
                            // A null task in the list hides its slot instead of showing stale
                            // data.
                            mTargetView.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                LogUtil.logInfo("WeatherCityViewFragment", "taskright is null");
            }
        } catch (Exception e) {

        }
    }

    public void setWeatherViewHeight() {
        try {
            LogUtil.logInfo("WeatherCityViewFragment", "setWeatherViewHeight");
            if (getContext() == null || getRootView2() == null) {
                return;
            }
            //首屏高度等于根视图高度减去顶部高度，且不小于最小高度
            if (getRootView2().getHeight() > 0) {//非0
                LogUtil.logInfo("WeatherCityViewFragment", "getRootView().getHeight()=" + getRootView2().getHeight());
                int mFirstViewHeight = getRootView2().getHeight();
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFirstViewRl.getLayoutParams();
                // For example, with a 1800 px root and a header height of 200, the first screen
                // gets 1600 px, raised to cardHeight if that is larger.
                lp.height = mFirstViewHeight - AppConstants.headerHeight;
                if (lp.height < AppConstants.cardHeight) {
                    lp.height = AppConstants.cardHeight;
                }
                mFirstViewRl.setLayoutParams(lp);
                mWeatherVoice.setVisibility(View.VISIBLE);//显示语音播放图标

                // The active news area is given the full root height so it fills one screen when
                // scrolled into view.
                if (AdManager.getConfigBoolean("config", "nativenews") && Build.VERSION.SDK_INT > 20) {
                    LinearLayout.LayoutParams lpNativeNews = (LinearLayout.LayoutParams) mNativeNewsLl.getLayoutParams();
                    lpNativeNews.height = mFirstViewHeight;
                    mNativeNewsLl.setLayoutParams(lpNativeNews);
                } else {
                    if (!AdManager.getConfigBoolean("config", "nonews")) {
                        LinearLayout.LayoutParams lpNews = (LinearLayout.LayoutParams) mNewsFl.getLayoutParams();
                        lpNews.height = mFirstViewHeight;
                        mNewsFl.setLayoutParams(lpNews);
                    }
                }
            } else {
                getRootView2().post(new Runnable() {
                    @Override
                    public void run() {
                        setWeatherViewHeight();
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    public void showNewsWebView() {
        try {
            if (getContext() == null || getRootView2() == null) {
                return;
            }
            if (mWebView == null) {
                return;
            }
            // A GONE news frame means it has never been shown, so the page is loaded only once per
            // view.
            if (mNewsFl.getVisibility() == View.GONE) {//第一次显示
                UserBean userBean = BaseApplication.getCurrentUser();
                String url = userBean.getnewsurl().equals("") ? "https://j.jxcn.cn" : userBean.getnewsurl();
                if (url != null) {
                    // The source tag is added only when the URL does not already contain "from":
                    // after an existing query it is joined with "&", otherwise with "?".
                    if (url.indexOf("from") < 0) {
                        if (url.indexOf("?") >= 0) {
                            url = url + "&from=" + AppConstants.addressText;
                        } else {
                            url = url + "?from=" + AppConstants.addressText;
                        }
                    }
                    LogUtil.logInfo("WeatherCityViewFragment", "setNewsUrl,url=" + url);
                    mWebView.loadUrl(url);
                }
                mNewsFl.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    public void showNativeNews() {
        try {
            if (getContext() == null || getRootView2() == null) {
                return;
            }
            // The pager is set up only the first time; visibility works as the marker that setup
            // is done.
            if (mNativeNewsLl != null && mNativeNewsLl.getVisibility() == View.GONE) {//第一次显示
                newsPagerAdapter = new WeatherPagerAdapter(getChildFragmentManager(), AppConstants.categoryNames.length, NativeNewsFragment.class, null);
                mNativeNewsVp.setAdapter(newsPagerAdapter);
                mNativeNewsVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int index) {
                        LogUtil.logInfo("WeatherCityViewFragment", "onPageSelected=" + index);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // Tabs are tied to the pager without auto refresh, and each tab text is then set
                // from the category names, one tab per category.
                mNativeNewsTab.setupWithViewPager(mNativeNewsVp, false);
                for (int j = 0; j < AppConstants.categoryNames.length; j++) {
                    TabLayout.Tab tab = mNativeNewsTab.getTabAt(j);
                    tab.setText(AppConstants.categoryNames[j]);
                }
                mNativeNewsLl.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.first_weather_voice)
    public void onClickVoice() {
        try {
            // A tap while speaking stops the speech; the callbacks then reset the flag and the
            // animation.
            if (voicePlaying) {
                if (TtsUtils.isSpeaking()) {
                    TtsUtils.stop();
                    //统计暂停
                    UserApiHelper.login("weathercityviewfragment.stopspeak", "");
                }
            } else {
                // Any other speech is stopped before a new report starts; an empty report leaves
                // the flag and animation unchanged.
                if (TtsUtils.isSpeaking()) {
                    TtsUtils.stop();
                }
                String report = WeatherAdvice.buildForecastText(cityWeather);
                if (!TextUtils.isEmpty(report)) {
                    // The flag is set before speak is called, so a quick second tap already stops
                    // the speech.
                    voicePlaying = true;
                    TtsUtils.speak(report, new TtsUtils.TtsCallback() {
                        @Override
                        public void onFinished() {
                            try {
                                voicePlaying = false;
                                ((AnimationDrawable) mWeatherVoice.getBackground()).stop();
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onStop() {
                            try {
                                voicePlaying = false;
                                ((AnimationDrawable) mWeatherVoice.getBackground()).stop();
                            } catch (Exception e) {

                            }
                        }
                    });
                    ((AnimationDrawable) mWeatherVoice.getBackground()).start();
                    //统计开始
                    UserApiHelper.login("weathercityviewfragment.startspeak", "");
                }
            }
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.ad_zuoxia_rl_close)
    public void onClickZuoxiaClose() {
        LogUtil.logInfo("WeatherCityViewFragment", "onClickZuoxiaClose");
        try {
            // Closing destroys the ad and hides its parent, but showAd will load this slot again
            // on its next cycle.
            if (zuoXiaAd != null) {
                zuoXiaAd.destroy();
                zuoXiaAd = null;
            }
            mAdZuoXiaRlParent.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.first_weather_air})
    public void onClickAir() {
        try {
            if (cityWeather != null) {
                openAirDetail();
            }
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.first_weather_changeicon, R.id.first_weather_humidity_desc, R.id.first_weather_uvi_desc})
    public void onClickDay() {
        try {
            if (cityWeather != null) {
                openFifteenDay(0);
            }
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.hintll, R.id.first_weather_tips, R.id.first_weather_location})
    public void onClickHint() {
        try {
            LogUtil.logInfo("WeatherCityViewFragment", "onClickHint");
            if (cityWeather != null) {
                // The share page opens only when the city has exactly two coordinates; they are
                // joined with a comma after the fragment marker and the city name is the title.
                List<Double> cityCoordsXY = DbManager.getInstance(getContext()).getCityCoordinates(cityWeather.getcityid());
                String cityname = DbManager.getInstance(getContext()).getCityName(cityWeather.getcityid());
                if (cityCoordsXY != null && cityCoordsXY.size() == 2) {
                    Intent intent = new Intent(getContext(), ContractActivity.class);
                    intent.putExtra("title", cityname);
                    intent.putExtra("url", "http://caiyunapp.com/wx_share/#" + cityCoordsXY.get(0) + "," + cityCoordsXY.get(1));
                    startActivity(intent);
                }
            }
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.tv_fifteenday_detail, R.id.tv_fifteenday})
    public void onFifteendayDetail() {
        if (cityWeather != null) {
            openFifteenDay(0);
        }
    }

    @OnClick({R.id.video_icon})
    public void onClickVideo() {
        try {
            // The video file name from the weather data is passed to the player only when it is
            // non-empty.
            if (cityWeather != null && cityWeather.getweather() != null && cityWeather.getweather().getvideo() != null && !TextUtils.isEmpty(cityWeather.getweather().getvideo())) {
                Intent intent = new Intent(getContext(), VideoActivity.class);
                intent.putExtra("filename", cityWeather.getweather().getvideo());
                startActivity(intent);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onHide() {
        LogUtil.logInfo("WeatherCityViewFragment", "onHide,mIndex=" + mIndex);
        super.onHide();
        // On hide the timer is cancelled and the header is closed, so a refresh in progress does
        // not leave it open on a hidden page.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        this.syncParentFragment();
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            //释放webview
            if (mWebView != null) {
                // The web view is removed from its parent before destroy so it is no longer
                // attached while its internals are freed.
                if (mWebView.getParent() != null) {
                    ((ViewGroup) (mWebView.getParent())).removeView(mWebView);
                }
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
                LogUtil.logInfo("WeatherCityViewFragment", "webview destroy");
            }
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }
            if (zuoXiaAd != null) {
                zuoXiaAd.destroy();
                zuoXiaAd = null;
            }
            if (spareAd != null) {
                spareAd.destroy();
                spareAd = null;
            }
            if (fifteenDayAd != null) {
                fifteenDayAd.destroy();
                fifteenDayAd = null;
            }
            if (lifeIndexAd != null) {
                lifeIndexAd.destroy();
                lifeIndexAd = null;
            }
            // The location client is destroyed and the option and listener are dropped; a later
            // pull would build all three again.
            if (locationClient != null) {
                locationClient.onDestroy();
                locationClient = null;
            }
            if (locationOption != null) {
                locationOption = null;
            }
            if (locationListener != null) {
                locationListener = null;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page-end analytics pairs with the page-start call in onResume.
        MobclickAgent.onPageEnd("WeatherCityViewFragment");
        if (zuoXiaAd != null) {
            zuoXiaAd.pause();
        }
        if (spareAd != null) {
            spareAd.pause();
        }
        if (fifteenDayAd != null) {
            fifteenDayAd.pause();
        }
        if (lifeIndexAd != null) {
            lifeIndexAd.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            MobclickAgent.onPageStart("WeatherCityViewFragment");
            if (zuoXiaAd != null) {
                zuoXiaAd.resume();
            }
            if (spareAd != null) {
                spareAd.resume();
            }
            if (fifteenDayAd != null) {
                fifteenDayAd.resume();
            }
            if (lifeIndexAd != null) {
                lifeIndexAd.resume();
            }
            MainWeatherFragment mainWeatherFragment = (MainWeatherFragment) (this.getParentFragment());
            // Resuming reruns onShow only when the parent is visible and this page is the current
            // one; onShow then decides whether the data is old enough to refresh.
            if ((mainWeatherFragment != null) && (mainWeatherFragment.isShowState()) && (mainWeatherFragment.getCurrentIndex() == mIndex)) {
                this.onShow();
            }
        } catch (Exception e) {

        }
    }
}
