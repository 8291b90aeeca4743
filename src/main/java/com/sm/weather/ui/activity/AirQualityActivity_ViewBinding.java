/*
 * Connects AirQualityActivity to its layout. The constructor looks up each required view by id,
 * casts it to the field's type and stores it in the activity's package-visible fields, then wires
 * the back button to the activity's onClick. The one-argument constructor searches the window's
 * decor view. unbind clears those fields and the click listener, and can succeed only once per
 * binding.
 */
package com.sm.weather.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sm.weather.R;
import com.sm.weather.widget.ZzWeatherView;

public class AirQualityActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private AirQualityActivity target;

  /**
   * Back-button view, kept only so unbind can remove its listener.
   */
  private View view7f0800d9;

  public AirQualityActivity_ViewBinding(AirQualityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AirQualityActivity_ViewBinding(final AirQualityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the quoted string names the field in that error.
    target.mAirQualityBg = Utils.findRequiredViewAsType(source, R.id.air_quality_bg, "field 'mAirQualityBg'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_air_quality_title, "field 'mTitleTv'", TextView.class);
    target.mAirValueTv = Utils.findRequiredViewAsType(source, R.id.tv_air_quality_value, "field 'mAirValueTv'", TextView.class);
    target.mAirLevelIv = Utils.findRequiredViewAsType(source, R.id.iv_air_quality_level, "field 'mAirLevelIv'", ImageView.class);
    target.mAirLevelTv = Utils.findRequiredViewAsType(source, R.id.tv_air_quality_level, "field 'mAirLevelTv'", TextView.class);
    target.mAirValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'mAirValue1'", TextView.class);
    target.mAirLevel1 = Utils.findRequiredViewAsType(source, R.id.tv_level1, "field 'mAirLevel1'", TextView.class);
    target.mAirValue2 = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'mAirValue2'", TextView.class);
    target.mAirLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_level2, "field 'mAirLevel2'", TextView.class);
    target.mAirValue3 = Utils.findRequiredViewAsType(source, R.id.tv_value3, "field 'mAirValue3'", TextView.class);
    target.mAirLevel3 = Utils.findRequiredViewAsType(source, R.id.tv_level3, "field 'mAirLevel3'", TextView.class);
    target.mAirValue4 = Utils.findRequiredViewAsType(source, R.id.tv_value4, "field 'mAirValue4'", TextView.class);
    target.mAirLevel4 = Utils.findRequiredViewAsType(source, R.id.tv_level4, "field 'mAirLevel4'", TextView.class);
    target.mAirValue5 = Utils.findRequiredViewAsType(source, R.id.tv_value5, "field 'mAirValue5'", TextView.class);
    target.mAirLevel5 = Utils.findRequiredViewAsType(source, R.id.tv_level5, "field 'mAirLevel5'", TextView.class);
    target.mAirValue6 = Utils.findRequiredViewAsType(source, R.id.tv_value6, "field 'mAirValue6'", TextView.class);
    target.mAirLevel6 = Utils.findRequiredViewAsType(source, R.id.tv_level6, "field 'mAirLevel6'", TextView.class);
    target.m5DayAirQuality = Utils.findRequiredViewAsType(source, R.id.view_5day_air_quality, "field 'm5DayAirQuality'", ZzWeatherView.class);
    target.mAd5dayairxiaRlParent = Utils.findRequiredViewAsType(source, R.id.air_quality_ad_rl_parent, "field 'mAd5dayairxiaRlParent'", RelativeLayout.class);
    target.mAd5dayairxiaRl = Utils.findRequiredViewAsType(source, R.id.air_quality_ad_rl, "field 'mAd5dayairxiaRl'", RelativeLayout.class);
    // The back button is looked up as a plain View because only its click listener is needed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0800d9 = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so one double tap does
    // not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AirQualityActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the layout's views.
    target.mAirQualityBg = null;
    target.mTitleTv = null;
    target.mAirValueTv = null;
    target.mAirLevelIv = null;
    target.mAirLevelTv = null;
    target.mAirValue1 = null;
    target.mAirLevel1 = null;
    target.mAirValue2 = null;
    target.mAirLevel2 = null;
    target.mAirValue3 = null;
    target.mAirLevel3 = null;
    target.mAirValue4 = null;
    target.mAirLevel4 = null;
    target.mAirValue5 = null;
    target.mAirLevel5 = null;
    target.mAirValue6 = null;
    target.mAirLevel6 = null;
    target.m5DayAirQuality = null;
    target.mAd5dayairxiaRlParent = null;
    target.mAd5dayairxiaRl = null;

    // Removing the listener stops the view from holding the anonymous listener, which captures
    // target.
    view7f0800d9.setOnClickListener(null);
    view7f0800d9 = null;
  }
}
