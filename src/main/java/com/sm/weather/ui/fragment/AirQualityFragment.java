/*
 * Shows air quality for the city selected in MainActivity. The screen has the current AQI with its
 * level, advice and circle background, six pollutant readings each with a level badge, a chart of
 * up to 15 forecast days, and two ad slots. onShow, called from onResume when this fragment's tab
 * is selected, takes the activity's main weather index and passes it to updateCity. updateCity
 * loads that city's stored weather into cityWeather and fills the views, and updateAqi reads
 * cityWeather to set the activity's background by AQI level. showAd loads both ads and reposts
 * itself on the root view; the lifecycle methods pause, resume and destroy those ad views.
 */
package com.sm.weather.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sm.weather.R;
import com.sm.weather.ad.AdManager;
import com.sm.weather.ad.AdView2;
import com.sm.weather.bean.CityWeatherBean;
import com.sm.weather.bean.WeatherBean;
import com.sm.weather.database.DbManager;
import com.sm.weather.ui.activity.MainActivity;
import com.sm.weather.util.AppUtils;
import com.sm.weather.util.DateUtils;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.WeatherAdvice;
import com.sm.weather.widget.WeatherInfo;
import com.sm.weather.widget.WeatherItemView;
import com.sm.weather.widget.ZzWeatherView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AirQualityFragment extends BaseFragment {
    @BindView(R.id.title_tv)
    TextView mTitleTv;                  //当前城市名称

    @BindView(R.id.air_level_hint)
    TextView mAirLevelHint;             //空气提示文本

    @BindView(R.id.aqi_circle)
    LinearLayout mAqiCircle;            //当前AQI圆圈背景

    @BindView(R.id.air_value)
    TextView mAirValueTv;               //当前AQI数值

    @BindView(R.id.air_level)
    TextView mAirLevelTv;               //当前AQI描述

    @BindView(R.id.air_value1)
    TextView mAirValue1;                //PM2.5
    @BindView(R.id.air_value2)
    TextView mAirValue2;                //PM10
    @BindView(R.id.air_value3)
    TextView mAirValue3;                //CO
    @BindView(R.id.air_value4)
    TextView mAirValue4;                //SO2
    @BindView(R.id.air_value5)
    TextView mAirValue5;                //NO2
    @BindView(R.id.air_value6)
    TextView mAirValue6;                //O3

    @BindView(R.id.air_level1)
    TextView mAirLevel1;                //PM2.5等级
    @BindView(R.id.air_level2)
    TextView mAirLevel2;                //PM10等级
    @BindView(R.id.air_level3)
    TextView mAirLevel3;                //CO等级
    @BindView(R.id.air_level4)
    TextView mAirLevel4;                //SO2等级
    @BindView(R.id.air_level5)
    TextView mAirLevel5;                //NO2等级
    @BindView(R.id.air_level6)
    TextView mAirLevel6;                //O3等级

    @BindView(R.id.air_level_iv)
    ImageView mAirLevelIv;              //当前AQI描述图标

    @BindView(R.id.zzview)
    ZzWeatherView m5DayAirQuality;

    @BindView(R.id.ad_5dayairxia_rl)
    RelativeLayout mAd5dayairxiaRl;

    @BindView(R.id.ad_5dayairxia_rl_parent)
    LinearLayout mAd5dayairxiaRlParent;

    @BindView(R.id.ad_aqixia_rl)
    RelativeLayout mAdaqixiaRl;

    @BindView(R.id.ad_aqixia_rl_parent)
    LinearLayout mAdaqixiaRlParent;

    @BindView(R.id.air_quality_bg)
    LinearLayout mAirQualityBg;

    /**
     * Cached by updateCity; updateAqi reads this field rather than its parameter.
     */
    private CityWeatherBean cityWeather = null;
    private int cityIndex = 0;

    /**
     * The current ad view for each slot, replaced on every showAd round and when a load fails.
     */
    private AdView2 airXiaAd = null;
    private AdView2 aqiAd = null;


    //解析数据为天气图表数据
    private List<WeatherInfo> buildForecast(List<WeatherBean.AqiForecastBean> list) {
        if (list != null) {
            try {
                List<WeatherInfo> infoList = new ArrayList<WeatherInfo>();
                for (WeatherBean.AqiForecastBean aqi : list) {
                    WeatherInfo info = new WeatherInfo();
                    info.setDescription(DateUtils.formatDate(DateUtils.parseDate(aqi.getdate(), "yyyy-MM-dd"), "MM/dd"));
                    String day = AppUtils.getRelativeDayName(DateUtils.parseDate(aqi.getdate(), "yyyy-MM-dd"));
                    info.setLoaded(day.equals("今天"));
                    info.setIcon(day);
                    info.setCity("");
                    info.setDate(String.valueOf(aqi.getvalue()));
                    info.setCondition(WeatherAdvice.getAqiLevel(aqi.getvalue()));
                    infoList.add(info);

                    // The chart is capped at 15 entries, and any further forecast days are
                    // dropped.
                    if (infoList.size() >= 15) {
                        break;
                    }
                }
                return infoList;
            } catch (Exception e) {
            }
            return null;
        }
        return null;
    }

    public static AirQualityFragment  newInstance() {
        AirQualityFragment fragment = new AirQualityFragment();
        return fragment;
    }

    /**
     * A back key press-down sends MainActivity to fragment 0 and consumes the event. Other keys,
     * key-up events, or a context that is not a MainActivity return false.
     */
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                MainActivity activity = (MainActivity) getContext();
                activity.moveToFragment(0);
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Ignores both arguments and uses the cached cityWeather. It does nothing while the fragment
     * is not shown or has no weather, and otherwise passes the AQI level to the activity.
     */
    public void updateAqi(CityWeatherBean weatherBean, int cityIndex) {
        try {
            if (isShowState() == false) {
                return;
            }

            if (cityWeather == null || cityWeather.getweather() == null) {
                return;
            }

            WeatherBean.AqiBean aqiBean = this.cityWeather.getweather().getaqi();
            if (aqiBean != null) {
                MainActivity activity = (MainActivity) getContext();
                activity.setAirQualityBackground(WeatherAdvice.getAqiLevel(aqiBean.getvalue()));
            }

        } catch (Exception e) {

        }
    }

    /**
     * Does nothing until the root view exists. It then loads the indexed city's stored weather,
     * updates the background, and fills the views only if weather data is present.
     */
    public void updateCity(int cityIndex) {
        try {
            if (getRootView2() == null) {
                return;
            }

            this.cityIndex = cityIndex;

            DbManager dbManager = DbManager.getInstance(getContext());
            this.cityWeather = dbManager.getWeather(this.cityIndex);

            // Called before the null checks because updateAqi performs its own checks.
            updateAqi(this.cityWeather, this.cityIndex);

            if (cityWeather == null) {
                return;
            }

            if (cityWeather.getweather() == null) {
                return;
            }

            WeatherBean.DataBean weatherBean = this.cityWeather.getweather();

            mTitleTv.setText(dbManager.getCityName(this.cityWeather.getcityid()));

            WeatherBean.AqiBean aqiBean = weatherBean.getaqi();

            if (aqiBean != null) {
                // The overall AQI is turned into a level, and that level picks the circle image,
                // the level name and the advice text.
                mAqiCircle.setBackgroundResource(WeatherAdvice.getLevelImageRes(WeatherAdvice.getAqiLevel(aqiBean.getvalue())));
                mAirValueTv.setText(String.valueOf(aqiBean.getvalue()));
                mAirLevelTv.setText(WeatherAdvice.getLevelPollutionName(WeatherAdvice.getAqiLevel(aqiBean.getvalue())));
                mAirLevelHint.setText(WeatherAdvice.getLevelAdvice(WeatherAdvice.getAqiLevel(aqiBean.getvalue())));

                // Each pollutant's raw value is graded with the same getAqiLevel scale to choose
                // its badge text and background.
                mAirValue1.setText(String.valueOf(aqiBean.getpm25()));
                mAirLevel1.setText(WeatherAdvice.getLevelShortName(WeatherAdvice.getAqiLevel(aqiBean.getpm25())));
                mAirLevel1.setBackgroundResource(WeatherAdvice.getLevelBackgroundRes(WeatherAdvice.getAqiLevel(aqiBean.getpm25())));

                mAirValue2.setText(String.valueOf(aqiBean.getpm10()));
                mAirLevel2.setText(WeatherAdvice.getLevelShortName(WeatherAdvice.getAqiLevel(aqiBean.getpm10())));
                mAirLevel2.setBackgroundResource(WeatherAdvice.getLevelBackgroundRes(WeatherAdvice.getAqiLevel(aqiBean.getpm10())));

                mAirValue3.setText(String.valueOf(aqiBean.getco()));
                mAirLevel3.setText(WeatherAdvice.getLevelShortName(WeatherAdvice.getAqiLevel(aqiBean.getco())));
                mAirLevel3.setBackgroundResource(WeatherAdvice.getLevelBackgroundRes(WeatherAdvice.getAqiLevel(aqiBean.getco())));

                mAirValue4.setText(String.valueOf(aqiBean.getso2()));
                mAirLevel4.setText(WeatherAdvice.getLevelShortName(WeatherAdvice.getAqiLevel(aqiBean.getso2())));
                mAirLevel4.setBackgroundResource(WeatherAdvice.getLevelBackgroundRes(WeatherAdvice.getAqiLevel(aqiBean.getso2())));

                mAirValue5.setText(String.valueOf(aqiBean.getno2()));
                mAirLevel5.setText(WeatherAdvice.getLevelShortName(WeatherAdvice.getAqiLevel(aqiBean.getno2())));
                mAirLevel5.setBackgroundResource(WeatherAdvice.getLevelBackgroundRes(WeatherAdvice.getAqiLevel(aqiBean.getno2())));

                mAirValue6.setText(String.valueOf(aqiBean.geto3()));
                mAirLevel6.setText(WeatherAdvice.getLevelShortName(WeatherAdvice.getAqiLevel(aqiBean.geto3())));
                mAirLevel6.setBackgroundResource(WeatherAdvice.getLevelBackgroundRes(WeatherAdvice.getAqiLevel(aqiBean.geto3())));
            }

            List<WeatherBean.AqiForecastBean> list2 = weatherBean.getaqiforecast();

            // With no forecast list the chart keeps whatever it showed before.
            if (list2 != null) {
                m5DayAirQuality.setList(buildForecast(list2));
            }


        } catch (Exception e) {

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_airquality;
    }

    @Override
    public void initView(View root, Bundle savedInstanceState) {
        try {

            LogUtil.logInfo("AirQualityFragment", "bindView");

            m5DayAirQuality.setMode(2);

            m5DayAirQuality.setLineType(1);
            m5DayAirQuality.setLineWidth(3f);

            // Kept in its own try block so that a failure here does not skip the colour and
            // listener setup below.
            try {
                m5DayAirQuality.setColumnNumber(6);
            } catch (Exception e) {
                e.printStackTrace();
            }

            m5DayAirQuality.setDayAndNightLineColor(0xFFFFFF00, 0xFF0000FF);

            // Taps on chart items are ignored.
            m5DayAirQuality.setOnWeatherItemClickListener(new ZzWeatherView.ItemClickListener() {
                @Override
                public void onItemClick(WeatherItemView item, int position, WeatherInfo weatherInfo) {

                }
            });

            Bundle bundle = getArguments();

            if (bundle != null) {
                // mIndex is this fragment's tab index; onResume compares it with the selected tab.
                mIndex = bundle.getInt("index");

                LogUtil.logInfo("AirQualityFragment", "bindView,mIndex="+mIndex);
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void initData() {

    }

    /**
     * Reloads the activity's current main city, then reapplies the background from the cached
     * weather.
     */
    @Override
    public void onShow() {
        super.onShow();

        MainActivity activity = (MainActivity) getContext();

        if (activity != null) {
            updateCity(activity.getMainWeatherIndex());
        }

        updateAqi(this.cityWeather, this.cityIndex);

    }

    /**
     * The back control returns MainActivity to fragment 0.
     */
    @OnClick(R.id.back_ll)
    public void onClickBack() {
        try {
            MainActivity activity = (MainActivity) getContext();
            activity.moveToFragment(0);
        } catch (Exception e) {

        }
    }

    /**
     * Releases both ad views so that nothing refers to them after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (this.airXiaAd != null) {
            this.airXiaAd.destroy();
            this.airXiaAd = null;
        }

        if (this.aqiAd != null) {
            this.aqiAd.destroy();
            this.aqiAd = null;
        }
    }

    /**
     * Ends the analytics page and pauses both ads while the fragment is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AirQualityFragment");

        if (this.airXiaAd != null) {
            this.airXiaAd.pause();
        }

        if (this.aqiAd != null) {
            this.aqiAd.pause();
        }

    }

    /**
     * Resumes the ads and refreshes the content only when this fragment's tab is the selected one.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
            MobclickAgent.onPageStart("AirQualityFragment");

            if (this.airXiaAd != null) {
                this.airXiaAd.resume();
            }

            if (this.aqiAd != null) {
                this.aqiAd.resume();
            }

            MainActivity activity = (MainActivity) getContext();
            if (mIndex == activity.getSelectedTabIndex()) {
                onShow();
            }

        } catch (Exception e) {

        }
    }

    /**
     * Self-rescheduling ad loop. It stops when there is no Activity context, when the activity is
     * finishing or destroyed, when there is no root view, or when the fragment is not shown. Once
     * the root view has a height, each slot's old ad is destroyed before a new one loads. After
     * that the next round is posted.
     */
    @Override
    public void showAd() {
        LogUtil.logInfo("AirQualityFragment", "showAd");

        try {
            if (getContext() == null) {
                return;
            }

            if (!(getContext() instanceof Activity)) {
                return;
            }

            if (((Activity)getContext()).isFinishing() == true) {
                return;
            }

            if (((Activity)getContext()).isDestroyed() == true) {
                return;
            }

            if (getRootView2() == null) {
                return;
            }

            if (isShowState() == false) {
                return;
            }

            int interval = 10;

            if (getRootView2().getHeight() > 0) {

                super.showAd();

                if (this.airXiaAd != null) {
                    this.airXiaAd.destroy();
                    this.airXiaAd = null;
                }

                // If this slot fails, the listener loads a backup source with no listener, so a
                // failed backup does not trigger another retry.
                this.airXiaAd = AdManager.loadAd(getContext(), AdManager.getAdSource("airqualityxia"), mAd5dayairxiaRl, mAd5dayairxiaRlParent, new AdView2.AdListener() {
                    @Override
                    public void onAdLoaded(AdView2 ad) {

                    }

                    @Override
                    public void onAdFailed(AdView2 ad) {
                        LogUtil.logInfo("AirQualityFragment", "airqualityxia onFail");

                        if (airXiaAd != null) {
                            airXiaAd.destroy();
                            airXiaAd = null;
                        }

                        airXiaAd = AdManager.loadAd(getContext(),
                                AdManager.getBackupAdSource("airqualityxia", ad),
                                mAd5dayairxiaRl,
                                mAd5dayairxiaRlParent,
                                null);
                    }

                    @Override
                    public void onAdShown(AdView2 ad) {

                    }

                    @Override
                    public void onAdClicked(AdView2 ad) {

                    }
                });

                if (this.aqiAd != null) {
                    this.aqiAd.destroy();
                    this.aqiAd = null;
                }

                this.aqiAd = AdManager.loadAd(getContext(), AdManager.getAdSource("airqualityaqixia"), mAdaqixiaRl, mAdaqixiaRlParent, new AdView2.AdListener() {
                    @Override
                    public void onAdLoaded(AdView2 ad) {

                    }

                    @Override
                    public void onAdFailed(AdView2 ad) {
                        LogUtil.logInfo("AirQualityFragment", "airqualityaqixia onFail");

                        if (aqiAd != null) {
                            aqiAd.destroy();
                            aqiAd = null;
                        }

                        aqiAd = AdManager.loadAd(getContext(),
                                AdManager.getBackupAdSource("airqualityaqixia", ad),
                                mAdaqixiaRl,
                                mAdaqixiaRlParent,
                                null);
                    }

                    @Override
                    public void onAdShown(AdView2 ad) {

                    }

                    @Override
                    public void onAdClicked(AdView2 ad) {

                    }
                });

            }

            if (getRootView2().getHeight() > 0) {
                // The config value is in seconds; for example, 30 gives a 30000 ms delay before
                // the next refresh.
                interval = AdManager.getConfigInt("config", "refreshadinterval")*1000;
            } else {
                // Before layout the root view has zero height, so the loop retries after 10 ms
                // until there is room to show ads.
                interval = 10;
            }

            // A configured interval of zero or less ends the refresh loop after this round.
            if (interval > 0) {
                getRootView2().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showAd();
                    }
                }, interval);
            }

        } catch (Exception e) {

        }
    }
}
