/*
 * Shows a city's daily forecast as a swipeable pager, with one custom tab per day and at most 15
 * days. initView reads the city and starting day from the "citybundle" extra and loads the stored
 * weather for that city. It then sets the background and title, builds the pager adapter and the
 * tab views, and selects the starting day. highlightTab and dimTab recolour a tab's three text
 * views, and the tab listener calls them as the selection moves. cityIndex, dayIndex and
 * cityWeather are filled in initView and read by the rest.
 */
package com.sm.weather.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.sm.weather.R;
import com.sm.weather.adapter.WeatherPagerAdapter;
import com.sm.weather.bean.CityWeatherBean;
import com.sm.weather.bean.WeatherBean;
import com.sm.weather.database.DbManager;
import com.sm.weather.ui.fragment.WeatherDayFragment;
import com.sm.weather.util.AppUtils;
import com.sm.weather.util.DateUtils;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.UiUtils;
import com.sm.weather.util.UserApiHelper;
import com.sm.weather.util.WeatherAdvice;

import java.util.Date;

public class FifteenDayActivity extends BaseActivity {

	@BindView(R.id.bg)
	LinearLayout mBg;

	@BindView(R.id.title)
	TextView mTitle;

	@BindView(R.id.fifteen_tabs)
	TabLayout mTabs;

	@BindView(R.id.fifteen_vp)
	ViewPager mViewPager;

	/**
	 * Both indexes come from the intent bundle, and getInt gives 0 for an absent key, so a missing
	 * dayindex opens the first day.
	 */
	private int cityIndex = 0;
	private int dayIndex = 0;
	private CityWeatherBean cityWeather = null;
	private WeatherPagerAdapter pagerAdapter = null;

	/**
	 * Picks the background from the current condition and from whether the present time lies
	 * between today's sunrise and sunset. Without a bean or weather data the sunny default is
	 * kept. Any failure, such as a missing condition, is swallowed and leaves the background
	 * unchanged.
	 */
	public void updateBackground(CityWeatherBean cityWeatherBean) {
		int redId = R.mipmap.sunny_day_bg;
		try {
			if (null != cityWeatherBean) {
				WeatherBean.DataBean weatherBean = cityWeatherBean.getweather();

				if ((null != weatherBean) && (null != mBg)) {

					Date currentTime = new Date();
					// Sunrise and sunset are held as times only, so each is joined with today's
					// date and ":00" seconds. A sunrise of "06:15" becomes today's date followed
					// by " 06:15:00".
					Date dateSunrise = DateUtils.parseDate(
							DateUtils.formatDate(currentTime, "yyyy-MM-dd ")
									+ weatherBean.getcondition().getsunrise()
									+ ":00", null);
					Date dateSunset = DateUtils.parseDate(
							DateUtils.formatDate(currentTime, "yyyy-MM-dd ")
									+ weatherBean.getcondition().getsunset()
									+ ":00", null);

					// Between sunrise and sunset getWeatherIcon is used; at other times
					// getWeatherIconDay is used.
					if (AppUtils
							.isBetweenDates(dateSunrise, dateSunset)) {
						redId = WeatherAdvice
								.getWeatherIcon(weatherBean.getcondition()
										.getcondition());
					} else {
						redId = WeatherAdvice
								.getWeatherIconDay(weatherBean.getcondition()
										.getcondition());
					}
				}
			}
			// A zero resource id from the lookup leaves the current background in place.
			if (redId != 0) {
				mBg.setBackgroundResource(redId);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Works only on tabs that already carry the custom view set in initView. An index with no tab
	 * or no custom view throws, and the exception is ignored.
	 */
	public void highlightTab(int index) {
		try {
			View layout = mTabs.getTabAt(index).getCustomView();

			TextView dayTv = (TextView) layout.findViewById(R.id.day);
			TextView dateTv = (TextView) layout.findViewById(R.id.date);
			TextView descTv = (TextView) layout.findViewById(R.id.desc);

			dayTv.setTextColor(Color.WHITE);
			dateTv.setTextColor(Color.WHITE);
			descTv.setTextColor(Color.WHITE);

		} catch (Exception e) {

		}
	}

	/**
	 * Touches the same three views as highlightTab, but sets them to the dim colour used for days
	 * that are not selected.
	 */
	public void dimTab(int index) {
		try {
			View layout = mTabs.getTabAt(index).getCustomView();

			TextView dayTv = (TextView) layout.findViewById(R.id.day);
			TextView dateTv = (TextView) layout.findViewById(R.id.date);
			TextView descTv = (TextView) layout.findViewById(R.id.desc);

			dayTv.setTextColor(0xFFC7C5BD);
			dateTv.setTextColor(0xFFC7C5BD);
			descTv.setTextColor(0xFFC7C5BD);

		} catch (Exception e) {

		}
	}

	@OnClick(R.id.finish_button)
	public void OnClickBack() {
		finish();
	}

	@Override
	public void initView(View rootView, Bundle savedInstanceState) {

		try {
			LogUtil.logInfo("FifteenDayActivity",
					"bindView");

			UiUtils.setTransparentStatusBar(this);

			Intent intent = getIntent();
			if (null != intent) {
				Bundle mBundle = intent.getBundleExtra("citybundle");
				if (null != mBundle) {
					cityIndex = mBundle.getInt("cityindex");

					getContext();
					cityWeather = DbManager
							.getInstance(this).getWeather(cityIndex);

					dayIndex = mBundle.getInt("dayindex");
				}
			}

			// Runs even when no weather was found, so the default background is still applied.
			updateBackground(cityWeather);

			if (null != cityWeather) {
				getContext();
				mTitle.setText(DbManager
						.getInstance(this).getCityName(cityWeather.getcityid()));

				WeatherBean.DataBean weatherBean = cityWeather.getweather();

				if (null != weatherBean) {
					// at most 15 days are shown
					for (int n = 0; (n < weatherBean.getforecast().size())
							&& (n < 15); n++) {
						mTabs.addTab(mTabs.newTab());
					}

					// The adapter count is capped the same way as the tab loops. A 20-day forecast
					// gives 15 pages and 15 tabs; a 7-day forecast gives 7.
					int count = weatherBean.getforecast().size();
					if (count > 15) {
						count = 15;
					}
					pagerAdapter = new WeatherPagerAdapter(getSupportFragmentManager(),
							count, WeatherDayFragment.class, cityWeather);

					// Passing false means the tabs are not rebuilt when the adapter's data changes
					// later.
					mTabs.setupWithViewPager(mViewPager, false);
					mViewPager.setAdapter(pagerAdapter);

					// Custom views are attached after the adapter is set, so they go onto the tabs
					// present once the pager is connected. Each shows a relative day name, the
					// date as month/day, and the daytime condition.
					for (int n = 0; (n < weatherBean.getforecast().size())
							&& (n < 15); n++) {

						WeatherBean.ForecastBean forecastBean
								= weatherBean.getforecast().get(n);

						View forecastLL = getLayoutInflater().inflate(
								R.layout.fragment_weather_tablayout, null);

						TextView dayTv = (TextView) forecastLL.findViewById(R.id.day);
						TextView dateTv = (TextView) forecastLL.findViewById(R.id.date);
						TextView descTv = (TextView) forecastLL.findViewById(R.id.desc);

						dayTv.setText(
								AppUtils.getRelativeDayName(
										DateUtils.parseDate(
												forecastBean.getpredictdate(),
												"yyyy-MM-dd")));
						dateTv.setText(DateUtils.formatDate(
								DateUtils.parseDate(
										forecastBean.getpredictdate(),
										"yyyy-MM-dd"),
								"MM/dd"));
						descTv.setText(forecastBean.getconditionday());
						mTabs.getTabAt(n).setCustomView(forecastLL);
					}

					// The listener is added after select(), so the starting tab is highlighted
					// here by hand. If dayIndex has no tab, the outer catch ends initView before
					// the listener and the login call.
					highlightTab(dayIndex);
					mTabs.getTabAt(dayIndex).select();
					mTabs.addOnTabSelectedListener(
							new TabLayout.OnTabSelectedListener() {
						@Override
						public void onTabSelected(TabLayout.Tab tab) {
							try {
								LogUtil.logInfo("FifteenDayActivity",
										"BaseFragment,onTabSelected,tab.getPosition()="
												+ tab.getPosition());
								// Keeps dayIndex in step with the page that is showing.
								dayIndex = tab.getPosition();
								highlightTab(tab.getPosition());
							} catch (Exception e) {
							}

						}

						@Override
						public void onTabUnselected(TabLayout.Tab tab) {
							try {
								LogUtil.logInfo("FifteenDayActivity",
										"BaseFragment,onTabUnselected,tab.getPosition()="
												+ tab.getPosition());
								// Dims the tab being left, which undoes highlightTab for it.
								dimTab(tab.getPosition());
							} catch (Exception e) {
							}

						}

						@Override
						public void onTabReselected(TabLayout.Tab tab) {

						}
					});
				}
			}

			UserApiHelper.login("fifteendayactivity.bindview", "");
		} catch (Exception e) {
		}

	}

	@Override
	public int getLayoutId() {
		return R.layout.main_activity_fifteen_day;
	}

}
