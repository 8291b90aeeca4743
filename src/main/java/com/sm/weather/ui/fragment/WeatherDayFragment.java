/*
 * Shows one day of a multi-day forecast. initView reads the day index from the arguments and draws
 * once, and setCityWeather redraws whenever new data arrives. showData fills the temperature
 * range, conditions, wind, humidity, air level, sun times, a chart of up to 24 hourly entries and
 * an optional lunar almanac block, all from the day at mIndex. It does nothing until both the data
 * and the root view exist. Two ad slots around the hourly chart are loaded by showAd only while
 * the fragment is shown, reloaded on a timer, and paused, resumed and destroyed with the
 * lifecycle.
 */
package com.sm.weather.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sm.weather.R;
import com.sm.weather.ad.AdManager;
import com.sm.weather.ad.AdView2;
import com.sm.weather.bean.CityWeatherBean;
import com.sm.weather.bean.WeatherBean;
import com.sm.weather.util.AppUtils;
import com.sm.weather.util.DateUtils;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.LunarCalendar;
import com.sm.weather.util.UiUtils;
import com.sm.weather.util.WeatherAdvice;
import com.sm.weather.widget.WeatherInfo;
import com.sm.weather.widget.WeatherItemView;
import com.sm.weather.widget.ZzWeatherView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WeatherDayFragment extends BaseFragment {

    /**
     * Weather for the whole city; showData reads only the day at mIndex from it. Stays null until
     * setCityWeather is called, and showData returns early while it is null.
     */
    private CityWeatherBean cityWeather = null;


    @BindView(R.id.ad_1_top24hourshang_rl)
    RelativeLayout mAd24hourshangRl;
    @BindView(R.id.ad_1_top24hourshang_rl_parent)
    LinearLayout mAd24hourshangRlParent;
    @BindView(R.id.ad_1_top24hourxia_rl)
    RelativeLayout mAd24hourxiaRl;
    @BindView(R.id.ad_1_top24hourxia_rl_parent)
    LinearLayout mAd24hourxiaRlParent;

    /**
     * Current ad views for the upper and lower slots. showAd destroys and replaces them on every
     * load, and the lifecycle methods touch them only when non-null.
     */
    private AdView2 ad24hourShangAd = null;
    private AdView2 ad24hourXiaAd = null;

    public WeatherDayFragment() {
        LogUtil.logInfo("WeatherDayFragment", "WeatherDayFragment");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weather_day;
    }

    @Override
    public void initData() {

    }

    /**
     * 将每天的未来24小时信息转到成WeatherInfo
     * ps：加入天气图片
     */

    private List<WeatherInfo> buildHourlyItems(final WeatherBean.ForecastBean daily, final List<WeatherBean.HourlyBean> hourlist, WeatherBean.ConditionBean currentCondition) {
        // Returns null for a null hour list or on any exception below. Otherwise it returns at
        // most 24 WeatherInfo entries in list order, built from the fields used here: the wind
        // level plus 级 goes in via setSunrise, the condition via setCity, the same temperature as
        // both high and low, and an icon via setHumidity.
        if (hourlist == null)
            return null;
        try {

            final List<WeatherInfo> infos = new ArrayList<>();
            //获取当前时间
            Date now = new Date();
            Calendar calencar = Calendar.getInstance();
            calencar.setTime(now);
            // Hour of day, 0–23, on the device clock; each entry's hour is matched against it to
            // find the one labelled 现在.
            int currenthour = calencar.get(Calendar.HOUR_OF_DAY);

            boolean isadded = false;//顺便加入当前小时
            //处理日出日落
            Date sunriseDate = null;
            Date sunsetDate = null;
            if (daily != null) {
                // Joins today's date with the forecast's sun time and appends seconds, so a
                // sunrise of 06:12 becomes today at 06:12:00. Both times are always anchored to
                // today, even when daily is a later day.
                sunriseDate = DateUtils.parseDate(DateUtils.formatDate(new Date(), "yyyy-MM-dd ") + daily.getsunrise() + ":00", null);
                sunsetDate = DateUtils.parseDate(DateUtils.formatDate(new Date(), "yyyy-MM-dd ") + daily.getsunset() + ":00", null);
            }
            for (WeatherBean.HourlyBean h : hourlist) {
                WeatherInfo info = new WeatherInfo();
                info.setWindDirection(h.getwinddirection());
                info.setSunrise(h.getwindlevel() + "级");
                int hour = h.gethour();
                String time;
                // Only the first entry whose hour equals the current hour gets the 现在 label, and
                // only when the forecast's predict date is today. isadded keeps a second matching
                // hour from being labelled as well.
                if (currenthour == hour && !isadded && daily != null && AppUtils.isToday(DateUtils.parseDate(daily.getpredictdate(), "yyyy-MM-dd"))) {
                    time = "现在";
                    isadded = true;
                } else {
                    // Pads single-digit hours, so hour 7 gives 07:00 and hour 15 gives 15:00.
                    if (hour < 10) {
                        time = "0" + hour + ":00";
                    } else {
                        time = hour + ":00";
                    }

                }
                info.setDescription(time);
                // Anchors the label to today with seconds, e.g. 07:00 becomes today at 07:00:00,
                // for the sun-time comparison below.
                Date date = DateUtils.parseDate(DateUtils.formatDate(new Date(), "yyyy-MM-dd ") + time + ":00", null);
                int temp = h.gettemp();
                String weather = h.getcondition();

                // The 现在 entry uses the actual current time. When a live condition is available,
                // it also takes that condition's temperature and weather in place of the hourly
                // forecast.
                if (time.equals("现在")) {
                    date = now;
                    if (currentCondition != null) {
                        temp = currentCondition.gettemp();
                        weather = currentCondition.getcondition();
                    }
                }

                info.setCity(weather);
                info.setHighTemp(temp);
                info.setLowTemp(temp);
                // 日出之前或日落之后
                if (sunriseDate != null && sunsetDate != null && (!date.after(sunriseDate) || !date.before(sunsetDate))) {
                    // Taken when the time is at or before sunrise, or at or after sunset. Times
                    // strictly between the two use getWeatherIconLarge, as does every entry when
                    // daily is null or either parsed sun time is null.
                    info.setHumidity(WeatherAdvice.getWeatherIconLargeDay(weather));
                } else {
                    info.setHumidity(WeatherAdvice.getWeatherIconLarge(weather));
                }

                infos.add(info);
                // Caps the chart at 24 entries even when the list is longer.
                if (infos.size() >= 24) {
                    break;
                }
            }

            return infos;
        } catch (Exception e) {
            return (null);
        }
    }

    @BindView(R.id.weather_iv)
    ImageView mWeatherIv;
    @BindView(R.id.weather_tv)
    TextView mWeatherTv;
    @BindView(R.id.condition_tv)
    TextView mConditionTv;
    @BindView(R.id.air_iv)
    ImageView mAirIv;
    @BindView(R.id.air_tv)
    TextView mAirTv;

    @BindView(R.id._24hour_view)
    ZzWeatherView mDay24HourView;
    @BindView(R.id.sunrise)
    TextView mSunRise;
    @BindView(R.id.sunset)
    TextView mSunSet;
    @BindView(R.id.life_index_ll)
    LinearLayout mLifeIndexLl;
    @BindView(R.id.lunar_date)
    TextView mLunarDate;
    @BindView(R.id.lunar_yi)
    TextView mLunarYi;
    @BindView(R.id.lunar_ji)
    TextView mLunarJi;
    @BindView(R.id.chuanyi_ll)
    LinearLayout mChuanyiLl;
    @BindView(R.id.chuanyi_line)
    View mChuanyiLine;

    /**
     * Replaces the data and redraws at once. If the view is not created yet, showData returns
     * early and the showData call in initView draws it later.
     */
    public void setCityWeather(CityWeatherBean cityWeather) {
        this.cityWeather = cityWeather;
        showData();
    }

    public void showData() {
        try {
            LogUtil.logInfo("WeatherDayFragment", "showData,mCityWeather=" + cityWeather + ",getRootView2()=" + getRootView2());
            // Both the data and the root view are required, since every later step writes into
            // bound views.
            if (cityWeather == null || getRootView2() == null)
                return;
            //更新数据
            WeatherBean.DataBean data = cityWeather.getweather();
            if (data == null)
                return;


            // mIndex picks the day. An index past the end of the forecast or lunar lists throws,
            // and the empty catch at the end abandons the rest of the update.
            WeatherBean.ForecastBean forecast = data.getforecast().get(mIndex);
            List<WeatherBean.HourlyBean> hourly = null;
            // An hour list longer than 24 entries is rejected, which leaves hourly null. That
            // skips the whole forecast block below, not only the chart.
            if (data.gethourlyforecast() != null && data.gethourlyforecast().get(mIndex) != null && data.gethourlyforecast().get(mIndex).size() <= 24) {
                hourly = data.gethourlyforecast().get(mIndex);
            }

            WeatherBean.LunarBean lunar = data.getlunar().get(mIndex);
            WeatherBean.ConditionBean currentCondition = data.getcondition();
            if (forecast != null && hourly != null) {

                // Night temperature first, then day, e.g. night 18 and day 26 give 18～26°.
                final String tem = forecast.gettempnight() + "～" + forecast.gettempday() + "°";

                String condition = forecast.getconditionday();
                // Uses the day condition alone when day and night match; otherwise joins them with
                // 转, e.g. 晴 and 多云 give 晴转多云.
                if (!forecast.getconditionday().equals(forecast.getconditionnight())) {
                    condition += "转" + forecast.getconditionnight();
                }
                mWeatherTv.setText(tem);
                mConditionTv.setText(condition);

                //更新风况
                mWindLevel.setText(forecast.getwindlevel() + "级");
                mWindDir.setText(forecast.getwinddir());
                mHumidity.setText(forecast.gethumidity());
                mUltraviolet.setText(forecast.getultraviolet());
                mPressure.setText(forecast.getpressure());
                mVisibility.setText(forecast.getvisibility());

                //空气质量
                mAirvalue.setText(WeatherAdvice.getLevelShortName(WeatherAdvice.getAqiLevel(forecast.getaqivalue())));


                mSunRise.setText(forecast.getsunrise());
                mSunSet.setText(forecast.getsunset());
                // The chart receives null when buildHourlyItems fails or finds no list.
                mDay24HourView.setList(buildHourlyItems(forecast, hourly, currentCondition));
            }

            // 农历
            if (!AdManager.getConfigBoolean("config", "nolunar")) {

                // The nolunar flag hides the life-index block entirely. Otherwise the almanac is
                // filled only when a lunar entry exists for this day.
                if (lunar != null) {
                    Date date = DateUtils.parseDate(lunar.getdate(), "yyyy-MM-dd");
                    Calendar c = Calendar.getInstance();
                    c.setTime(date);
                    LunarCalendar lunarCalendar = new LunarCalendar();
                    // Calendar.MONTH is zero-based, hence the +1; e.g. March is read as 2 and
                    // passed as 3.
                    String lunarDate = lunarCalendar.formatLunarDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), false);
                    mLunarDate.setText(lunarDate);
                    mLunarYi.setText(lunar.getyi());
                    mLunarJi.setText(lunar.getji());
                    // Tapping the yi or ji text opens a dialog holding that day's full text.
                    mLunarYi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UiUtils.showConfirmDialog(getContext(), getString(R.string.yi), lunar.getyi(), null, null, null, null);

                        }
                    });


                    mLunarJi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UiUtils.showConfirmDialog(getContext(), getString(R.string.ji), lunar.getji(), null, null, null, null);

                        }
                    });
                }
            } else {
                mLifeIndexLl.setVisibility(View.GONE);
            }

        } catch (Exception e) {

        }

    }

    @Override
    public void initView(View root, Bundle savedInstanceState) {
        Bundle b = getArguments();
        LogUtil.logInfo("WeatherDayFragment", "bindView");

        // Chart style is set before any data is drawn; the six-column call is wrapped because its
        // failure should not stop the view setup.
        mDay24HourView.setMode(3);
        mDay24HourView.setLineType(1);
        mDay24HourView.setLineWidth(3);

        try {
            mDay24HourView.setColumnNumber(6);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mDay24HourView.setDayAndNightLineColor(-142537, -11428633);


        mDay24HourView.setOnWeatherItemClickListener(new ZzWeatherView.ItemClickListener() {
            @Override
            public void onItemClick(WeatherItemView view, int index, WeatherInfo info) {
            }
        });


        //获取参数
        if (b != null) {
            // mIndex must be set before showData, which indexes the day lists with it. A bundle
            // lacking the key yields 0, and a null bundle keeps the current mIndex.
            mIndex = b.getInt("index");
            LogUtil.logInfo("WeatherDayFragment", "bindView,mIndex=" + mIndex);
        }
        showData();


        //更新生活指数
        mChuanyiLl.setVisibility(View.GONE);
        mChuanyiLine.setVisibility(View.GONE);

    }

    @Override
    public void onHide() {
        super.onHide();

    }

    @Override
    public void onShow() {
        // Guards super.onShow so that repeated calls, such as the one from onResume, do not run it
        // again while the fragment is already shown.
        if (!isShowState()) {
            super.onShow();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases both ads and nulls them, so later lifecycle calls skip them.
        if (ad24hourXiaAd != null) {
            ad24hourXiaAd.destroy();
            ad24hourXiaAd = null;
        }
        if (ad24hourShangAd != null) {
            ad24hourShangAd.destroy();
            ad24hourShangAd = null;
        }


    }


    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume to bracket Umeng page-time tracking.
        MobclickAgent.onPageEnd("WeatherDayFragment");
        if (ad24hourXiaAd != null) {
            ad24hourXiaAd.pause();
        }
        if (ad24hourShangAd != null) {
            ad24hourShangAd.pause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("WeatherDayFragment");
        try {

            if (ad24hourXiaAd != null) {
                ad24hourXiaAd.resume();
            }
            if (ad24hourShangAd != null) {
                ad24hourShangAd.resume();
            }
            // Calls onShow only when the parent fragment is shown and its selected day equals this
            // fragment's index. The cast throws if the parent is of another type, and the empty
            // catch swallows that.
            FifteenDayFragment fragment = (FifteenDayFragment) getParentFragment();
            if (fragment != null && fragment.isShowState()) {
                if (fragment.getDayIndex() == mIndex) {
                    onShow();
                }
            }

        } catch (Exception e) {

        }


    }


    // 小时天气上下文案
    @BindView(R.id.humidity)
    TextView mHumidity;//湿度
    @BindView(R.id.ultraviolet)
    TextView mUltraviolet;//紫外线
    @BindView(R.id.pressure)
    TextView mPressure;//气压
    @BindView(R.id.visibility)
    TextView mVisibility;//能见度
    @BindView(R.id.wind_level)
    TextView mWindLevel;//风力
    @BindView(R.id.wind_dir)
    TextView mWindDir;
    @BindView(R.id.airvalue)
    TextView mAirvalue;//空气质量

    @Override
    public void showAd() {
        LogUtil.logInfo("WeatherDayFragment", "showAd");
        try {
            if (getContext() == null)
                return;

            // Returns when the context is not a live Activity or there is no root view, because
            // the ads are placed into this fragment's layout.
            if (!(getContext() instanceof Activity) || ((Activity) getContext()).isFinishing() || ((Activity) getContext()).isDestroyed() || getRootView2() == null)
                return;


            //不是当前的fragment
            if (!isShowState()) {
                return;
            }

            // A root view of zero height has not been laid out yet. No ad is loaded in that case,
            // and the branch at the end posts showAd again after 10 ms until the view has height.
            if (getRootView2().getHeight() <= 0) {

            } else {
                super.showAd();
                // 15日中的小时视图

                if (ad24hourShangAd != null) {
                    // Destroys the previous upper ad before loading a new one, so each reload
                    // leaves one view per slot.
                    ad24hourShangAd.destroy();
                    ad24hourShangAd = null;
                }


                ad24hourShangAd = AdManager.loadAd(getContext(), AdManager.getAdSource("fifteenday24hourshang"), mAd24hourshangRl, mAd24hourshangRlParent, new AdView2.AdListener() {
                    @Override
                    public void onLoaded(AdView2 view) {

                    }

                    @Override
                    public void onClick(AdView2 view) {

                    }

                    @Override
                    public void onClose(AdView2 view) {

                    }

                    @Override
                    public void onFail(AdView2 view) {
                        try {
                            LogUtil.logInfo("WeatherDayFragment", "fifteenday24hourshang onFail");
                            if (ad24hourShangAd != null) {
                                ad24hourShangAd.destroy();
                                ad24hourShangAd = null;
                            }
                            // On failure, replaces the ad with one from the backup source for this
                            // slot. The backup load gets no listener, so a second failure does not
                            // trigger another load.
                            ad24hourShangAd = AdManager.loadAd(getContext(), AdManager.getBackupAdSource("fifteenday24hourshang", view), mAd24hourshangRl, mAd24hourshangRlParent, null);
                        } catch (Exception e) {

                        }
                    }
                });
                LogUtil.logInfo("WeatherDayFragment", "mAd24hourshang=" + ad24hourShangAd);


                // 15日中的小时视图
                if (ad24hourXiaAd != null) {
                    // Same replace-then-load order as the upper slot, with its own backup source
                    // on failure.
                    ad24hourXiaAd.destroy();
                    ad24hourXiaAd = null;
                }

                ad24hourXiaAd = AdManager.loadAd(getContext(), AdManager.getAdSource("fifteenday24hourxia"), mAd24hourxiaRl, mAd24hourxiaRlParent, new AdView2.AdListener() {
                    @Override
                    public void onLoaded(AdView2 view) {

                    }

                    @Override
                    public void onClick(AdView2 view) {

                    }

                    @Override
                    public void onClose(AdView2 view) {

                    }

                    @Override
                    public void onFail(AdView2 view) {
                        try {
                            LogUtil.logInfo("WeatherDayFragment", "fifteenday24hourxia onFail");
                            if (ad24hourXiaAd != null) {
                                ad24hourXiaAd.destroy();
                                ad24hourXiaAd = null;
                            }
                            ad24hourXiaAd = AdManager.loadAd(getContext(), AdManager.getBackupAdSource("fifteenday24hourxia", view), mAd24hourxiaRl, mAd24hourxiaRlParent, null);
                        } catch (Exception e) {

                        }
                    }
                });
                LogUtil.logInfo("WeatherDayFragment", "mAd5dayairxia=" + ad24hourXiaAd);


            }

            if (getRootView2().getHeight() > 0) {
                //仅仅刷新
                int time = AdManager.getConfigInt("config", "refreshadinterval") * 1000;


                if (time > 0) {
                    getRootView2().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showAd();
                        }
                    }, time);
                }

            } else {
                getRootView2().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showAd();
                    }
                }, 10);
            }


        } catch (Exception e) {

        }

    }


}
