/*
 * Connects a MainWeatherFragment to its inflated layout. The constructor finds each required view
 * by id under the given root, casts it to the field's type and stores it in the fragment. It then
 * attaches debounced click listeners that forward taps on the back, more and next views to the
 * fragment's handlers. unbind reverses this: it nulls every view field and removes the three
 * listeners, so the fragment holds no views once its layout is gone. Build one binder per inflated
 * layout; a second unbind throws.
 */
package com.sm.weather.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sm.weather.R;
import com.sm.weather.widget.CloudView;
import com.sm.weather.widget.MeteorView;
import com.sm.weather.widget.RainView;
import com.sm.weather.widget.SnowView;
import com.sm.weather.widget.SunshineView;

public class MainWeatherFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private MainWeatherFragment target;

  /**
   * The three click-target views are kept only so unbind can detach their listeners; the fragment
   * gets no field for them.
   */
  private View nextView;

  private View newsBackView;

  private View shareView;

  /**
   * Must run on the UI thread, with source as the root the fragment inflated. A missing id, or a
   * view of another class, makes the lookup throw with the field or method name from the
   * description string. A layout change that drops one of these ids therefore fails here rather
   * than later.
   */
  @UiThread
  public MainWeatherFragment_ViewBinding(final MainWeatherFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_wea_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mMainWeatherBg = Utils.findRequiredViewAsType(source, R.id.main_weather_bg, "field 'mMainWeatherBg'", RelativeLayout.class);
    target.mPointLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'mPointLinearLayout'", LinearLayout.class);
    target.mCityTv = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mCityTv'", TextView.class);
    target.mTitleRl = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mTitleRl'", RelativeLayout.class);
    target.mNewsRl = Utils.findRequiredViewAsType(source, R.id.rl_news, "field 'mNewsRl'", RelativeLayout.class);
    target.mNewWebViewLl = Utils.findRequiredViewAsType(source, R.id.ll_news, "field 'mNewWebViewLl'", LinearLayout.class);
    target.mTopIv = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mTopIv'", ImageView.class);
    target.mRainView = Utils.findRequiredViewAsType(source, R.id.rain_view, "field 'mRainView'", RainView.class);
    target.mShowView = Utils.findRequiredViewAsType(source, R.id.snow_view, "field 'mShowView'", SnowView.class);
    target.mMeteorView = Utils.findRequiredViewAsType(source, R.id.meteor_view, "field 'mMeteorView'", MeteorView.class);
    target.mSunshineView = Utils.findRequiredViewAsType(source, R.id.sunshine_view, "field 'mSunshineView'", SunshineView.class);
    target.mCloudView = Utils.findRequiredViewAsType(source, R.id.cloud_view, "field 'mCloudView'", CloudView.class);
    target.mWeatherLoadingLl = Utils.findRequiredViewAsType(source, R.id.ll_weather_loading, "field 'mWeatherLoadingLl'", LinearLayout.class);
    target.mWeatherLoadingProgressIv = Utils.findRequiredViewAsType(source, R.id.iv_weather_loading_progress, "field 'mWeatherLoadingProgressIv'", ImageView.class);
    target.mWeatherLoadingCompleteIv = Utils.findRequiredViewAsType(source, R.id.iv_weather_loading_complete, "field 'mWeatherLoadingCompleteIv'", ImageView.class);
    target.mWeatherLoadingTv = Utils.findRequiredViewAsType(source, R.id.tv_weather_loading, "field 'mWeatherLoadingTv'", TextView.class);
    target.mCityLocate = Utils.findRequiredViewAsType(source, R.id.iv_city_locate, "field 'mCityLocate'", ImageView.class);
    // One local is reused for each clickable view, and each result is saved to its own field
    // before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickNewsBack'");
    newsBackView = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNewsBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more, "method 'onClickShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare();
      }
    });
    // The next arrow maps to the fragment's plain onClick handler, which takes no view argument.
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainWeatherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are reset, so a second unbind stops at the null
    // check instead of touching the fragment again.
    this.target = null;

    target.mViewPager = null;
    target.mMainWeatherBg = null;
    target.mPointLinearLayout = null;
    target.mCityTv = null;
    target.mTitleRl = null;
    target.mNewsRl = null;
    target.mNewWebViewLl = null;
    target.mTopIv = null;
    target.mRainView = null;
    target.mShowView = null;
    target.mMeteorView = null;
    target.mSunshineView = null;
    target.mCloudView = null;
    target.mWeatherLoadingLl = null;
    target.mWeatherLoadingProgressIv = null;
    target.mWeatherLoadingCompleteIv = null;
    target.mWeatherLoadingTv = null;
    target.mCityLocate = null;

    // The anonymous listeners hold the fragment, so leaving them on the views would keep it
    // reachable for as long as those views are.
    newsBackView.setOnClickListener(null);
    newsBackView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
