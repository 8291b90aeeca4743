/*
 * ButterKnife binding for WeatherDayFragment. The constructor looks up each annotated view in the
 * inflated layout by id and assigns it to the matching fragment field, and unbind later sets them
 * all back to null. findRequiredViewAsType fails when an id is absent or has another view type, so
 * the layout must contain every id listed here with a compatible type.
 */
package com.sm.weather.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sm.weather.R;
import com.sm.weather.widget.ZzWeatherView;

public class WeatherDayFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are written. unbind sets this to null, which marks the binding as
   * cleared.
   */
  private WeatherDayFragment target;

  /**
   * The string passed with each id names the field in the error raised when that view is missing
   * or has the wrong type.
   */
  @UiThread
  public WeatherDayFragment_ViewBinding(WeatherDayFragment target, View source) {
    this.target = target;

    target.mWeatherIv = Utils.findRequiredViewAsType(source, R.id.weather_iv, "field 'mWeatherIv'", ImageView.class);
    target.mWeatherTv = Utils.findRequiredViewAsType(source, R.id.weather_tv, "field 'mWeatherTv'", TextView.class);
    target.mConditionTv = Utils.findRequiredViewAsType(source, R.id.condition_tv, "field 'mConditionTv'", TextView.class);
    target.mAirIv = Utils.findRequiredViewAsType(source, R.id.air_iv, "field 'mAirIv'", ImageView.class);
    target.mAirTv = Utils.findRequiredViewAsType(source, R.id.air_tv, "field 'mAirTv'", TextView.class);
    target.mDay24HourView = Utils.findRequiredViewAsType(source, R.id._24hour_view, "field 'mDay24HourView'", ZzWeatherView.class);
    target.mSunRise = Utils.findRequiredViewAsType(source, R.id.sunrise, "field 'mSunRise'", TextView.class);
    target.mSunSet = Utils.findRequiredViewAsType(source, R.id.sunset, "field 'mSunSet'", TextView.class);
    target.mLifeIndexLl = Utils.findRequiredViewAsType(source, R.id.life_index_ll, "field 'mLifeIndexLl'", LinearLayout.class);
    target.mLunarDate = Utils.findRequiredViewAsType(source, R.id.lunar_date, "field 'mLunarDate'", TextView.class);
    target.mLunarYi = Utils.findRequiredViewAsType(source, R.id.lunar_yi, "field 'mLunarYi'", TextView.class);
    target.mLunarJi = Utils.findRequiredViewAsType(source, R.id.lunar_ji, "field 'mLunarJi'", TextView.class);
    target.mChuanyiLl = Utils.findRequiredViewAsType(source, R.id.chuanyi_ll, "field 'mChuanyiLl'", LinearLayout.class);
    // This field is declared as a plain View, so it is looked up without a type check.
    target.mChuanyiLine = Utils.findRequiredView(source, R.id.chuanyi_line, "field 'mChuanyiLine'");
    target.mAd24hourxiaRlParent = Utils.findRequiredViewAsType(source, R.id.ad_1_top24hourxia_rl_parent, "field 'mAd24hourxiaRlParent'", LinearLayout.class);
    target.mAd24hourxiaRl = Utils.findRequiredViewAsType(source, R.id.ad_1_top24hourxia_rl, "field 'mAd24hourxiaRl'", RelativeLayout.class);
    target.mAd24hourshangRlParent = Utils.findRequiredViewAsType(source, R.id.ad_1_top24hourshang_rl_parent, "field 'mAd24hourshangRlParent'", LinearLayout.class);
    target.mAd24hourshangRl = Utils.findRequiredViewAsType(source, R.id.ad_1_top24hourshang_rl, "field 'mAd24hourshangRl'", RelativeLayout.class);
    target.mWindLevel = Utils.findRequiredViewAsType(source, R.id.wind_level, "field 'mWindLevel'", TextView.class);
    target.mWindDir = Utils.findRequiredViewAsType(source, R.id.wind_dir, "field 'mWindDir'", TextView.class);
    target.mHumidity = Utils.findRequiredViewAsType(source, R.id.humidity, "field 'mHumidity'", TextView.class);
    target.mUltraviolet = Utils.findRequiredViewAsType(source, R.id.ultraviolet, "field 'mUltraviolet'", TextView.class);
    target.mPressure = Utils.findRequiredViewAsType(source, R.id.pressure, "field 'mPressure'", TextView.class);
    target.mVisibility = Utils.findRequiredViewAsType(source, R.id.visibility, "field 'mVisibility'", TextView.class);
    target.mAirvalue = Utils.findRequiredViewAsType(source, R.id.airvalue, "field 'mAirvalue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherDayFragment target = this.target;
    // A second unbind throws instead of silently succeeding, because target is cleared right after
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the view tree, so any code that
    // reaches these fields after unbind meets nulls.
    target.mWeatherIv = null;
    target.mWeatherTv = null;
    target.mConditionTv = null;
    target.mAirIv = null;
    target.mAirTv = null;
    target.mDay24HourView = null;
    target.mSunRise = null;
    target.mSunSet = null;
    target.mLifeIndexLl = null;
    target.mLunarDate = null;
    target.mLunarYi = null;
    target.mLunarJi = null;
    target.mChuanyiLl = null;
    target.mChuanyiLine = null;
    target.mAd24hourxiaRlParent = null;
    target.mAd24hourxiaRl = null;
    target.mAd24hourshangRlParent = null;
    target.mAd24hourshangRl = null;
    target.mWindLevel = null;
    target.mWindDir = null;
    target.mHumidity = null;
    target.mUltraviolet = null;
    target.mPressure = null;
    target.mVisibility = null;
    target.mAirvalue = null;
  }
}
