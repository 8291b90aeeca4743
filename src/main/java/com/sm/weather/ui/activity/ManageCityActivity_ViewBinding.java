/*
 * Wires a ManageCityActivity to its layout. The constructor fills the nine view fields from source
 * and attaches click listeners that forward the push-settings row, back arrow, add button and
 * settings button to the matching activity methods. The four clicked views are kept only so unbind
 * can remove their listeners. unbind may run once, and afterwards the activity's view fields are
 * null.
 */
package com.sm.weather.ui.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sm.weather.R;

public class ManageCityActivity_ViewBinding implements Unbinder {
    private ManageCityActivity target;

    /**
     * Held only for unbind. The listeners capture target, so leaving them set would keep the
     * activity reachable from its views.
     */
    private View morningPushView;
    private View backView;
    private View addView;
    private View settingView;

    @UiThread
    public ManageCityActivity_ViewBinding(ManageCityActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is absent from the layout or the view is not of
        // the given class, so a layout change that drops one of these ids makes the activity fail
        // while binding.
        target.mCityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'mCityName'", TextView.class);
        target.mCityRecycleView = Utils.findRequiredViewAsType(source, R.id.city_weather_list, "field 'mCityRecycleView'", RecyclerView.class);
        target.mPermanentNoticeStatus = Utils.findRequiredViewAsType(source, R.id.permanent_notice_status, "field 'mPermanentNoticeStatus'", TextView.class);
        target.mPermanentNoticeToggle = Utils.findRequiredViewAsType(source, R.id.permanent_notice_switch, "field 'mPermanentNoticeToggle'", ToggleButton.class);
        target.mEarlyWarningStatus = Utils.findRequiredViewAsType(source, R.id.early_warning_status, "field 'mEarlyWarningStatus'", TextView.class);
        target.mEarlyWarningToggle = Utils.findRequiredViewAsType(source, R.id.early_warning_switch, "field 'mEarlyWarningToggle'", ToggleButton.class);
        target.mWeatherAnimationStatus = Utils.findRequiredViewAsType(source, R.id.weather_animation_status, "field 'mWeatherAnimationStatus'", TextView.class);
        target.mWeatherAnimationToggle = Utils.findRequiredViewAsType(source, R.id.weather_animation_switch, "field 'mWeatherAnimationToggle'", ToggleButton.class);
        target.mMorningNightPushStatus = Utils.findRequiredViewAsType(source, R.id.morning_night_push_status, "field 'mMorningNightPushStatus'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.morning_night_push, "method 'onClickMorningNightPush'");
        morningPushView = view;
        // DebouncingOnClickListener passes on only the first of several quick taps, so a double
        // tap does not start the target activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMorningNightPush();
            }
        });
        // Same pattern for the back arrow; onClickBack decides between only finishing and also
        // restarting MainActivity.
        view = Utils.findRequiredView(source, R.id.manage_city_back, "method 'onClickBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        // onClickAdd enforces the ten-city limit itself; the binding only forwards the tap.
        view = Utils.findRequiredView(source, R.id.add, "method 'onClickAdd'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAdd();
            }
        });
        view = Utils.findRequiredView(source, R.id.setting, "method 'onClickSetting'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSetting();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ManageCityActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCityName = null;
        target.mCityRecycleView = null;
        target.mPermanentNoticeStatus = null;
        target.mPermanentNoticeToggle = null;
        target.mEarlyWarningStatus = null;
        target.mEarlyWarningToggle = null;
        target.mWeatherAnimationStatus = null;
        target.mWeatherAnimationToggle = null;
        target.mMorningNightPushStatus = null;

        // Listeners are removed before the references are dropped, which is why the four views
        // were stored.
        morningPushView.setOnClickListener(null);
        morningPushView = null;
        backView.setOnClickListener(null);
        backView = null;
        addView.setOnClickListener(null);
        addView = null;
        settingView.setOnClickListener(null);
        settingView = null;
    }
}
