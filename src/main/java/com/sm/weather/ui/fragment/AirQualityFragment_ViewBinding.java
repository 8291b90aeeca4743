/*
 * Wires an AirQualityFragment to its inflated layout. The constructor looks up each required view
 * by id in the source view, casts it to the expected widget type and stores it in a fragment
 * field. It then attaches a debounced click listener to the back icon that calls the fragment's
 * onClickBack. unbind reverses this by clearing the target, every bound field and the listener,
 * and may run only once per binding. The constructor must run on the UI thread after the layout
 * exists.
 */
package com.sm.weather.ui.fragment;

import com.sm.weather.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sm.weather.widget.ZzWeatherView;

public class AirQualityFragment_ViewBinding implements Unbinder {
	/**
	 * The fragment whose fields are filled. unbind sets it to null, and that is how a second
	 * unbind call is detected.
	 */
	private AirQualityFragment target;

	/**
	 * Kept only so unbind can detach the click listener from the back icon; it is not one of the
	 * fragment's fields.
	 */
	private View backButtonView;

	@UiThread
	public AirQualityFragment_ViewBinding(final AirQualityFragment fragment, View source) {
		this.target = fragment;
		// findRequiredViewAsType throws if the id is absent or the view has another type, and
		// names the field in the message. A layout change that drops or retypes any of these views
		// therefore fails here, when the fragment is bound, rather than at later use.
		fragment.mAirQualityBg = Utils.findRequiredViewAsType(source, R.id.air_quality_bg, "field 'mAirQualityBg'", LinearLayout.class);
		fragment.mAqiCircle = Utils.findRequiredViewAsType(source, R.id.ll_aqi_circle, "field 'mAqiCircle'", LinearLayout.class);
		fragment.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_air_quality_title, "field 'mTitleTv'", TextView.class);
		fragment.mAirValueTv = Utils.findRequiredViewAsType(source, R.id.tv_air_quality_value, "field 'mAirValueTv'", TextView.class);
		fragment.mAirLevelIv = Utils.findRequiredViewAsType(source, R.id.iv_air_quality_level, "field 'mAirLevelIv'", ImageView.class);
		fragment.mAirLevelTv = Utils.findRequiredViewAsType(source, R.id.tv_air_quality_level, "field 'mAirLevelTv'", TextView.class);
		fragment.mAirLevelHint = Utils.findRequiredViewAsType(source, R.id.tv_air_quality_hint, "field 'mAirLevelHint'", TextView.class);
		fragment.mAirValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'mAirValue1'", TextView.class);
		fragment.mAirLevel1 = Utils.findRequiredViewAsType(source, R.id.tv_level1, "field 'mAirLevel1'", TextView.class);
		fragment.mAirValue2 = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'mAirValue2'", TextView.class);
		fragment.mAirLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_level2, "field 'mAirLevel2'", TextView.class);
		fragment.mAirValue3 = Utils.findRequiredViewAsType(source, R.id.tv_value3, "field 'mAirValue3'", TextView.class);
		fragment.mAirLevel3 = Utils.findRequiredViewAsType(source, R.id.tv_level3, "field 'mAirLevel3'", TextView.class);
		fragment.mAirValue4 = Utils.findRequiredViewAsType(source, R.id.tv_value4, "field 'mAirValue4'", TextView.class);
		fragment.mAirLevel4 = Utils.findRequiredViewAsType(source, R.id.tv_level4, "field 'mAirLevel4'", TextView.class);
		fragment.mAirValue5 = Utils.findRequiredViewAsType(source, R.id.tv_value5, "field 'mAirValue5'", TextView.class);
		fragment.mAirLevel5 = Utils.findRequiredViewAsType(source, R.id.tv_level5, "field 'mAirLevel5'", TextView.class);
		fragment.mAirValue6 = Utils.findRequiredViewAsType(source, R.id.tv_value6, "field 'mAirValue6'", TextView.class);
		fragment.mAirLevel6 = Utils.findRequiredViewAsType(source, R.id.tv_level6, "field 'mAirLevel6'", TextView.class);
		fragment.m5DayAirQuality = Utils.findRequiredViewAsType(source, R.id.view_5day_air_quality, "field 'm5DayAirQuality'", ZzWeatherView.class);
		fragment.mAd5dayairxiaRlParent = Utils.findRequiredViewAsType(source, R.id.air_quality_ad_rl_parent, "field 'mAd5dayairxiaRlParent'", LinearLayout.class);
		fragment.mAd5dayairxiaRl = Utils.findRequiredViewAsType(source, R.id.air_quality_ad_rl, "field 'mAd5dayairxiaRl'", RelativeLayout.class);
		fragment.mAdaqixiaRlParent = Utils.findRequiredViewAsType(source, R.id.air_quality_aqi_ad_rl_parent, "field 'mAdaqixiaRlParent'", LinearLayout.class);
		fragment.mAdaqixiaRl = Utils.findRequiredViewAsType(source, R.id.air_quality_aqi_ad_rl, "field 'mAdaqixiaRl'", RelativeLayout.class);
		// The description string names the handler method and is used in the error raised if the
		// back icon is missing.
		backButtonView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
		// DebouncingOnClickListener drops further clicks until the main thread's queue next runs,
		// so a fast double tap calls onClickBack once.
		backButtonView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				fragment.onClickBack();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		AirQualityFragment fragment = target;
		// A second unbind call finds target null and throws instead of clearing the fields again.
		if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared first, so any later call hits the guard above.
		target = null;
		// Nulling each field lets the fragment outlive its views without keeping them in memory.
		// Any code that reads these fields after unbind sees null.
		fragment.mAirQualityBg = null;
		fragment.mAqiCircle = null;
		fragment.mTitleTv = null;
		fragment.mAirValueTv = null;
		fragment.mAirLevelIv = null;
		fragment.mAirLevelTv = null;
		fragment.mAirLevelHint = null;
		fragment.mAirValue1 = null;
		fragment.mAirLevel1 = null;
		fragment.mAirValue2 = null;
		fragment.mAirLevel2 = null;
		fragment.mAirValue3 = null;
		fragment.mAirLevel3 = null;
		fragment.mAirValue4 = null;
		fragment.mAirLevel4 = null;
		fragment.mAirValue5 = null;
		fragment.mAirLevel5 = null;
		fragment.mAirValue6 = null;
		fragment.mAirLevel6 = null;
		fragment.m5DayAirQuality = null;
		fragment.mAd5dayairxiaRlParent = null;
		fragment.mAd5dayairxiaRl = null;
		fragment.mAdaqixiaRlParent = null;
		fragment.mAdaqixiaRl = null;

		// The listener holds the fragment, so removing it breaks the view-to-fragment reference
		// before the view is dropped.
		backButtonView.setOnClickListener(null);
		backButtonView = null;
	}
}
