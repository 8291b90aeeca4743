/*
 * Connects a weather city fragment to its inflated layout. The constructor looks up each required
 * view under a root view by resource id, casts it to the type of the matching fragment field and
 * stores it there. It also attaches debounced click listeners that forward taps to the fragment's
 * handler methods. The instance keeps the fragment and every clicked view so that unbind can later
 * null the fragment's view fields and detach those listeners. Build one instance per inflated
 * layout on the UI thread, and call unbind once when the views are torn down, because a second
 * call throws.
 */
package com.sm.weather.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sm.weather.R;
import com.sm.weather.widget.CommAdRightView;
import com.sm.weather.widget.CommRightView;
import com.sm.weather.widget.MyScrollView;
import com.sm.weather.widget.NestedScrollWebView;
import com.sm.weather.widget.ZzWeatherView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Implements Unbinder so the fragment can hold this object and release every view reference with
 * one unbind call.
 */
public class WeatherCityViewFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields receive the views. It is set to null at the start of unbind, and that
   * null is the only marker that bindings have already been cleared.
   */
  private WeatherCityViewFragment target;

  /**
   * Each of the twelve View fields below keeps a clicked view so unbind can remove its listener.
   * Some of these views are also stored on the fragment, but unbind nulls those fragment fields
   * first. Others, such as the close, tips, video, day and detail views, exist only here.
   */
  private View weatherTipsView;

  private View airInfoView;

  private View weatherVoiceView;

  /**
   * No fragment field matches this view, so this reference is the only way unbind can reach it to
   * remove the close listener.
   */
  private View zuoxiaCloseView;

  private View qualityTipsView;

  private View dressedTipsView;

  private View videoView;

  private View day1View;

  private View day2View;

  private View day3View;

  private View fifteendayDetailView;

  private View today24HourDetailView;

  /**
   * Must run on the main thread because it touches views and sets listeners. The target parameter
   * is final because the anonymous listeners below capture it and call the fragment directly.
   */
  @UiThread
  public WeatherCityViewFragment_ViewBinding(final WeatherCityViewFragment target, View source) {
    this.target = target;

    // Scratch reference reused for every view that gets a listener. It is copied into a dedicated
    // field before being overwritten by the next lookup.
    View view;
    // The library call throws when the id is absent under source or the view is not a
    // PtrFrameLayout. The quoted text names the field in that error message. Lookups run top to
    // bottom, so a failure leaves the fields assigned before it set and the rest untouched.
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.weather_tab_layout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", MyScrollView.class);
    target.mContentLl = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLl'", LinearLayout.class);
    target.mFirstViewRl = Utils.findRequiredViewAsType(source, R.id.first_view, "field 'mFirstViewRl'", RelativeLayout.class);
    target.mFirstWeatherIcon = Utils.findRequiredViewAsType(source, R.id.weather_icon, "field 'mFirstWeatherIcon'", ImageView.class);
    target.mFirstWeatherTemp = Utils.findRequiredViewAsType(source, R.id.weather_temp, "field 'mFirstWeatherTemp'", TextView.class);
    target.mFirstWeatherStatus = Utils.findRequiredViewAsType(source, R.id.weather_status, "field 'mFirstWeatherStatus'", TextView.class);
    target.mFirstWeatherSpeedDesc = Utils.findRequiredViewAsType(source, R.id.weather_speed_desc, "field 'mFirstWeatherSpeedDesc'", TextView.class);
    target.mFirstWeatherSpeedValue = Utils.findRequiredViewAsType(source, R.id.weather_speed_value, "field 'mFirstWeatherSpeedValue'", TextView.class);
    target.mFirstWeatherHumidityValue = Utils.findRequiredViewAsType(source, R.id.weather_humidity_value, "field 'mFirstWeatherHumidityValue'", TextView.class);
    target.mFirstWeatherUviValue = Utils.findRequiredViewAsType(source, R.id.weather_uvi_value, "field 'mFirstWeatherUviValue'", TextView.class);
    // Done as a separate find and cast because the same view needs both a fragment field and a
    // click listener. The description names both so a missing view reports each use.
    view = Utils.findRequiredView(source, R.id.weather_tips_layout, "field 'mFirstWeatherTips' and method 'onClickHint'");
    target.mFirstWeatherTips = Utils.castView(view, R.id.weather_tips_layout, "field 'mFirstWeatherTips'", TextView.class);
    weatherTipsView = view;
    // Debounced listener: the library drops a click that arrives before the previous debounced
    // click has been released on the main thread, so double taps do not run the handler twice. The
    // listener holds the fragment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHint();
      }
    });
    target.mUpdateTimeTv = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'mUpdateTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.air_info_layout, "field 'mFirstWeatherAirView' and method 'onClickAir'");
    // Cast to the project's CommRightView. A layout that declares a different class under
    // air_info_layout fails here at bind time rather than later in the fragment.
    target.mFirstWeatherAirView = Utils.castView(view, R.id.air_info_layout, "field 'mFirstWeatherAirView'", CommRightView.class);
    airInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAir();
      }
    });
    target.mFirstWeatherWarningLl = Utils.findRequiredViewAsType(source, R.id.weather_warning_layout, "field 'mFirstWeatherWarningLl'", LinearLayout.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mAdZuoXiaRlParent = Utils.findRequiredViewAsType(source, R.id.ad_zuoxia_rl_parent, "field 'mAdZuoXiaRlParent'", LinearLayout.class);
    target.mAdZuoXiaRl = Utils.findRequiredViewAsType(source, R.id.ad_zuoxia_rl, "field 'mAdZuoXiaRl'", RelativeLayout.class);
    target.mRightOperate = Utils.findRequiredViewAsType(source, R.id.common_right_operate, "field 'mRightOperate'", CommAdRightView.class);
    target.mRightMidOperate = Utils.findRequiredViewAsType(source, R.id.common_right_mid_operate, "field 'mRightMidOperate'", CommAdRightView.class);
    target.mRightBottomOperate = Utils.findRequiredViewAsType(source, R.id.common_right_bottom_operate, "field 'mRightBottomOperate'", CommAdRightView.class);
    target.mSecondViewLl = Utils.findRequiredViewAsType(source, R.id.second_view_layout, "field 'mSecondViewLl'", LinearLayout.class);
    target.mToday24HourLl = Utils.findRequiredViewAsType(source, R.id.today24hour_layout, "field 'mToday24HourLl'", LinearLayout.class);
    target.mToday24HourView = Utils.findRequiredViewAsType(source, R.id.today24hour_view, "field 'mToday24HourView'", ZzWeatherView.class);
    target.mWeatherView = Utils.findRequiredViewAsType(source, R.id.weather_view, "field 'mWeatherView'", ZzWeatherView.class);
    target.mSunRise = Utils.findRequiredViewAsType(source, R.id.sun_rise, "field 'mSunRise'", TextView.class);
    target.mSunSet = Utils.findRequiredViewAsType(source, R.id.sun_set, "field 'mSunSet'", TextView.class);
    target.mLivingIndexGridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mLivingIndexGridView'", GridView.class);
    target.mLunarLl = Utils.findRequiredViewAsType(source, R.id.yljy_ll, "field 'mLunarLl'", LinearLayout.class);
    target.mLunarDate = Utils.findRequiredViewAsType(source, R.id.lunar_date, "field 'mLunarDate'", TextView.class);
    target.mLunarYi = Utils.findRequiredViewAsType(source, R.id.lunar_yi, "field 'mLunarYi'", TextView.class);
    target.mLunarJi = Utils.findRequiredViewAsType(source, R.id.lunar_ji, "field 'mLunarJi'", TextView.class);
    target.mAd24hourxiaRlParent = Utils.findRequiredViewAsType(source, R.id.ad_24hourxia_rl_parent, "field 'mAd24hourxiaRlParent'", LinearLayout.class);
    target.mAd24hourxiaRl = Utils.findRequiredViewAsType(source, R.id.ad_24hourxia_rl, "field 'mAd24hourxiaRl'", RelativeLayout.class);
    target.mAd15dayxiaRlParent = Utils.findRequiredViewAsType(source, R.id.ad_15dayxia_rl_parent, "field 'mAd15dayxiaRlParent'", LinearLayout.class);
    target.mAd15dayxiaRl = Utils.findRequiredViewAsType(source, R.id.ad_15dayxia_rl, "field 'mAd15dayxiaRl'", RelativeLayout.class);
    target.mAdLifeIndexXiaRlParent = Utils.findRequiredViewAsType(source, R.id.ad_life_index_xia_rl_parent, "field 'mAdLifeIndexXiaRlParent'", LinearLayout.class);
    target.mAdLifeIndexXiaRl = Utils.findRequiredViewAsType(source, R.id.ad_life_index_xia_rl, "field 'mAdLifeIndexXiaRl'", RelativeLayout.class);
    target.mVideoLl = Utils.findRequiredViewAsType(source, R.id.video_ll, "field 'mVideoLl'", LinearLayout.class);
    // Bound as a plain View with no cast, so any widget type under line_video is accepted. The
    // fragment can only use generic View operations on it, such as visibility.
    target.mVideoLine = Utils.findRequiredView(source, R.id.line_video, "field 'mVideoLine'");
    target.mChuanyiIcon = Utils.findRequiredViewAsType(source, R.id.chuanyi_icon, "field 'mChuanyiIcon'", ImageView.class);
    target.mChuanyiStatus = Utils.findRequiredViewAsType(source, R.id.chuanyi_status, "field 'mChuanyiStatus'", TextView.class);
    target.mChuanyiTemp = Utils.findRequiredViewAsType(source, R.id.chuanyi_temp, "field 'mChuanyiTemp'", TextView.class);
    target.mChuanyiYesterday = Utils.findRequiredViewAsType(source, R.id.chuanyi_yesterday, "field 'mChuanyiYesterday'", TextView.class);
    target.mChuanyiDesc = Utils.findRequiredViewAsType(source, R.id.chuanyi_desc, "field 'mChuanyiDesc'", TextView.class);
    target.mChuanyiLl = Utils.findRequiredViewAsType(source, R.id.chuanyi_ll, "field 'mChuanyiLl'", LinearLayout.class);
    // Same untyped lookup as the video line. The chuanyi divider is bound only as a View.
    target.mChuanyiLine = Utils.findRequiredView(source, R.id.line_chuanyi, "field 'mChuanyiLine'");
    target.mNativeNewsLl = Utils.findRequiredViewAsType(source, R.id.news_local_ll, "field 'mNativeNewsLl'", LinearLayout.class);
    target.mNativeNewsTab = Utils.findRequiredViewAsType(source, R.id.city_news_top_navi_layout, "field 'mNativeNewsTab'", TabLayout.class);
    target.mNativeNewsVp = Utils.findRequiredViewAsType(source, R.id.city_news_viewpager, "field 'mNativeNewsVp'", ViewPager.class);
    target.mNewsFl = Utils.findRequiredViewAsType(source, R.id.news_ll, "field 'mNewsFl'", FrameLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", NestedScrollWebView.class);
    target.mErrorLL = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLL'", LinearLayout.class);
    // The voice icon is both stored as mWeatherVoice and given a listener. Its listener field lets
    // unbind detach the click even after the fragment field is nulled.
    view = Utils.findRequiredView(source, R.id.weather_voice, "field 'mWeatherVoice' and method 'onClickVoice'");
    target.mWeatherVoice = Utils.castView(view, R.id.weather_voice, "field 'mWeatherVoice'", ImageView.class);
    weatherVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVoice();
      }
    });
    // The close control is looked up only for its click, and its description mentions just the
    // method, so a missing id reports onClickZuoxiaClose.
    view = Utils.findRequiredView(source, R.id.ad_zuoxia_close_rl, "method 'onClickZuoxiaClose'");
    zuoxiaCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickZuoxiaClose();
      }
    });
    // Three views share onClickHint: the weather tips text, this quality icon and the dressed icon
    // below. The handler takes no argument, so it cannot tell which of them was tapped.
    view = Utils.findRequiredView(source, R.id.quality_image_tips, "method 'onClickHint'");
    qualityTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHint();
      }
    });
    view = Utils.findRequiredView(source, R.id.dressed_image_tips, "method 'onClickHint'");
    dressedTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHint();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_rl, "method 'onClickVideo'");
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVideo();
      }
    });
    // The three day views all call onClickDay with no argument. Any per-day behaviour must come
    // from fragment state, not from which view fired.
    view = Utils.findRequiredView(source, R.id.day_1, "method 'onClickDay'");
    day1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDay();
      }
    });
    view = Utils.findRequiredView(source, R.id.day_2, "method 'onClickDay'");
    day2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDay();
      }
    });
    view = Utils.findRequiredView(source, R.id.day_3, "method 'onClickDay'");
    day3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDay();
      }
    });
    // The fifteen-day detail layout and the 24-hour detail layout below both invoke
    // onFifteendayDetail, so either tap runs the same handler.
    view = Utils.findRequiredView(source, R.id.fifteenday_detail_layout, "method 'onFifteendayDetail'");
    fifteendayDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFifteendayDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.today24hour_detail_layout, "method 'onFifteendayDetail'");
    today24HourDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFifteendayDetail();
      }
    });
  }

  /**
   * Subclasses that override unbind must call this method, or the fragment fields and listeners
   * set up by the constructor stay in place.
   */
  @CallSuper
  @Override
  public void unbind() {
    // Copied to a local so the instance field can be cleared immediately while the fragment is
    // still reachable for nulling its fields.
    WeatherCityViewFragment target = this.target;
    // Guards against a second unbind. Without it, the later setOnClickListener calls would
    // dereference the already nulled listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the fragment is released by this object even though the
    // rest of the method still uses the local copy.
    this.target = null;

    // Nulls every view field the constructor assigned, so the fragment no longer pins the view
    // hierarchy once the views are destroyed. It does not reset any other fragment state.
    target.mPtrFrameLayout = null;
    target.mScrollView = null;
    target.mContentLl = null;
    target.mFirstViewRl = null;
    target.mFirstWeatherIcon = null;
    target.mFirstWeatherTemp = null;
    target.mFirstWeatherStatus = null;
    target.mFirstWeatherSpeedDesc = null;
    target.mFirstWeatherSpeedValue = null;
    target.mFirstWeatherHumidityValue = null;
    target.mFirstWeatherUviValue = null;
    target.mFirstWeatherTips = null;
    target.mUpdateTimeTv = null;
    target.mFirstWeatherAirView = null;
    target.mFirstWeatherWarningLl = null;
    target.mViewFlipper = null;
    target.mAdZuoXiaRlParent = null;
    target.mAdZuoXiaRl = null;
    target.mRightOperate = null;
    target.mRightMidOperate = null;
    target.mRightBottomOperate = null;
    target.mSecondViewLl = null;
    target.mToday24HourLl = null;
    target.mToday24HourView = null;
    target.mWeatherView = null;
    target.mSunRise = null;
    target.mSunSet = null;
    target.mLivingIndexGridView = null;
    target.mLunarLl = null;
    target.mLunarDate = null;
    target.mLunarYi = null;
    target.mLunarJi = null;
    target.mAd24hourxiaRlParent = null;
    target.mAd24hourxiaRl = null;
    target.mAd15dayxiaRlParent = null;
    target.mAd15dayxiaRl = null;
    target.mAdLifeIndexXiaRlParent = null;
    target.mAdLifeIndexXiaRl = null;
    target.mVideoLl = null;
    target.mVideoLine = null;
    target.mChuanyiIcon = null;
    target.mChuanyiStatus = null;
    target.mChuanyiTemp = null;
    target.mChuanyiYesterday = null;
    target.mChuanyiDesc = null;
    target.mChuanyiLl = null;
    target.mChuanyiLine = null;
    target.mNativeNewsLl = null;
    target.mNativeNewsTab = null;
    target.mNativeNewsVp = null;
    target.mNewsFl = null;
    target.mWebView = null;
    target.mErrorLL = null;
    target.mWeatherVoice = null;

    // Detaching listeners matters because each anonymous listener holds the fragment. Nulling only
    // the fields would leave the views referencing it. These calls assume the constructor
    // completed, since every listener field is dereferenced without a null check.
    weatherTipsView.setOnClickListener(null);
    weatherTipsView = null;
    airInfoView.setOnClickListener(null);
    airInfoView = null;
    weatherVoiceView.setOnClickListener(null);
    weatherVoiceView = null;
    zuoxiaCloseView.setOnClickListener(null);
    zuoxiaCloseView = null;
    qualityTipsView.setOnClickListener(null);
    qualityTipsView = null;
    dressedTipsView.setOnClickListener(null);
    dressedTipsView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    day1View.setOnClickListener(null);
    day1View = null;
    day2View.setOnClickListener(null);
    day2View = null;
    day3View.setOnClickListener(null);
    day3View = null;
    // Both detail views, like the three day views above, are detached one by one because each
    // holds a separate listener instance even when they share a handler.
    fifteendayDetailView.setOnClickListener(null);
    fifteendayDetailView = null;
    today24HourDetailView.setOnClickListener(null);
    today24HourDetailView = null;
  }
}
