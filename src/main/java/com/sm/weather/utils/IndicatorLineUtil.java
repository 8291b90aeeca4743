/*
 * Makes each tab of a TabLayout an equal-width slot with the given dp margins on its left and
 * right, reaching the tabs through the private mTabStrip field by reflection.
 */
package com.sm.weather.utils;

import android.content.res.Resources;
import com.google.android.material.tabs.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

public class IndicatorLineUtil {
	/**
	 * 修改指示器 的左边距 与右边距
	 *
	 * @param left  单位：dp
	 * @param right 单位：dp
	 */
	public static void setIndicator(TabLayout tabs, int left, int right) {
		Class<?> tabLayout = tabs.getClass();
		Field tabStrip = null;
		try {
			// If the field is absent, the method logs and returns, leaving the tabs unchanged.
			tabStrip = tabLayout.getDeclaredField("mTabStrip");
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
			return;
		}

		tabStrip.setAccessible(true);
		LinearLayout llTab = null;
		try {
			llTab = (LinearLayout) tabStrip.get(tabs);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		int leftDip = left;
		int rightDip = right;
		// Conversion uses the system display metrics and the cast truncates, e.g. 10 dp at density
		// 2.75 gives 27.5, stored as 27 px.
		int left_px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources
				.getSystem().getDisplayMetrics());
		int right_px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources
				.getSystem().getDisplayMetrics());
		for (int i = 0; i < llTab.getChildCount(); i++) {
			View child = llTab.getChildAt(i);
			child.setPadding(0, 0, 0, 0);
			// Width 0 with weight 1 shares the strip's width equally among all tabs once the
			// margins are taken out.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout
					.LayoutParams.MATCH_PARENT, 1);
			params.leftMargin = left_px;
			params.rightMargin = right_px;
			child.setLayoutParams(params);
			child.invalidate();
		}
	}
}
