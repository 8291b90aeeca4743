/*
 * Connects a FifteenDayFragment to its layout. The constructor looks up the background, title, tab
 * strip and pager by id, casts each to its widget type and stores it in the fragment, then hooks a
 * debounced click on the back icon to OnClickBack. A missing or wrongly typed view makes the
 * constructor throw with the field named. unbind clears the target, the four fields and the
 * listener, and throws if called again.
 */
package com.sm.weather.ui.fragment;

import com.sm.weather.R;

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

public class FifteenDayFragment_ViewBinding implements Unbinder {
	private FifteenDayFragment target;

	private View backButtonView;

	@UiThread
	public FifteenDayFragment_ViewBinding(final FifteenDayFragment fragment, View source) {
		this.target = fragment;
		fragment.mBg = Utils.findRequiredViewAsType(source, R.id.fifteen_bg, "field 'mBg'", LinearLayout.class);
		fragment.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
		fragment.mTabs = Utils.findRequiredViewAsType(source, R.id.fifteen_tabs, "field 'mTabs'", TabLayout.class);
		fragment.mViewPager = Utils.findRequiredViewAsType(source, R.id.fifteen_vp, "field 'mViewPager'", ViewPager.class);
		backButtonView = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClickBack'");
		backButtonView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				fragment.OnClickBack();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		FifteenDayFragment fragment = target;
		if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;
		fragment.mBg = null;
		fragment.mTitle = null;
		fragment.mTabs = null;
		fragment.mViewPager = null;

		// Removing the listener drops the view's reference to the fragment.
		backButtonView.setOnClickListener(null);
		backButtonView = null;
	}
}
