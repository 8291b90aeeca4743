/*
 * Connects InviteActivity's three bound views and three click handlers to the inflated layout, and
 * releases them in unbind. Each lookup goes through Butter Knife's findRequired helpers, which
 * throw when the id is absent or the view has another type. Both share buttons forward to
 * onClickShare with the clicked view, and that method tells friend and timeline sharing apart by
 * the view's id. unbind clears target before anything else, so a second call throws instead of
 * running twice.
 */
package com.sm.weather.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sm.weather.R;

public class InviteActivity_ViewBinding implements Unbinder {

    private InviteActivity target;

    private View backView;
    private View shareFriendView;
    private View shareTimelineView;

    @UiThread
    public InviteActivity_ViewBinding(final InviteActivity target, View source) {
        this.target = target;

        target.inviteLL = Utils.findRequiredViewAsType(source,
                R.id.invite_ll, "field 'inviteLL'", LinearLayout.class);
        target.inviteQrCodeIv = Utils.findRequiredViewAsType(source,
                R.id.invite_qr_code_iv, "field 'inviteQrCodeIv'", ImageView.class);
        target.inviteCodeTv = Utils.findRequiredViewAsType(source,
                R.id.invite_code_tv, "field 'inviteCodeTv'", TextView.class);

		backView = Utils.findRequiredView(source,
				R.id.invite_finish_button, "method 'onClick'");
		// Debouncing drops a burst of quick repeat taps, so finish is requested once per burst.
		backView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick();
			}
		});

		shareFriendView = Utils.findRequiredView(source,
				R.id.invite_share_friend_button, "method 'onClickShare'");
		// p0 is the tapped button itself. It is passed on so onClickShare can switch on its id.
		shareFriendView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickShare(p0);
			}
		});

		shareTimelineView = Utils.findRequiredView(source,
				R.id.invite_share_timeline_button, "method 'onClickShare'");
		shareTimelineView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickShare(p0);
			}
		});

    }

    @Override
    @CallSuper
    public void unbind() {
        InviteActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

		this.target = null;

		target.inviteLL = null;
		target.inviteQrCodeIv = null;
		target.inviteCodeTv = null;

		// Each click view loses its listener before its reference is dropped, so a late tap cannot
		// reach the released activity.
		backView.setOnClickListener(null);
		backView = null;

		shareFriendView.setOnClickListener(null);
		shareFriendView = null;

		shareTimelineView.setOnClickListener(null);
		shareTimelineView = null;
    }

}
