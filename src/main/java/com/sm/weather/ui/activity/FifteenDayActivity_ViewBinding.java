/*
 * Wires FifteenDayActivity's bound fields and back button to views in the inflated layout, and
 * undoes that wiring in unbind. The constructor looks each view up by id and casts it. Butter
 * Knife's findRequired helpers throw when a view is missing or has another type, and name the
 * field or method from the description string. unbind clears target first, so a second call finds
 * null and throws.
 */
package com.sm.weather.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sm.weather.R;

public class FifteenDayActivity_ViewBinding implements Unbinder {

	private FifteenDayActivity target;

	private View clickBackView;

	@UiThread
	public FifteenDayActivity_ViewBinding(final FifteenDayActivity target,
										  View source) {
		this.target = target;

		target.mBg = Utils.findRequiredViewAsType(
				source, R.id.bg, "field 'mBg'",
				LinearLayout.class);
		target.mTitle = Utils.findRequiredViewAsType(
				source, R.id.title, "field 'mTitle'",
				TextView.class);
		target.mTabs = Utils.findRequiredViewAsType(
				source, R.id.fifteen_tabs, "field 'mTabs'",
				TabLayout.class);
		target.mViewPager = Utils.findRequiredViewAsType(
				source, R.id.fifteen_vp, "field 'mViewPager'",
				ViewPager.class);

		clickBackView = Utils.findRequiredView(
				source, R.id.finish_button, "method 'OnClickBack'");
		// The debouncing listener drops rapid repeat clicks before forwarding to OnClickBack.
		clickBackView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClickBack();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		FifteenDayActivity activity
				= target;
		if (activity == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		target = null;

		activity.mBg = null;
		activity.mTitle = null;
		activity.mTabs = null;
		activity.mViewPager = null;

		// Detaching the listener stops a later click from reaching the released activity.
		clickBackView.setOnClickListener(null);
		clickBackView = null;
	}

}
