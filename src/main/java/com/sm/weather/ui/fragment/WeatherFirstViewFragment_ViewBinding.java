/*
 * Binds each view field of WeatherFirstViewFragment to its layout view by id and later clears
 * those fields. The constructor looks up every id in the source view and casts it to the field's
 * type, and unbind sets the same eighteen fields back to null. It must be constructed after the
 * fragment's view is inflated and unbound once when that view goes away.
 */
package com.sm.weather.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sm.weather.R;
import com.sm.weather.widget.CommAdRightView;
import com.sm.weather.widget.CommDayView;
import com.sm.weather.widget.CommRightView;

public class WeatherFirstViewFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbind; null afterwards, which marks the bindings as
   * cleared.
   */
  private WeatherFirstViewFragment target;

  public WeatherFirstViewFragment_ViewBinding(WeatherFirstViewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the source view or has the wrong
    // type, and the quoted field name appears in that error message.
    target.mFirstWeatherIcon = Utils.findRequiredViewAsType(source, R.id.first_weather_icon, "field 'mFirstWeatherIcon'", ImageView.class);
    target.mFirstWeatherTemp = Utils.findRequiredViewAsType(source, R.id.first_weather_temp, "field 'mFirstWeatherTemp'", TextView.class);
    target.mFirstWeatherStatus = Utils.findRequiredViewAsType(source, R.id.first_weather_status, "field 'mFirstWeatherStatus'", TextView.class);
    target.mFirstWeatherSpeedDesc = Utils.findRequiredViewAsType(source, R.id.first_weather_speeddesc, "field 'mFirstWeatherSpeedDesc'", TextView.class);
    target.mFirstWeatherSpeedValue = Utils.findRequiredViewAsType(source, R.id.first_weather_speedvalue, "field 'mFirstWeatherSpeedValue'", TextView.class);
    target.mFirstWeatherHumidityValue = Utils.findRequiredViewAsType(source, R.id.first_weather_humidityvalue, "field 'mFirstWeatherHumidityValue'", TextView.class);
    target.mFirstWeatherUviValue = Utils.findRequiredViewAsType(source, R.id.first_weather_uvivalue, "field 'mFirstWeatherUviValue'", TextView.class);
    // The tips field is bound to tv_home_rain_hint, the only id here without the first_weather
    // prefix.
    target.mFirstWeatherTips = Utils.findRequiredViewAsType(source, R.id.tv_home_rain_hint, "field 'mFirstWeatherTips'", TextView.class);
    target.mFirstWeatherAirView = Utils.findRequiredViewAsType(source, R.id.first_weather_airview, "field 'mFirstWeatherAirView'", CommRightView.class);
    target.mFirstWeatherTodayView = Utils.findRequiredViewAsType(source, R.id.first_weather_todaycommview, "field 'mFirstWeatherTodayView'", CommDayView.class);
    target.mFirstWeatherTomView = Utils.findRequiredViewAsType(source, R.id.first_weather_tomcommview, "field 'mFirstWeatherTomView'", CommDayView.class);
    target.mFirstWeatherWarningLl = Utils.findRequiredViewAsType(source, R.id.first_weather_warning_llyt, "field 'mFirstWeatherWarningLl'", LinearLayout.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.first_weather_warning_viewflipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mAdZuoXiaRlParent = Utils.findRequiredViewAsType(source, R.id.first_weather_zuoxia_parent, "field 'mAdZuoXiaRlParent'", FrameLayout.class);
    target.mAdZuoXiaRl = Utils.findRequiredViewAsType(source, R.id.first_weather_zuoxia, "field 'mAdZuoXiaRl'", RelativeLayout.class);
    target.mRightOperate = Utils.findRequiredViewAsType(source, R.id.first_weather_right_operate, "field 'mRightOperate'", CommAdRightView.class);
    target.mRightMidOperate = Utils.findRequiredViewAsType(source, R.id.first_weather_right_mid_operate, "field 'mRightMidOperate'", CommAdRightView.class);
    target.mRightBottomOperate = Utils.findRequiredViewAsType(source, R.id.first_weather_right_bottom_operate, "field 'mRightBottomOperate'", CommAdRightView.class);
  }

  @Override
  public void unbind() {
    WeatherFirstViewFragment target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binder holds nothing
    // afterwards even though the local copy is still used below.
    this.target = null;

    // After this point, any fragment code that reads these view fields gets null, so callbacks
    // that touch views must not run after unbind.
    target.mFirstWeatherIcon = null;
    target.mFirstWeatherTemp = null;
    target.mFirstWeatherStatus = null;
    target.mFirstWeatherSpeedDesc = null;
    target.mFirstWeatherSpeedValue = null;
    target.mFirstWeatherHumidityValue = null;
    target.mFirstWeatherUviValue = null;
    target.mFirstWeatherTips = null;
    target.mFirstWeatherAirView = null;
    target.mFirstWeatherTodayView = null;
    target.mFirstWeatherTomView = null;
    target.mFirstWeatherWarningLl = null;
    target.mViewFlipper = null;
    target.mAdZuoXiaRlParent = null;
    target.mAdZuoXiaRl = null;
    target.mRightOperate = null;
    target.mRightMidOperate = null;
    target.mRightBottomOperate = null;
  }
}
