/*
 * Wires a MorningNightPushActivity to its layout. The constructor fills the eight view fields from
 * source and attaches a click listener on the back button that calls onClickBack with the clicked
 * view. The activity handles the row and time clicks itself in initView, so only the back view is
 * kept here. unbind clears the fields and that listener and may run once.
 */
package com.sm.weather.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sm.weather.R;

public class MorningNightPushActivity_ViewBinding implements Unbinder {
    private MorningNightPushActivity target;

    private View backView;

    @UiThread
    public MorningNightPushActivity_ViewBinding(MorningNightPushActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or belongs to another view type,
        // so the activity fails while binding rather than later on a null field.
        target.mMorningPushStatus = Utils.findRequiredViewAsType(source, R.id.mornign_push_status, "field 'mMorningPushStatus'", TextView.class);
        target.mMorningPushToggle = Utils.findRequiredViewAsType(source, R.id.mornign_push_switch, "field 'mMorningPushToggle'", ToggleButton.class);
        target.mMorningPushTime = Utils.findRequiredViewAsType(source, R.id.mornign_push_time, "field 'mMorningPushTime'", TextView.class);
        target.mMorningPushLl = Utils.findRequiredViewAsType(source, R.id.morning_push_ll, "field 'mMorningPushLl'", LinearLayout.class);
        target.mNightPushStatus = Utils.findRequiredViewAsType(source, R.id.night_push_status, "field 'mNightPushStatus'", TextView.class);
        target.mNightPushToggle = Utils.findRequiredViewAsType(source, R.id.night_push_switch, "field 'mNightPushToggle'", ToggleButton.class);
        target.mNightPushTime = Utils.findRequiredViewAsType(source, R.id.night_push_time, "field 'mNightPushTime'", TextView.class);
        target.mNightPushLl = Utils.findRequiredViewAsType(source, R.id.night_push_ll, "field 'mNightPushLl'", LinearLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'onClickBack'");
        backView = view;
        // The debouncing listener passes on only the first of several rapid taps, so finish is not
        // triggered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MorningNightPushActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMorningPushStatus = null;
        target.mMorningPushToggle = null;
        target.mMorningPushTime = null;
        target.mMorningPushLl = null;
        target.mNightPushStatus = null;
        target.mNightPushToggle = null;
        target.mNightPushTime = null;
        target.mNightPushLl = null;

        // Removing the listener drops its reference to target, so the back view no longer holds
        // the finished activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
