/*
 * Shows the multi-day forecast for the city currently chosen in MainActivity. There is one tab per
 * forecast day, capped at 15, each with a custom view of relative day name, MM/dd date, daytime
 * condition and icon, plus a ViewPager whose WeatherPagerAdapter supplies a WeatherDayFragment per
 * day. onShow compares MainActivity's city index with its own and calls updateCityWeather. That
 * call loads the city's weather from DbManager and either builds the pager once through
 * initViewPager or refreshes the existing tabs and adapter in place. The selected tab is drawn at
 * full opacity and the previous one is dimmed; nearly every method catches and discards all
 * exceptions.
 */
package com.sm.weather.ui.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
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
import com.sm.weather.ui.activity.MainActivity;
import com.sm.weather.util.AppUtils;
import com.sm.weather.util.DateUtils;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.WeatherAdvice;
import com.umeng.analytics.MobclickAgent;

public class FifteenDayFragment extends BaseFragment {

	@BindView(R.id.root)
	LinearLayout mBg;
	
	@BindView(R.id.city_name)
	TextView mTitle;
	
	@BindView(R.id.tabs)
	TabLayout mTabs;
	
	@BindView(R.id.view_pager)
	ViewPager mViewPager;
	
	
	/**
	 * Compared with MainActivity's index in onShow to decide whether the weather must be reloaded.
	 */
	private int cityIndex=0; //当前城市索引
	
	/**
	 * The selected tab position. It survives city changes, so a new city reopens at the same day.
	 */
	private int dayIndex=0; //当前日期索引
	/**
	 * Weather for cityIndex as last read from DbManager. It may be null, and the methods below
	 * check for that before use.
	 */
	private CityWeatherBean cityWeather=null;
	
	/**
	 * Created once by initViewPager. A null value means the pager is not built yet, which is how
	 * onShow and updateCityWeather choose between a full build and an in-place refresh.
	 */
	private WeatherPagerAdapter pagerAdapter=null;
	
	public static FifteenDayFragment newInstance() {
		FifteenDayFragment fragment = new FifteenDayFragment();
		return fragment;
    }
	
	/**
     * 获取布局id
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_fifteen_day;
    }

    /**
     * 初始化界面效果
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {

    	// Reads this page's position among MainActivity's tabs, which onResume uses to tell
    	// whether this page is the one in front. Without arguments, mIndex keeps its prior value.
    	try {
        	LogUtil.logInfo("FifteenDayFragment","bindView,this="+this);
       	 	Bundle bundle=getArguments();//获得bundle
        	if(bundle!=null) {
        		LogUtil.logInfo("FifteenDayFragment","has bundle");
                mIndex = bundle.getInt("index");
        	}
    	}catch(Exception e) {
    		
    	}
    }
    
    /**
     * Passes the hide on to the day fragment shown in the pager, but only once that fragment's
     * root view exists. A page not yet created gets no callback.
     */
    @Override
    public void onHide() {
    	super.onHide();
    	try {
    		if(pagerAdapter!=null) {
    			if(pagerAdapter.getCurrentFragment()!=null) {
    				BaseFragment   currentFragment=(BaseFragment)pagerAdapter.getCurrentFragment();
            		if(currentFragment!=null) {
                		if(currentFragment.getRootView2()!=null)
                			currentFragment.onHide();
                	}
        		}
        	}
    	}catch(Exception e) {
    		
    	}
    }
    
    /**
     * 浏览到屏幕上，显示
     */
    @Override
    public void onShow() {
    	// isShowState keeps the show work from repeating while the page is already shown. The
    	// background update at the end runs either way.
    	if(!isShowState()) {
    		super.onShow();
        	try {
        		MainActivity mainActivity=(MainActivity)getContext(); 
        		if(mainActivity!=null) {
            		int cityindex=mainActivity.getMainWeatherIndex();
        			// Reloads when the pager was never built or MainActivity now points at another
        			// city. For example, own index 0 and activity index 2 loads city 2, while 2
        			// and 2 skip the database read.
        			if(pagerAdapter==null || cityindex!=cityIndex) {
            			updateCityWeather(cityindex);
            		}
        		}
        		if(pagerAdapter!=null) {
        			if(pagerAdapter.getCurrentFragment()!=null) {
        				BaseFragment   currentFragment=(BaseFragment)pagerAdapter.getCurrentFragment();
                		if(currentFragment!=null) {
                    		if(currentFragment.getRootView2()!=null)
                    			currentFragment.onShow();
                    	}
            		}
            	}
        	}catch(Exception e) {
        		
        	}
    	}
    	// Runs outside the guard, so every onShow call reapplies the activity background for the
    	// current city.
    	onCityWeatherChanged(cityWeather,cityIndex);
    }
    
	public void onCityWeatherChanged(CityWeatherBean currentWeather,int cityIndex) {
		try {
			// Only a shown page changes MainActivity's shared background, so a hidden instance
			// leaves it alone.
			if(isShowState()) {
				((MainActivity)getContext()).updateWeatherBackground(currentWeather, cityIndex);
			}
		}catch(Exception e) {
			
		}
	}

    /**
     * 初始化数据
     */
    @Override
    public void initData() {

    }
    
    public int getDayIndex() {
    	return this.dayIndex;
    }
    
    /**
     * Moves the selection from outside the tab strip: dims the old tab, records the index,
     * highlights the new tab and selects it, which also turns the linked ViewPager. The select
     * fires onTabSelected, which dims and re-lights the same tab, so it ends at full opacity. This
     * does nothing until the root view exists.
     */
    public void setDayIndex(int dayindex) {
    	try {
    		LogUtil.logInfo("FifteenDayFragment","setDayIndex\uff0cthis="+this);
    		LogUtil.logInfo("FifteenDayFragment","setDayIndex\uff0cdayindex="+dayindex+",rootview="+getRootView2());
    		if(getRootView2()!=null) {
    			dimTab(this.dayIndex);
    			this.dayIndex=dayindex;
    			highlightTab(dayindex);
    			mTabs.getTabAt(this.dayIndex).select();
    		}
    	}catch(Exception e) {
    		
    	}
    }
        
	/**
	 * Builds the tabs and the pager for cityWeather. It returns early when there is no weather,
	 * leaving pagerAdapter null, so a later updateCityWeather call tries the build again.
	 */
	public void initViewPager() {
		try {
			LogUtil.logInfo("FifteenDayFragment","initViewPage");
			if(this.cityWeather==null )  return ;
			mTitle.setText(DbManager.getInstance(getContext()).getCityName(cityWeather.getcityid()));
			WeatherBean.DataBean weather=cityWeather.getweather();
			if(weather==null) return ;
			int days=weather.getforecast().size();
			// For example, 20 forecast entries give 15 pages and tabs, and 7 entries give 7.
			if(days>15) days=15;
			pagerAdapter=new WeatherPagerAdapter(this.getChildFragmentManager(), days, WeatherDayFragment.class, this.cityWeather);
			// The adapter is set after linking, and TabLayout then creates one tab per page, which
			// getTabAt(i) below relies on. With autoRefresh false, notifyDataSetChanged does not
			// recreate the tabs, so the custom views set here survive refreshes.
			this.mTabs.setupWithViewPager(this.mViewPager, false);
			this.mViewPager.setAdapter(pagerAdapter);
				for(int i=0;i<weather.getforecast().size() && i<15;i++) {
					WeatherBean.ForecastBean cur=weather.getforecast().get(i);
					View view = getLayoutInflater().inflate(R.layout.item_tab_day, null);
					TextView tvWeek = (TextView) view.findViewById(R.id.tv_week);
					TextView tvDate = (TextView) view.findViewById(R.id.tv_date);
					TextView tvWeatherDay = (TextView) view.findViewById(R.id.tv_weather_day);
					ImageView ivBg = (ImageView) view.findViewById(R.id.iv_bg);
					// predictdate is parsed as yyyy-MM-dd; the week label is a name relative to
					// today, and the date is shown in MM/dd form.
					tvWeek.setText(AppUtils.getRelativeDayName(DateUtils.parseDate(cur.getpredictdate(), "yyyy-MM-dd")));
					tvDate.setText(DateUtils.formatDate(DateUtils.parseDate(cur.getpredictdate(), "yyyy-MM-dd"), "MM/dd"));
					tvWeatherDay.setText(cur.getconditionday());
					ivBg.setImageResource(WeatherAdvice.getWeatherIconLarge(cur.getconditionday()));
					mTabs.getTabAt(i).setCustomView(view);
				}
				// The listener is added after this first selection, so only later selections run
				// its dim-then-highlight step.
				highlightTab(dayIndex);
				this.mTabs.getTabAt(dayIndex).select();
				LogUtil.logInfo("FifteenDayFragment","setTabSelect:"+dayIndex);
				mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
	
					@Override
					public void onTabReselected(TabLayout.Tab tab) {
					}
	
					@Override
					public void onTabSelected(TabLayout.Tab tab) {
						try {
							LogUtil.logInfo("FifteenDayFragment","onTabSelected,tab.getPosition()="+tab.getPosition());
							// Dims the old tab before dayIndex moves on. The order matters because
							// dayIndex is the only record of which tab is lit.
							dimTab(dayIndex);
							dayIndex=tab.getPosition();
							highlightTab(dayIndex);
						}catch(Exception ex) {
							
						}
					}
	
					@Override
					public void onTabUnselected(TabLayout.Tab tab) {
						try {
							LogUtil.logInfo("FifteenDayFragment","onTabUnselected,tab.getPosition()="+tab.getPosition());
						}catch(Exception ex) {
							
						}
					}
				});
			}catch(Exception ex) {
				
			}
	}
	
	@Override
    public void onResume() {
		super.onResume();
        /**
         * 友盟页面主场景统计
         */
    	try {
			// Starts analytics page timing. onPause ends it under the same name, so the two names
			// must match.
			MobclickAgent.onPageStart("FifteenDayFragment");

			// onResume also runs for pages not in front. Comparing mIndex with MainActivity's
			// selected tab limits onShow to the visible page.
			if (this.mIndex == ((MainActivity) getContext()).getSelectedTabIndex())
				onShow();
		}catch(Exception e) {
			
		}

    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    }

    @Override
    public void onPause() {
   	 		super.onPause();
	        /**
	         * umeng页面主场景统计结束
	         */
	        MobclickAgent.onPageEnd("FifteenDayFragment");
    }

	/**
	 * Switches the page to city cityindex. Without a root view it returns before touching any
	 * state, so cityIndex is unchanged and a later onShow tries again. Otherwise it dims the
	 * current tab, loads the weather, updates the background, and then either builds the pager or
	 * rewrites each tab's views and refreshes the adapter.
	 */
	public void updateCityWeather(int cityindex) {
		try {
			LogUtil.logInfo("FifteenDayFragment","updateCityWeather,cityindex="+cityindex);
			if(getRootView2()==null) { //如果没有初始化，直接返回
				return ;
			}
			this.cityIndex=cityindex;	
			dimTab(dayIndex);	
	    	this.cityWeather= DbManager.getInstance(getContext()).getWeather(this.cityIndex);
	    	this.onCityWeatherChanged(cityWeather, this.cityIndex);
	    	if(pagerAdapter==null) {//如果没有城市列表，表明没有初始化，则初始化
	    		initViewPager();
	    	}
	    	else if(this.cityWeather!=null) {
	    		mTitle.setText(DbManager.getInstance(getContext()).getCityName(cityWeather.getcityid()));
				WeatherBean.DataBean weather=cityWeather.getweather();
				if(weather!=null) {
					int days=weather.getforecast().size();
					if(days>15) days=15;
					// Also bounded by the tab count, because tabs exist only from the build. For
					// example, tabs built for 7 days followed by a city with 15 days rewrites 7
					// tab views.
					for(int i=0;i<weather.getforecast().size() && i<days && i<mTabs.getTabCount();i++) {
						WeatherBean.ForecastBean cur=weather.getforecast().get(i);
						View view=mTabs.getTabAt(i).getCustomView();
						TextView tvWeek = (TextView) view.findViewById(R.id.tv_week);
						TextView tvDate = (TextView) view.findViewById(R.id.tv_date);
						TextView tvWeatherDay = (TextView) view.findViewById(R.id.tv_weather_day);
						ImageView ivBg = (ImageView) view.findViewById(R.id.iv_bg);
						tvWeek.setText(AppUtils.getRelativeDayName(DateUtils.parseDate(cur.getpredictdate(), "yyyy-MM-dd")));
						tvDate.setText(DateUtils.formatDate(DateUtils.parseDate(cur.getpredictdate(), "yyyy-MM-dd"), "MM/dd"));
						tvWeatherDay.setText(cur.getconditionday());
						ivBg.setImageResource(WeatherAdvice.getWeatherIconLarge(cur.getconditionday()));
						
					}
					// Gives the adapter the new day count and weather so its pages show the new
					// city.
					pagerAdapter.update(days,WeatherDayFragment.class,this.cityWeather);
					pagerAdapter.notifyDataSetChanged();
				}
				// Re-lights dayIndex, which was dimmed at the start, so the same day stays
				// selected across city changes.
				highlightTab(dayIndex);
				mTabs.getTabAt(dayIndex).select();
	    	}
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Sets the tab at dayindex to full opacity. A missing tab strip, an index outside 0 to
	 * tabCount-1 or a tab without a custom view is ignored.
	 */
	public void highlightTab(int dayindex) {
		try {
			if(this.mTabs==null) return ;
			if(dayindex<0 || dayindex>=this.mTabs.getTabCount()) return ;
			TabLayout.Tab tab=this.mTabs.getTabAt(dayindex);
			View view=tab.getCustomView();
			if(view!=null) {
				TextView tvWeek = (TextView) view.findViewById(R.id.tv_week);
				TextView tvDate = (TextView) view.findViewById(R.id.tv_date);
				TextView tvWeatherDay = (TextView) view.findViewById(R.id.tv_weather_day);
				tvWeek.setAlpha(1.0f);
				tvDate.setAlpha(1.0f);
				tvWeatherDay.setAlpha(1.0f);
			}
		}
		catch(Exception e) {
			
		}
	}
	
	/**
	 * Counterpart of highlightTab at 0.7 opacity, with the same checks.
	 */
	public void dimTab(int dayindex) {
		try {
			if(this.mTabs==null) return ;
			if(dayindex<0 || dayindex>=this.mTabs.getTabCount()) return ;
			TabLayout.Tab tab=this.mTabs.getTabAt(dayindex);
			View view=tab.getCustomView();
			if(view!=null) {
				TextView tvWeek = (TextView) view.findViewById(R.id.tv_week);
				TextView tvDate = (TextView) view.findViewById(R.id.tv_date);
				TextView tvWeatherDay = (TextView) view.findViewById(R.id.tv_weather_day);
				tvWeek.setAlpha(0.7f);
				tvDate.setAlpha(0.7f);
				tvWeatherDay.setAlpha(0.7f);
			}
		}
		catch(Exception e) {
			
		}
	}


	/**
	 * Returns true only for the back key's press-down, after moving MainActivity to fragment 0.
	 * Key-up events and other keys return false and are not consumed.
	 */
	public boolean onBackKey(View view, int keyCode, KeyEvent event) {
		try {
		    if (keyCode == KeyEvent.KEYCODE_BACK &&
		        event.getAction() == KeyEvent.ACTION_DOWN) {
		        ((MainActivity)this.getContext()).moveToFragment(0);
		        return true;
		    }
		    return false;
		}catch(Exception e) {
			 return false;
		}
    
	}
	
	/**
	 * Same navigation as onBackKey, triggered by the on-screen back control.
	 */
	@OnClick(R.id.title_back)
	public void OnClickBack() {
		try {
		    ((MainActivity)this.getContext()).moveToFragment(0);
		}catch(Exception e) {
			
		}
	}

}
