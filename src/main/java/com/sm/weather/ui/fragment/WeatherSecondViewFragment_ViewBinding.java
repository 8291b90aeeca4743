/*
 * Connects WeatherSecondViewFragment to its inflated layout. It looks up each of the ten annotated
 * view ids and stores the view in the matching field, and unbind later sets all of those fields
 * back to null. findRequiredViewAsType fails when an id is absent or has the wrong type, and the
 * field description passed to it names the field in that error, so the layout and these ids must
 * change together.
 */
package com.sm.weather.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sm.weather.R;
import com.sm.weather.widget.IndexHorizontalScrollView;
import com.sm.weather.widget.Today24HourView;
import com.sm.weather.widget.ZzWeatherView;

public class WeatherSecondViewFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it is set to null on unbind and marks whether the bindings are still
   * active.
   */
  private WeatherSecondViewFragment target;

  /**
   * source is the root of the fragment's inflated layout, and every id looked up here must be in
   * it.
   */
  public WeatherSecondViewFragment_ViewBinding(WeatherSecondViewFragment target, View source) {
    this.target = target;

    target.mIndexHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.indexHorizontalScrollView, "field 'mIndexHorizontalScrollView'", IndexHorizontalScrollView.class);
    target.mToday24HourView = Utils.findRequiredViewAsType(source, R.id.today24HourView, "field 'mToday24HourView'", Today24HourView.class);
    target.mWeatherView = Utils.findRequiredViewAsType(source, R.id.weather_view, "field 'mWeatherView'", ZzWeatherView.class);
    target.mSunRise = Utils.findRequiredViewAsType(source, R.id.tv_sunrise, "field 'mSunRise'", TextView.class);
    target.mSunSet = Utils.findRequiredViewAsType(source, R.id.tv_sunset, "field 'mSunSet'", TextView.class);
    target.mLivingIndexGridView = Utils.findRequiredViewAsType(source, R.id.gv_living, "field 'mLivingIndexGridView'", GridView.class);
    target.mAd24hourxiaRlParent = Utils.findRequiredViewAsType(source, R.id.second_weather_ad1_rl_parent, "field 'mAd24hourxiaRlParent'", RelativeLayout.class);
    target.mAd24hourxiaRl = Utils.findRequiredViewAsType(source, R.id.second_weather_ad1_rl, "field 'mAd24hourxiaRl'", RelativeLayout.class);
    target.mAd15dayxiaRlParent = Utils.findRequiredViewAsType(source, R.id.second_weather_ad2_rl_parent, "field 'mAd15dayxiaRlParent'", RelativeLayout.class);
    target.mAd15dayxiaRl = Utils.findRequiredViewAsType(source, R.id.second_weather_ad2_rl, "field 'mAd15dayxiaRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WeatherSecondViewFragment target = this.target;
    // unbind may be called only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment holds no references to the old views, and any use of these fields
    // before the next binding finds null.
    target.mIndexHorizontalScrollView = null;
    target.mToday24HourView = null;
    target.mWeatherView = null;
    target.mSunRise = null;
    target.mSunSet = null;
    target.mLivingIndexGridView = null;
    target.mAd24hourxiaRlParent = null;
    target.mAd24hourxiaRl = null;
    target.mAd15dayxiaRlParent = null;
    target.mAd15dayxiaRl = null;
  }
}
