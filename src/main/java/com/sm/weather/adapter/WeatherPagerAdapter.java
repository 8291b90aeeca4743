/*
 * Creates ViewPager pages on demand, all of one fragment class chosen by the caller, with a page
 * count and a shared data bean that update can swap. Each page gets its position as the "index"
 * argument. WeatherDayFragment pages are also handed the bean on every instantiateItem, including
 * when the fragment manager returns an existing fragment. getItemPosition answers POSITION_NONE,
 * so calling notifyDataSetChanged after update rebuilds all pages; update alone changes nothing on
 * screen.
 */
package com.sm.weather.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.sm.weather.bean.BaseBean;
import com.sm.weather.bean.CityWeatherBean;
import com.sm.weather.ui.fragment.NativeNewsFragment;
import com.sm.weather.ui.fragment.WeatherCityViewFragment;
import com.sm.weather.ui.fragment.WeatherDayFragment;
import com.sm.weather.util.LogUtil;

public class WeatherPagerAdapter extends FragmentPagerAdapter{

    /** 当前的Fragment*/
    private Fragment currentFragment;

    /** fragments的个数 */
    private int count;

    /**
     * Passed unchanged to every WeatherDayFragment page; pages of the other classes never receive
     * it.
     */
    private BaseBean bean;

    /** 要生成的fragment类 */
    private Class<?> fragmentClass;

    public WeatherPagerAdapter(FragmentManager fm, int number, Class<?> tClass, BaseBean bean) {
        super(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentClass = tClass;
        this.count = number;
        this.bean = bean;
    }

    /**
     * 获取当前Fragment，由setPrimaryItem记录
     */
    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * fragments数据 改变时，更新
     */
    public void update(int number,Class<?> tClass, BaseBean bean) {
        fragmentClass = tClass;
        count = number;
        this.bean = bean;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        LogUtil.logInfo("DynamicFragmentPagerAdapter", "getItem,position="+position);
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        bundle.putInt("index",position);

        // Any class other than these three yields null, and no arguments are set.
        if (fragmentClass == WeatherDayFragment.class) {
            fragment = new WeatherDayFragment();
        } else if (fragmentClass == WeatherCityViewFragment.class) {
            fragment = new WeatherCityViewFragment();
        } else if (fragmentClass == NativeNewsFragment.class) {
            fragment = new NativeNewsFragment();
        }

        if (fragment != null) {
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    /**
     * 返回POSITION_NONE，使 notifyDataSetChanged() 时每一页都重新加载
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        LogUtil.logInfo("DynamicFragmentPagerAdapter", "getItemPosition");
        return PagerAdapter.POSITION_NONE;
    }

    /**
     * 为WeatherDayFragment设置当前城市天气
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LogUtil.logInfo("DynamicFragmentPagerAdapter", "instantiateItem,position="+position);
        //    Fragment 尚不存在时，super.instantiateItem 会调用 getItem(position) 生成 fragment
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // The bean is cast to CityWeatherBean, so a WeatherDayFragment pager must be built or
        // updated with one. Every such page receives the same bean and tells itself apart by its
        // index argument.
        if (fragment instanceof WeatherDayFragment) {
            ((WeatherDayFragment) fragment).setCityWeather((CityWeatherBean) bean);
        }
        return fragment;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        LogUtil.logInfo("DynamicFragmentPagerAdapter", "setPrimaryItem,position="+position+",object="+object);
        //  暂存当前的Fragment
        currentFragment = ((Fragment)object);
        super.setPrimaryItem(container, position, object);
    }

}
