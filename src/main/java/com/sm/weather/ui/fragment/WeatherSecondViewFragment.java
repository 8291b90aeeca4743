/*
 * Shows a city's second weather page: a 24-hour chart, sunrise and sunset, a multi-day forecast
 * chart, a grid of living indexes mixed with live tasks, and two ad slots. bindView attaches the
 * presenter, sets up the forecast chart, reads the city weather and an optional task from the
 * arguments, and fills the views through onBeanReceived. The task in mTask can earn coins in two
 * ways. Type 2 uses a countdown started in onShow and cancelled in onHide or onDestroy. Type 4
 * uses a click on either ad loaded in showAd. Reward results come back through showTaskFinish.
 */
package com.sm.weather.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.sm.weather.R;
import com.sm.weather.ad.AdBase;
import com.sm.weather.ad.AdUtils;
import com.sm.weather.adapter.IndexTaskAdapter;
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
import com.sm.weather.util.SpUtil;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.DateUtils;
import com.sm.weather.util.TaskUtils;
import com.sm.weather.util.ToastUtils;
import com.sm.weather.utils.UIUtils;
import com.sm.weather.util.AppUtils;
import com.sm.weather.utils.WeatherUtil;
import com.sm.weather.widget.IndexHorizontalScrollView;
import com.sm.weather.widget.Today24HourView;
import com.sm.weather.widget.WeatherItemView;
import com.sm.weather.widget.WeatherInfo;
import com.sm.weather.widget.WeatherModel;
import com.sm.weather.widget.ZzWeatherView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class WeatherSecondViewFragment extends BaseFragment implements TaskFinishView {
	private static final String TAG = "WeatherSecondViewFragment";
	
	/**
	 * Created with the fragment; bindView attaches this fragment as its view so that finishTask
	 * results arrive in showTaskFinish.
	 */
	private WeatherPresenter mPresenter = new WeatherPresenter();
	
	/**
	 * Parsed in bindView from the "task" argument, or else from the "dailyweather" preference; it
	 * stays null when neither exists, and then neither reward path does anything.
	 */
	private TaskBean mTask = null;
	/**
	 * Stay timer for type 2 tasks, created in onShow and cancelled in onHide and onDestroy.
	 */
	private CountDownTimer mCountDownTimer = null;
	
	/**
	 * Built in onBeanReceived; showAd reloads it with fresh live tasks but skips that while it is
	 * still null.
	 */
	private IndexTaskAdapter mGridViewAdapter = null;
	
	/**
	 * Last weather data received, read again by showAd to refresh the grid.
	 */
	private CityWeatherBean mCityWeather = null;
	
	/**
	 * Kept so that onDestroy can release the ads; each one is null if AdUtils.loadAd returned
	 * nothing for its slot.
	 */
	private AdBase mAd24hourxia = null;
	private AdBase mAd15dayxia = null;
	
	/**
	 * These views are assigned by WeatherSecondViewFragment_ViewBinding and set back to null by
	 * its unbind.
	 */
	@BindView(R.id.indexHorizontalScrollView)
    IndexHorizontalScrollView mIndexHorizontalScrollView;
    @BindView(R.id.today24HourView)
    Today24HourView mToday24HourView;
    @BindView(R.id.weather_view)
    ZzWeatherView mWeatherView;
    @BindView(R.id.tv_sunrise)
    TextView mSunRise;
    @BindView(R.id.tv_sunset)
    TextView mSunSet;
    @BindView(R.id.gv_living)
    GridView mLivingIndexGridView;
    
    @BindView(R.id.second_weather_ad1_rl_parent)
    RelativeLayout mAd24hourxiaRlParent;
    @BindView(R.id.second_weather_ad1_rl)
    RelativeLayout mAd24hourxiaRl;
    @BindView(R.id.second_weather_ad2_rl_parent)
    RelativeLayout mAd15dayxiaRlParent;
    @BindView(R.id.second_weather_ad2_rl)
    RelativeLayout mAd15dayxiaRl;
    
	@Override
	public int getContentLayout() {
		return R.layout.weather_second_view;
	}

	/**
	 * Left empty because all setup happens in bindView and onBeanReceived.
	 */
	@Override
	public void initData() {
	}
	
	@Override
	public void onHide() {
		super.onHide();
		
		// No timer exists if there was no unfinished type 2 task. Cancelling means time spent
		// hidden does not count, and the next onShow starts a new timer at full length.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
	}
	
	@Override
	public void onShow() {
		super.onShow();
		
		// The timer starts only when a task was loaded and AppUtils does not report it as
		// finished.
		if (mTask != null) {
			if (!AppUtils.isTaskFinished(getContext(), mTask)) {
				// type 2: task completes after staying on the page for the given time
				if (mTask.gettype() == 2) {
					// getovertime is taken as seconds: an overtime of 30 gives a 30000 ms
					// countdown with a tick each second.
					mCountDownTimer = new CountDownTimer(mTask.getovertime() * 1000, 1000) {
						
						// No work on each tick; only the end of the countdown matters.
						@Override
						public void onTick(long millisUntilFinished) {
						}
						
						@Override
						public void onFinish() {
							LogUtil.logInfo(TAG, "onFinish");
							// An accesstype of 0 counts as not logged in: the reward is not
							// claimed and a login hint is shown instead.
							if (mPresenter != null && BaseApplication.getCurrentUser().getaccesstype() != 0) {
								mPresenter.finishTask(BaseApplication.getCurrentUser().getaccesstoken(), BaseApplication.getCurrentUser().getaccesstype(), mTask);
								// The url passed here is null, whereas the ad click path passes
								// the ad's string.
								AppUtils.recordTaskUrl(getContext(), mTask, null);
							} else {
								ToastUtils.showShortToast(getContext(), getString(R.string.getcoinneedlogin));
							}
						}
					};
					mCountDownTimer.start();
				}
			}
		}
	}
	
	@Override
	public void showAd() {
		super.showAd();
		// The grid is refreshed only when live tasks exist, weather has been received and the
		// adapter is built; otherwise it keeps what onBeanReceived gave it.
		List<DspTaskBean> tasklive = TaskUtils.getLiveTasks();
		if (tasklive != null && tasklive.size() > 0 && mCityWeather != null) {
			WeatherBean.DataBean weather = mCityWeather.getweather();
			if (weather != null && mGridViewAdapter != null) {
				mGridViewAdapter.loadItems(weather.getliveindex(), TaskUtils.getLiveTasks());
		    	mGridViewAdapter.notifyDataSetChanged();
			}
		} else {
			LogUtil.logInfo(TAG, "tasklive is null");
		}
		
    	// Loads the "main24hourxia" slot into its two layouts; a click listener is added only if
    	// an ad object came back.
    	mAd24hourxia = AdUtils.loadAd(getContext(), "main24hourxia", mAd24hourxiaRl, mAd24hourxiaRlParent);
    	if (mAd24hourxia != null) {
    		mAd24hourxia.setOnClickListener(new AdBase.OnClickListener() {
    			@Override
    			public void onClick(AdBase ad) {
    				LogUtil.logInfo(TAG, "onClick,ad=" + ad.toString());
    				if (mTask != null) {
    					LogUtil.logInfo(TAG, "onClick,task=" + new Gson().toJson(mTask));
    				}
    				// type 4: task completes by clicking an ad
    				if (mTask != null && mTask.gettype() == 4) {
    					// A click counts only if the task is unfinished and AppUtils.isUrlVisited
    					// reports this ad's string as not yet visited for the task; recordTaskUrl
    					// then records that string.
    					if (ad != null && !AppUtils.isTaskFinished(getContext(), mTask) && !AppUtils.isUrlVisited(getContext(), mTask, ad.toString())) {
    						LogUtil.logInfo(TAG, "onClick,clickad");
    						// Uses the same login rule as the stay timer: with accesstype 0 the
    						// user gets a toast instead of the reward.
    						if (mPresenter != null && BaseApplication.getCurrentUser().getaccesstype() != 0) {
    							mPresenter.finishTask(BaseApplication.getCurrentUser().getaccesstoken(), BaseApplication.getCurrentUser().getaccesstype(), mTask);
    							AppUtils.recordTaskUrl(getContext(), mTask, ad.toString());
    						} else {
    							ToastUtils.showShortToast(getContext(), getString(R.string.getcoinneedlogin));
    						}
    					}
    				}
    			}
    		});
    	}
    	
    	// The "main15dayxia" slot, with the same type 4 click handling as the first slot.
    	mAd15dayxia = AdUtils.loadAd(getContext(), "main15dayxia", mAd15dayxiaRl, mAd15dayxiaRlParent);
    	if (mAd15dayxia != null) {
    		mAd15dayxia.setOnClickListener(new AdBase.OnClickListener() {
    			@Override
    			public void onClick(AdBase ad) {
    				LogUtil.logInfo(TAG, "onClick,ad=" + ad.toString());
    				if (mTask != null) {
    					LogUtil.logInfo(TAG, "onClick,task=" + new Gson().toJson(mTask));
    				}
    				if (mTask != null && mTask.gettype() == 4) {
    					if (ad != null && !AppUtils.isTaskFinished(getContext(), mTask) && !AppUtils.isUrlVisited(getContext(), mTask, ad.toString())) {
    						LogUtil.logInfo(TAG, "onClick");
    						if (mPresenter != null && BaseApplication.getCurrentUser().getaccesstype() != 0) {
    							mPresenter.finishTask(BaseApplication.getCurrentUser().getaccesstoken(), BaseApplication.getCurrentUser().getaccesstype(), mTask);
    							AppUtils.recordTaskUrl(getContext(), mTask, ad.toString());
    						} else {
    							ToastUtils.showShortToast(getContext(), getString(R.string.getcoinneedlogin));
    						}
    					}
    				}
    			}
    		});
    	}
    	
	}
	
	@Override
	public void showTaskFinish(TaskFinishBean bean) {
		// Nothing is shown without a context, without a payload, or when the reward is 0 or less.
		if (getContext() != null && bean != null && bean.getData() != null && bean.getData().getgoldcoins() > 0) {
			UIUtils.showGoldMessage(getContext(), bean.getData().getgoldcoins());
		}
	}

	@Override
	public void bindView(View view, Bundle savedInstanceState) {
		LogUtil.logInfo(TAG, "bindView,this=" + this + ",savedInstanceState=" + savedInstanceState);
		if (mPresenter != null) {
			// Attached first so that results from finishTask and clickTask reach this fragment.
			mPresenter.attachView(this);
		}
		mIndexHorizontalScrollView.setToday24HourView(mToday24HourView);

        mWeatherView.setLineType(1);
        mWeatherView.setLineWidth(3);
        // setColumnNumber can throw; a failure is only printed and setup continues.
        try {
			mWeatherView.setColumnNumber(6);
		} catch (Exception e) {
			e.printStackTrace();
		}
        mWeatherView.setDayAndNightLineColor(Color.YELLOW, Color.BLUE);
        // Clicks on forecast items are ignored.
        mWeatherView.setOnWeatherItemClickListener(new ZzWeatherView.ItemClickListener() {
            @Override
            public void onItemClick(WeatherItemView wiv, int pos, WeatherInfo model) {
            }
        });
		
        Bundle args = getArguments();
    	LogUtil.logInfo(TAG, "bindView");
    	if (args != null) {
    		CityWeatherBean weatherBean = args.getParcelable("cityweather");
    		mIndex = args.getInt("index");
    		// A task passed as an argument takes priority; the "dailyweather" preference is the
    		// fallback.
    		String taskString = args.getString("task", null);
    		if (taskString != null) {
	    		mTask = new Gson().fromJson(taskString, TaskBean.class);
    		} else {
    			String tempString = SpUtil.getString(getContext(), "dailyweather", null);
    			if (tempString != null) {
    				mTask = new Gson().fromJson(tempString, TaskBean.class);
    			}
    		}
    		
    		// Called directly so that the views fill as soon as they are bound.
    		this.onBeanReceived(weatherBean);
    		
    		// The cast expects this fragment to sit inside a WeatherCityViewFragment; when there
    		// is no parent, the show check is skipped.
    		WeatherCityViewFragment parent = (WeatherCityViewFragment) getParentFragment();
    		if (parent != null) {
    			// This page may bind after the parent is already shown (the city page is one page
    			// now, with no page index), so onShow is called here to start the stay timer.
    			if (parent.isShowState()) {
    				onShow();
    			}
    		}
    	}
	}
	
	@Override
	public void onBeanReceived(BaseBean cityweather) {
		// Stored before the checks so that showAd sees the latest value even when nothing is
		// drawn.
		mCityWeather = (CityWeatherBean) cityweather;
		LogUtil.logInfo(TAG, "setData");
		// With no context or no weather data, the views keep their previous content.
		if (getContext() == null || mCityWeather == null) {
			return;
		}
		WeatherBean.DataBean weather = mCityWeather.getweather();
		if (weather == null) {
			return;
		}
		mToday24HourView.setData(weather.gethourly());
		// Times arrive as "yyyy-MM-dd HH:mm:ss" and are shown as hours and minutes, so a time of
		// 06:12:30 appears as 06:12.
		mSunRise.setText(DateUtils.formatDate(DateUtils.parseDate(weather.getcondition().getsunrise(), "yyyy-MM-dd HH:mm:ss"), "HH:mm"));
		mSunSet.setText(DateUtils.formatDate(DateUtils.parseDate(weather.getcondition().getsunset(), "yyyy-MM-dd HH:mm:ss"), "HH:mm"));

		mWeatherView.setList(generateData(weather.getforecast()));
		
        // Each call replaces the adapter and the click listener with new ones.
        mGridViewAdapter = new IndexTaskAdapter(getContext(), weather.getliveindex(), TaskUtils.getLiveTasks());
        mLivingIndexGridView.setAdapter(mGridViewAdapter);
        mLivingIndexGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	LogUtil.logInfo(TAG, "onItemClick,pos=" + position);
            	if (parent == null || parent.getAdapter() == null) {
            		return;
            	}
            	// Only task cells respond; plain living-index entries are not DspTaskBean and
            	// return here.
            	if (!(parent.getAdapter().getItem(position) instanceof DspTaskBean)) {
            		return;
            	}
            	DspTaskBean item = (DspTaskBean) parent.getAdapter().getItem(position);
            	if (item == null) {
            		return;
            	}
            	LogUtil.logInfo(TAG, "tasklive,onclick=" + new Gson().toJson(item));
            	
            	// The url "taskcenter" opens the task list. Any other task opens its advert page with the
            	// task as JSON under "task".
            	if ("taskcenter".equals(item.geturl())) {
            		Intent intent = new Intent(getContext(), TaskActivity.class);
            		getContext().startActivity(intent);
            	} else {
            		Intent intent = new Intent(getContext(), TaskAdvertActivity.class);
            		intent.putExtra("task", new Gson().toJson(item));
            		getContext().startActivity(intent);
            	}
            	
            	// The click is reported to the presenter after the activity is started, without
            	// the login check that the reward paths use.
            	if (mPresenter != null) {
            		mPresenter.clickTask(BaseApplication.getCurrentUser().getaccesstoken(), BaseApplication.getCurrentUser().getaccesstype(), item);
            	}
            }
        });
	}
	
	/**
	 * Turns each forecast day into a chart model, keeping the order. Dates in "yyyy-MM-dd" become
	 * "MM/dd" labels, plus a relative day name from AppUtils.
	 */
	private List<WeatherModel> generateData(List<WeatherBean.ForecastBean> mWeatherList) {
        List<WeatherModel> list = new ArrayList<WeatherModel>();
        WeatherModel weatherModel;
        for (WeatherBean.ForecastBean bean : mWeatherList) {
        	weatherModel = new WeatherModel();
        	weatherModel.setDate(DateUtils.formatDate(DateUtils.parseDate(bean.getpredictdate(), "yyyy-MM-dd"), "MM/dd"));
        	weatherModel.setWeek(AppUtils.getRelativeDayName(DateUtils.parseDate(bean.getpredictdate(), "yyyy-MM-dd")));
        	weatherModel.setDayWeather(bean.getconditionday());
        	weatherModel.setDayTemp(bean.gettempday());
        	weatherModel.setNightTemp(bean.gettempnight());
        	weatherModel.setNightWeather(bean.getconditionnight());
        	weatherModel.setWindOrientation(bean.getwinddir());
        	// A unit character is added after the numeric wind level.
        	weatherModel.setWindLevel(bean.getwindlevel() + "级");
        	// WeatherUtil turns the AQI value into a text grade.
        	weatherModel.setAirLevel(WeatherUtil.getAirLevel(bean.getaqivalue()));
	        list.add(weatherModel);
        }
        return list;
    }
	
	@Override
	public void onResume() {
		super.onResume();
		// Starts page timing for MobclickAgent; onPause ends it under the same page name.
		MobclickAgent.onPageStart("WeatherSecondViewFragment"); //统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("WeatherSecondViewFragment");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling stops a pending finishTask call after the fragment is gone, and the ads are
		// destroyed to free their resources.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		if (mAd24hourxia != null) {
			mAd24hourxia.destroy();
		}
		if (mAd15dayxia != null) {
			mAd15dayxia.destroy();
		}
	}
}
