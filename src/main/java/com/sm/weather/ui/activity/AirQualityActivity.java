/*
 * Shows the air-quality screen for one stored city: it reads a city index from the launching
 * intent, loads that city's weather from DbManager, and fills the headline AQI, six pollutant rows
 * and a forecast chart from it. bindView does all of the filling in one pass. It calls
 * setBackground to pick a day or night picture, and generate5DayAirData to turn the forecast list
 * into chart models. The ad object in mAd5dayairxia is shared by showAd and the lifecycle
 * callbacks, which pause, resume or destroy whichever instance is current. The view fields are
 * assigned by AirQualityActivity_ViewBinding, and bindView dereferences them, so they need to be
 * bound before it runs.
 */
package com.sm.weather.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sm.weather.R;
import com.sm.weather.ad.AdBase;
import com.sm.weather.ad.AdUtils;
import com.sm.weather.bean.CityWeatherBean;
import com.sm.weather.bean.WeatherBean;
import com.sm.weather.database.DbManager;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.DateUtils;
import com.sm.weather.utils.UIUtils;
import com.sm.weather.util.UiUtils;
import com.sm.weather.util.AppUtils;
import com.sm.weather.utils.WeatherUtil;
import com.sm.weather.widget.WeatherItemView;
import com.sm.weather.widget.WeatherInfo;
import com.sm.weather.widget.WeatherModel;
import com.sm.weather.widget.ZzWeatherView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @descripiton 空气预报
 */
public class AirQualityActivity extends BaseActivity {

    private static final String TAG = "AirQualityActivity";
    /**
     * Package-visible so AirQualityActivity_ViewBinding can assign each one directly from the
     * layout and clear it again on unbind.
     */
    RelativeLayout mAd5dayairxiaRl;
    RelativeLayout mAd5dayairxiaRlParent;
    LinearLayout mAirQualityBg;
    TextView mTitleTv;
    TextView mAirValueTv;
    ImageView mAirLevelIv;
    TextView mAirLevelTv;
    /**
     * Six value/level pairs, filled in bindView from getpm25, getpm10, getco, getso2, getno2 and
     * geto3 respectively.
     */
    TextView mAirValue1;
    TextView mAirLevel1;
    TextView mAirValue2;
    TextView mAirLevel2;
    TextView mAirValue3;
    TextView mAirLevel3;
    TextView mAirValue4;
    TextView mAirLevel4;
    TextView mAirValue5;
    TextView mAirLevel5;
    TextView mAirValue6;
    TextView mAirLevel6;
    ZzWeatherView m5DayAirQuality;

    /**
     * Weather for the city chosen by the intent; stays null when the intent has no "citybundle",
     * and then only the default background is applied.
     */
    private CityWeatherBean mCityWeather = null;
    private int mCityIndex = 0;

    /**
     * Current ad instance; showAd replaces it and onDestroy releases it, so at most one is held at
     * a time.
     */
    private AdBase mAd5dayairxia = null;

    @Override
    public int getContentLayout() {
        return R.layout.activity_air_qutality;
    }

    @Override
    public void showAd() {
        LogUtil.logInfo(TAG, "showAdshowAd");
        super.showAd();
        // Any ad still held is destroyed before a new one is loaded, so repeated showAd calls do
        // not keep earlier instances alive; exceptions are swallowed so they do not propagate out
        // of showAd.
        try {
            if (mAd5dayairxia != null) {
                mAd5dayairxia.destroy();
                mAd5dayairxia = null;
            }
            if (mAd5dayairxia == null) {
                // Loads into the two ad containers under the key "airqualityxia"; the result is
                // null-checked before a listener is attached, and that listener only logs.
                mAd5dayairxia = AdUtils.loadAd(getContext(),"airqualityxia",mAd5dayairxiaRl,mAd5dayairxiaRlParent);
                LogUtil.logInfo(TAG, "mAd5dayairxia="+mAd5dayairxia);
                if(mAd5dayairxia != null) {
                    mAd5dayairxia.setOnClickListener(new AdBase.OnClickListener() {
                        @Override
                        public void onClick(AdBase ad) {
                            try {
                                LogUtil.logInfo(TAG, "onClick,ad=" + ad.toString());
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
        }
    }
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        try {
            LogUtil.logInfo(TAG, "bindView");
            UiUtils.setTransparentStatusBar(this);
            // Chart setup happens before any data is set; the mode, line type, width and colours
            // are passed as plain values whose meaning lies in ZzWeatherView.
            m5DayAirQuality.setMode(2);
            m5DayAirQuality.setLineType(1);
            m5DayAirQuality.setLineWidth(3.0F);
            // The column count is set in its own try so a failure there still lets the remaining
            // setup run.
            try {
                m5DayAirQuality.setColumnNumber( 6);
            } catch (Exception e) {
                e.printStackTrace();
            }
            m5DayAirQuality.setDayAndNightLineColor(Color.YELLOW,Color.BLUE );
            m5DayAirQuality.setOnWeatherItemClickListener(new ZzWeatherView.ItemClickListener() {
                @Override
                public void onItemClick(WeatherItemView v, int position, WeatherInfo model) {
                }
            });
            // Reset first so a missing intent or bundle leaves it null rather than holding an
            // earlier value; an absent "cityindex" key reads as 0.
            mCityWeather = null;
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getBundleExtra("citybundle");
                if (bundle != null) {
                    mCityIndex = bundle.getInt("cityindex");
                    mCityWeather = DbManager.getInstance(getContext()).getWeather(mCityIndex);
                }
            }
            // Called even when no city was found, so the default background is still applied.
            setBackground(mCityWeather);
            if (mCityWeather != null && mCityWeather.getweather() != null) {
                WeatherBean.DataBean weatherBean = mCityWeather.getweather();
                mTitleTv.setText(DbManager.getInstance(getContext()).getCityName(mCityWeather.getcityid()));
                WeatherBean.AqiBean aqiBean = weatherBean.getaqi();
                // Each value goes through WeatherUtil.getAirLevel to get a level, which then
                // selects the label text and badge drawable; the headline uses the extended text
                // and a picture instead of a drawable.
                if (aqiBean != null) {
                    mAirValueTv.setText(String.valueOf(aqiBean.getvalue()));
                    mAirLevelTv.setText(WeatherUtil.getAriLevelTextExtra(WeatherUtil.getAirLevel(aqiBean.getvalue())));
                    mAirLevelIv.setImageResource(WeatherUtil.getAriLevelPic(WeatherUtil.getAirLevel(aqiBean.getvalue())));
                    mAirValue1.setText(String.valueOf(aqiBean.getpm25()));
                    mAirLevel1.setText(WeatherUtil.getAriLevelText(WeatherUtil.getAirLevel(aqiBean.getpm25())));
                    mAirLevel1.setBackgroundResource(WeatherUtil.getAriLevelDrawable(WeatherUtil.getAirLevel(aqiBean.getpm25())));
                    mAirValue2.setText(String.valueOf(aqiBean.getpm10()));
                    mAirLevel2.setText(WeatherUtil.getAriLevelText(WeatherUtil.getAirLevel(aqiBean.getpm10())));
                    mAirLevel2.setBackgroundResource(WeatherUtil.getAriLevelDrawable(WeatherUtil.getAirLevel(aqiBean.getpm10())));
                    mAirValue3.setText(String.valueOf(aqiBean.getco()));
                    mAirLevel3.setText(WeatherUtil.getAriLevelText(WeatherUtil.getAirLevel(aqiBean.getco())));
                    mAirLevel3.setBackgroundResource(WeatherUtil.getAriLevelDrawable(WeatherUtil.getAirLevel(aqiBean.getco())));
                    mAirValue4.setText(String.valueOf(aqiBean.getso2()));
                    mAirLevel4.setText(WeatherUtil.getAriLevelText(WeatherUtil.getAirLevel(aqiBean.getso2())));
                    mAirLevel4.setBackgroundResource(WeatherUtil.getAriLevelDrawable(WeatherUtil.getAirLevel(aqiBean.getso2())));
                    mAirValue5.setText(String.valueOf(aqiBean.getno2()));
                    mAirLevel5.setText(WeatherUtil.getAriLevelText(WeatherUtil.getAirLevel(aqiBean.getno2())));
                    mAirLevel5.setBackgroundResource(WeatherUtil.getAriLevelDrawable(WeatherUtil.getAirLevel(aqiBean.getno2())));
                    mAirValue6.setText(String.valueOf(aqiBean.geto3()));
                    mAirLevel6.setText(WeatherUtil.getAriLevelText(WeatherUtil.getAirLevel(aqiBean.geto3())));
                    mAirLevel6.setBackgroundResource(WeatherUtil.getAriLevelDrawable(WeatherUtil.getAirLevel(aqiBean.geto3())));
                }
                List<WeatherBean.AqiForecastBean> mAirQualityList = weatherBean.getaqiforecast();
                // The chart is filled only when a forecast list exists; if conversion fails,
                // generate5DayAirData returns null and that is what setList receives.
                if(mAirQualityList != null) {
                    m5DayAirQuality.setList(generate5DayAirData(mAirQualityList));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Bound to the back button by the view binding; it closes the screen.
     */
    public void onClick() {
        LogUtil.logInfo(TAG, "onClick");
        finish();
    }

    /**
     * Picks a day or night picture from the current condition. Sunrise and sunset are turned into
     * full timestamps by prefixing today's date and a space and appending ":00". For example,
     * sunrise "06:30" gives today's date followed by " 06:30:00". AppUtils.isBetweenDates on those
     * two instants decides which getter is used. With no city or weather the sunny-day default
     * remains. An exception, such as from a missing condition, skips the background update.
     */
    public void setBackground(CityWeatherBean cityBean) {
        int bgResId = R.mipmap.sunny_day_bg;
        try {
            if (cityBean != null) {
                WeatherBean.DataBean weatherBean = cityBean.getweather();
                if(weatherBean != null) {
                    if(mAirQualityBg != null) {
                        if (AppUtils.isBetweenDates(DateUtils.parseDate(DateUtils.formatDate(new Date(), "yyyy-MM-dd ") +
                                        weatherBean.getcondition().getsunrise() + ":00", null),
                                DateUtils.parseDate(DateUtils.formatDate(new Date(), "yyyy-MM-dd ") +
                                        weatherBean.getcondition().getsunset() + ":00", null))) {
                            bgResId = WeatherUtil.getDayWeatherBgPic(weatherBean.getcondition().getcondition());
                        } else {
                            bgResId = WeatherUtil.getNightWeatherBgPic(weatherBean.getcondition().getcondition());
                        }
                    }
                }
            }
            // A resource id of 0 from WeatherUtil is not applied, leaving the previous background.
            if (bgResId != 0) {
                mAirQualityBg.setBackgroundResource(bgResId);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Turns each forecast entry into one chart column. The date is reformatted from yyyy-MM-dd to
     * MM/dd, and the relative day name from AppUtils is used as the week label. The day row is
     * left empty, and the AQI value becomes the night-row text together with its level. A null
     * list, or any exception while parsing, yields null instead of a partial list.
     */
    private List<WeatherModel> generate5DayAirData(List<WeatherBean.AqiForecastBean> mAirQualityList) {
        if(mAirQualityList != null) {
            try {
                List<WeatherModel> models = new ArrayList<WeatherModel>();
                for (WeatherBean.AqiForecastBean forecast : mAirQualityList) {
                    WeatherModel model = new WeatherModel();
                    model.setDate(DateUtils.formatDate(DateUtils.parseDate(forecast.getdate(), "yyyy-MM-dd"), "MM/dd"));
                    String week = AppUtils.getRelativeDayName(DateUtils.parseDate(forecast.getdate(), "yyyy-MM-dd"));
                    if (week.equals("今天")) {
                    }
                    model.setGray(false);
                    model.setWeek(week);
                    model.setDayWeather("");
                    model.setNightWeather(String.valueOf(forecast.getvalue()));
                    model.setAirLevel(WeatherUtil.getAirLevel(forecast.getvalue()));
                    models.add(model);
                    // Stops once 15 models exist, so longer lists are truncated to their first 15
                    // entries.
                    if (models.size() >= 15) {
                        break;
                    }
                }
                return models;
            } catch (Exception e) {
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad after the activity's own teardown and clears the field.
        if(mAd5dayairxia != null){
            mAd5dayairxia.destroy();
            mAd5dayairxia = null;
        }
    }

    @Override
    protected void onResume() {
        LogUtil.logInfo(TAG, "onResume");
        super.onResume();
        // Ad pause and resume follow the activity's, and do nothing before showAd has loaded one.
        if (mAd5dayairxia != null) {
            mAd5dayairxia.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAd5dayairxia != null) {
            mAd5dayairxia.pause();
        }
    }
}
