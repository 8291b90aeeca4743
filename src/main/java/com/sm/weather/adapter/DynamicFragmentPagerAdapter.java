/*
 * Supplies a fixed number of pager pages, each a WeatherDayFragment when that class is configured.
 * Each page's arguments carry its index plus the forecast, hourly list and lunar entry taken at
 * the same position from the city's weather data.
 */
package com.sm.weather.adapter;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import com.sm.weather.bean.BaseBean;
import com.sm.weather.bean.CityWeatherBean;
import com.sm.weather.bean.WeatherBean;
import com.sm.weather.ui.fragment.WeatherDayFragment;

/**
 * 动态的FragmentPagerAdapter
 */
public class DynamicFragmentPagerAdapter extends FragmentPagerAdapter {

    //类
    private Class<?> mClass;

    //数量
    private int mCount;

    //数据
    private BaseBean mData;

    /**
     * Leaves class and data unset and the count at zero, so the pager has no pages.
     */
    public DynamicFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public DynamicFragmentPagerAdapter(FragmentManager fm, int count, Class<?> aClass,BaseBean data) {
        super(fm);
        mClass = aClass;
        mCount = count;
        mData = data;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        Fragment fragment = null;
        // Only WeatherDayFragment is built; for any other class, or none, getItem returns null.
        if(WeatherDayFragment.class == mClass){
            fragment = new WeatherDayFragment();
            try{
                WeatherBean.DataBean dataBean = null;
                if(mData instanceof CityWeatherBean){
                    CityWeatherBean cityBean = (CityWeatherBean)mData;
                    if(cityBean != null){
                        dataBean = cityBean.getweather();
                    }
                }
                if(dataBean != null) {
                    // Each list is read at the page position, so page 2 gets element 2 of each; if
                    // a list is shorter, the throw is swallowed below and the page keeps only what
                    // was put so far.
                    bundle.putParcelable("forcast",dataBean.getforecast().get(position));
                    //逐小时预报最多24条
                    if(dataBean.gethourlyforecast() != null && dataBean.gethourlyforecast().get(position) != null
                            && dataBean.gethourlyforecast().get(position).size() <= 24){
                        // Copied into an ArrayList for putParcelableArrayList; a day with more
                        // than 24 hourly entries gets none.
                        bundle.putParcelableArrayList("hourly",new ArrayList<>(dataBean.gethourlyforecast().get(position)));
                    }
                    bundle.putParcelable("lunar",dataBean.getlunar().get(position));
                }
            }catch (Exception e){}
        }
        if(fragment != null){
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mCount;
    }
}
