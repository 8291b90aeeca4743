/*
 * Connects LockScreenActivity's root and ad container fields and its finish button to the inflated
 * layout, and releases them in unbind. Butter Knife's findRequired helpers throw if an id is
 * missing or points to a view of another type. unbind clears target first, so calling it twice
 * throws.
 */
package com.sm.weather.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sm.weather.R;

public class LockScreenActivity_ViewBinding implements Unbinder {

	private LockScreenActivity target;

	private View finishButtonView;

	@UiThread
	public LockScreenActivity_ViewBinding(final LockScreenActivity target,
										  View source) {
		this.target = target;

		target.mLockRoot = Utils.findRequiredViewAsType(
				source, R.id.lock_root, "field 'mLockRoot'",
				RelativeLayout.class);
		target.mLockRl = Utils.findRequiredViewAsType(
				source, R.id.lock_rl, "field 'mLockRl'",
				RelativeLayout.class);

		finishButtonView = Utils.findRequiredView(
				source, R.id.lock_finish_button, "method 'onClickFinish'");
		// Debouncing keeps a burst of taps from calling onClickFinish more than once.
		finishButtonView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickFinish();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		LockScreenActivity activity
				= target;
		if (activity == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		target = null;

		activity.mLockRoot = null;
		activity.mLockRl = null;

		// The listener is removed before the view reference is dropped, so no click reaches the
		// released activity.
		finishButtonView.setOnClickListener(null);
		finishButtonView = null;
	}

}
