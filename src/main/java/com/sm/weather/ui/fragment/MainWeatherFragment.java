package com.sm.weather.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sm.weather.R;
import com.sm.weather.ad.AdManager;
import com.sm.weather.adapter.WeatherPagerAdapter;
import com.sm.weather.bean.CityWeatherBean;
import com.sm.weather.bean.WeatherBean;
import com.sm.weather.database.DbManager;
import com.sm.weather.ui.activity.MainActivity;
import com.sm.weather.ui.activity.ManageCityActivity;
import com.sm.weather.ui.activity.ShareActivity;
import com.sm.weather.util.AppUtils;
import com.sm.weather.util.DateUtils;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.SpUtil;
import com.sm.weather.widget.CloudView;
import com.sm.weather.widget.MeteorView;
import com.sm.weather.widget.RainView;
import com.sm.weather.widget.SnowView;
import com.sm.weather.widget.SunshineView;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.List;

/**
 * 首页：每个已保存城市一页 WeatherCityViewFragment，带页点、城市标题、天气背景与动画、加载条、资讯模式。
 * Views are bound by MainWeatherFragment_ViewBinding (ButterKnife.bind in BaseFragment.createView).
 */
public class MainWeatherFragment extends BaseFragment {

    ViewPager mViewPager;
    RelativeLayout mMainWeatherBg;
    LinearLayout mPointLinearLayout;
    TextView mCityTv;
    RelativeLayout mTitleRl;
    RelativeLayout mNewsRl;
    LinearLayout mNewWebViewLl;
    ImageView mTopIv;
    RainView mRainView;
    SnowView mShowView;
    MeteorView mMeteorView;
    SunshineView mSunshineView;
    CloudView mCloudView;
    LinearLayout mWeatherLoadingLl;
    ImageView mWeatherLoadingProgressIv;
    ImageView mWeatherLoadingCompleteIv;
    TextView mWeatherLoadingTv;
    ImageView mCityLocate;

    private WeatherPagerAdapter mPagerAdapter = null;
    private int mCityCount = 0;
    private int mCurIndex = 0;

    /** Hides the loading strip a moment after a success or an error. */
    private final Runnable mHideLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (mWeatherLoadingLl != null) {
                    mWeatherLoadingProgressIv.clearAnimation();
                    mWeatherLoadingLl.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }
        }
    };

    public static MainWeatherFragment newInstance() {
        MainWeatherFragment fragment = new MainWeatherFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_weather;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        try {
            LogUtil.logInfo("MainWeatherFragment", "initView");
            Bundle bundle = getArguments();
            if (bundle != null) {
                mIndex = bundle.getInt("index");
                if (mPagerAdapter == null) {
                    mCurIndex = bundle.getInt("curindex", 0);
                }
            }
            if (mPagerAdapter != null) {
                return;
            }
            mCityLocate.setImageResource(R.mipmap.location);
            mTopIv.setImageResource(R.mipmap.back_to_top_bg);
            mWeatherLoadingProgressIv.setImageResource(R.mipmap.ic_refresh);
            ((ImageView) rootView.findViewById(R.id.iv_back)).setImageResource(R.mipmap.ic_back);
            ((ImageView) rootView.findViewById(R.id.iv_next)).setImageResource(R.mipmap.ic_add);
            ((ImageView) rootView.findViewById(R.id.iv_share)).setImageResource(R.mipmap.home_share_icon);
            mTopIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showWeather(true);
                }
            });

            List<CityWeatherBean> weathers = DbManager.getInstance(getContext()).getWeathers();
            mCityCount = weathers == null ? 0 : weathers.size();
            if (mCurIndex < 0 || mCurIndex >= mCityCount) {
                mCurIndex = 0;
            }
            mPagerAdapter = new WeatherPagerAdapter(getChildFragmentManager(), mCityCount, WeatherCityViewFragment.class, null);
            mViewPager.setOffscreenPageLimit(1);
            mViewPager.setAdapter(mPagerAdapter);
            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    LogUtil.logInfo("MainWeatherFragment", "onPageSelected,position=" + position);
                    mCurIndex = position;
                    showWeather(false);
                    updatePoints();
                    CityWeatherBean cityWeather = DbManager.getInstance(getContext()).getWeather(position);
                    updateCity(cityWeather, position);
                    updateWeather(cityWeather, position);
                    showNormal(cityWeather, position);
                    if (getContext() instanceof MainActivity) {
                        ((MainActivity) getContext()).onCityChanged(position);
                    }
                }
            });
            mViewPager.setCurrentItem(mCurIndex, false);
            updatePoints();
            if (mCityCount == 0) {
                mCityTv.setText(getString(R.string.select_city));
                mCityLocate.setVisibility(View.GONE);
            } else {
                CityWeatherBean cityWeather = DbManager.getInstance(getContext()).getWeather(mCurIndex);
                updateCity(cityWeather, mCurIndex);
                updateWeather(cityWeather, mCurIndex);
            }
        } catch (Exception e) {
            LogUtil.logInfo("MainWeatherFragment", "initView,error=" + e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            MobclickAgent.onPageStart("MainWeatherFragment");
            if (getContext() instanceof MainActivity && mIndex == ((MainActivity) getContext()).getSelectedTabIndex()) {
                onShow();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainWeatherFragment");
    }

    @Override
    public void onShow() {
        boolean wasShown = isShowState();
        super.onShow();
        if (!wasShown) {
            BaseFragment page = getCurrentPage();
            if (page != null && page.getRootView2() != null) {
                page.onShow();
            }
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        BaseFragment page = getCurrentPage();
        if (page != null) {
            page.onHide();
        }
    }

    @Override
    public void updateVersion() {
        super.updateVersion();
        BaseFragment page = getCurrentPage();
        if (page != null) {
            page.updateVersion();
        }
    }

    @Override
    public void updateDspAd() {
        super.updateDspAd();
        BaseFragment page = getCurrentPage();
        if (page != null) {
            page.updateDspAd();
        }
    }

    private BaseFragment getCurrentPage() {
        if (mPagerAdapter != null) {
            Fragment fragment = mPagerAdapter.getCurrentFragment();
            if (fragment instanceof BaseFragment) {
                return (BaseFragment) fragment;
            }
        }
        return null;
    }

    /**
     * 当前显示的城市页索引
     */
    public int getCurrentIndex() {
        if (mViewPager != null) {
            return mViewPager.getCurrentItem();
        }
        return mCurIndex;
    }

    /**
     * 当前选择的城市索引（城市页与城市列表一一对应）
     */
    public int getCurCityIndex() {
        return getCurrentIndex();
    }

    /**
     * Paging between cities is turned off while a chart takes a horizontal drag, and back on when
     * the outer scroll view takes the touch: the pager is kept from intercepting the gesture.
     */
    public void setPagingEnabled(boolean enabled) {
        if (mViewPager != null) {
            mViewPager.requestDisallowInterceptTouchEvent(!enabled);
        }
    }

    public RelativeLayout getNewsLayout() {
        return mNewsRl;
    }

    /**
     * 资讯模式：显示资讯标题栏，隐藏城市标题栏
     */
    public void showNews() {
        try {
            if (mNewsRl.getVisibility() != View.VISIBLE) {
                mNewsRl.setVisibility(View.VISIBLE);
                mTitleRl.setVisibility(View.GONE);
                BaseFragment page = getCurrentPage();
                if (page instanceof WeatherCityViewFragment) {
                    ((WeatherCityViewFragment) page).showNews();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 回到天气模式；scrollToTop 时当前城市页滚回顶部
     */
    public void showWeather(boolean scrollToTop) {
        try {
            mNewsRl.setVisibility(View.GONE);
            mTitleRl.setVisibility(View.VISIBLE);
            BaseFragment page = getCurrentPage();
            if (page instanceof WeatherCityViewFragment) {
                ((WeatherCityViewFragment) page).showWeather(scrollToTop);
            }
        } catch (Exception e) {

        }
    }

    public boolean onBackKey(View view, int keyCode, KeyEvent event) {
        try {
            BaseFragment page = getCurrentPage();
            if (page instanceof WeatherCityViewFragment) {
                return ((WeatherCityViewFragment) page).onKey(view, keyCode, event);
            }
        } catch (Exception e) {

        }
        return false;
    }

    private void updatePoints() {
        try {
            mPointLinearLayout.removeAllViews();
            if (mCityCount <= 1) {
                mPointLinearLayout.setVisibility(View.GONE);
                return;
            }
            int current = getCurrentIndex();
            for (int i = 0; i < mCityCount; i++) {
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 10, 0);
                imageView.setLayoutParams(layoutParams);
                if (i == current) {
                    imageView.setImageResource(R.drawable.ic_indicator_on);
                } else {
                    imageView.setImageResource(R.drawable.ic_indicator_off);
                }
                mPointLinearLayout.addView(imageView);
            }
            mPointLinearLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    /**
     * 标题显示当前城市名，定位城市加上街道与定位图标
     */
    public void updateCity(CityWeatherBean cityWeather, int index) {
        try {
            if (index != getCurrentIndex() || cityWeather == null || getContext() == null) {
                return;
            }
            if (cityWeather.getcityid() != -1) {
                String name = DbManager.getInstance(getContext()).getCityName(cityWeather.getcityid());
                if (cityWeather.getislocated() == 1) {
                    String street = SpUtil.getString(getContext(), "locationstreet", "");
                    if (!TextUtils.isEmpty(street)) {
                        name = name + " " + street;
                    }
                }
                mCityTv.setText(name);
            }
            mCityLocate.setVisibility(cityWeather.getislocated() == 1 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {

        }
    }

    /**
     * 背景与天气动画（雨、雪、晴天白天阳光、晴天夜晚流星、多云/阴的云），动画可在城市管理里关闭
     */
    public void updateWeather(CityWeatherBean cityWeather, int index) {
        try {
            if (index != getCurrentIndex() || getContext() == null) {
                return;
            }
            if (getContext() instanceof MainActivity && mIndex == ((MainActivity) getContext()).getSelectedTabIndex()) {
                ((MainActivity) getContext()).updateWeatherBackground(cityWeather, index);
            }
            mRainView.setVisibility(View.GONE);
            mShowView.setVisibility(View.GONE);
            mMeteorView.setVisibility(View.GONE);
            mSunshineView.setVisibility(View.GONE);
            mCloudView.setVisibility(View.GONE);
            if (cityWeather == null || cityWeather.getweather() == null || cityWeather.getweather().getcondition() == null) {
                return;
            }
            if (!SpUtil.getBoolean(getContext(), "weatheranimation", AdManager.getConfigBoolean("config", "weatheranimation"))) {
                return;
            }
            WeatherBean.DataBean dataBean = cityWeather.getweather();
            String condition = dataBean.getcondition().getcondition();
            if (TextUtils.isEmpty(condition)) {
                return;
            }
            Date sunriseTime = DateUtils.parseDate(DateUtils.formatDate(new Date(), "yyyy-MM-dd ")
                    + dataBean.getcondition().getsunrise() + ":00", null);
            Date sunsetTime = DateUtils.parseDate(DateUtils.formatDate(new Date(), "yyyy-MM-dd ")
                    + dataBean.getcondition().getsunset() + ":00", null);
            boolean isDay = AppUtils.isBetweenDates(sunriseTime, sunsetTime);
            if (condition.contains("雨")) {
                mRainView.setRainWeather(condition);
                mRainView.setVisibility(View.VISIBLE);
            } else if (condition.contains("雪")) {
                mShowView.setVisibility(View.VISIBLE);
            } else if (condition.contains("晴")) {
                if (isDay) {
                    mSunshineView.setVisibility(View.VISIBLE);
                } else {
                    mMeteorView.setVisibility(View.VISIBLE);
                }
            } else if (condition.contains("云") || condition.contains("阴")) {
                mCloudView.setCloudImage(isDay ? R.mipmap.duoyun_day_big : R.mipmap.duoyun_night_big, 0, 0.5f, 0.8f);
                mCloudView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    private void showLoadingStrip(int state, String text) {
        mWeatherLoadingLl.removeCallbacks(mHideLoadingRunnable);
        mWeatherLoadingLl.setVisibility(View.VISIBLE);
        mWeatherLoadingTv.setText(text);
        if (state == 0) {
            mWeatherLoadingCompleteIv.setVisibility(View.GONE);
            mWeatherLoadingProgressIv.setVisibility(View.VISIBLE);
            RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(1000);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            mWeatherLoadingProgressIv.startAnimation(rotate);
        } else {
            mWeatherLoadingProgressIv.clearAnimation();
            mWeatherLoadingProgressIv.setVisibility(View.GONE);
            mWeatherLoadingCompleteIv.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
            mWeatherLoadingLl.postDelayed(mHideLoadingRunnable, 1500);
        }
    }

    /**
     * 加载条：隐藏
     */
    public void showNormal(CityWeatherBean cityWeather, int index) {
        try {
            if (index != getCurrentIndex()) {
                return;
            }
            mWeatherLoadingLl.removeCallbacks(mHideLoadingRunnable);
            mHideLoadingRunnable.run();
        } catch (Exception e) {

        }
    }

    /**
     * 加载条：正在更新
     */
    public void showLoading(CityWeatherBean cityWeather, int index) {
        try {
            if (index != getCurrentIndex()) {
                return;
            }
            showLoadingStrip(0, "正在更新天气…");
        } catch (Exception e) {

        }
    }

    /**
     * 加载条：更新成功
     */
    public void showSuccess(CityWeatherBean cityWeather, int index) {
        try {
            if (index != getCurrentIndex()) {
                return;
            }
            showLoadingStrip(1, "更新成功");
        } catch (Exception e) {

        }
    }

    /**
     * 加载条：更新失败及原因
     */
    public void showError(CityWeatherBean cityWeather, int index, String errmsg) {
        try {
            if (index != getCurrentIndex()) {
                return;
            }
            showLoadingStrip(2, TextUtils.isEmpty(errmsg) ? "更新失败" : errmsg);
        } catch (Exception e) {

        }
    }

    /**
     * 资讯模式的返回键：回到天气
     */
    public void onClickNewsBack() {
        showWeather(true);
    }

    /**
     * 分享当前城市天气
     */
    public void onClickShare() {
        try {
            if (mCityCount == 0) {
                return;
            }
            Intent intent = new Intent(getContext(), ShareActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("cityindex", getCurrentIndex());
            intent.putExtra("citybundle", bundle);
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * 城市管理
     */
    public void onClick() {
        try {
            startActivity(new Intent(getContext(), ManageCityActivity.class));
        } catch (Exception e) {

        }
    }
}
