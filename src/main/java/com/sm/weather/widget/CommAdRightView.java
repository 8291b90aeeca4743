/*
 * Shows a floating ad badge: setData loads an icon from a task bean and shows the container, or
 * hides the container when there is no icon, and a close button also hides it. While the icon is
 * visible, a repeating animation starts two seconds after setData, starts again two seconds after
 * each reattach, and is torn down on detach. Click listeners set on this view are stored and
 * applied to the icon, not to the view itself.
 */
package com.sm.weather.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sm.weather.R;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.DspTaskBean;
import com.sm.weather.util.AnimUtils;
import com.sm.weather.util.ImageLoader;
import com.sm.weather.util.LogUtil;

public class CommAdRightView extends RelativeLayout {

    private ImageView mIconView;
    private ImageView mCloseView;
    private LinearLayout mContainer;
    private Context mContext;
    private View mRootView;
    private OnClickListener mClickListener;
    private ObjectAnimator mAnimator;
    /**
     * Set by the first setData that schedules the animation and never cleared, so every later
     * attach starts it again.
     */
    private boolean mAnimWanted;
    private final Runnable mAnimRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.logInfo("CommAdRightView", "mIconIv run");
            if (mAnimator != null) {
                // Cancelling the previous animator keeps repeated runs from stacking several
                // infinite animations on the icon.
                mAnimator.cancel();
            }
            mAnimator = AnimUtils.createAnimator(mIconView);
            mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            mAnimator.start();
        }
    };


    public CommAdRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CommAdRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = mInflater.inflate(R.layout.view_comm_ad_right, this,
                true);
        mContainer = (LinearLayout) mRootView.findViewById(R.id.ll_container);
        mIconView = (ImageView) mRootView.findViewById(R.id.image);
        mCloseView = (ImageView) mRootView.findViewById(R.id.button_close);
        mCloseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContainer != null) {
                    // Hides only the container; the view and any running animation stay in place.
                    mContainer.setVisibility(GONE);
                }
            }
        });
    }

    public void setData(DspTaskBean spreadBean) {
        if (mIconView != null && spreadBean != null && !TextUtils.isEmpty(spreadBean.geticon())) {
            ImageLoader.load(BaseApplication.getAppContext(), spreadBean.geticon(), mIconView);
            // The listener reaches the icon only here, so one set after setData takes effect only
            // at the next setData with an icon.
            if (mClickListener != null) {
                mIconView.setOnClickListener(mClickListener);
            }
            if (mContainer != null) {
                mContainer.setVisibility(VISIBLE);
            }
            if (mIconView != null && mIconView.getVisibility() == VISIBLE) {
                // The infinitely repeating animation starts 2 s later, and each qualifying
                // setData call replaces the previous one.
                removeCallbacks(mAnimRunnable);
                mAnimWanted = true;
                postDelayed(mAnimRunnable, 2000);
            }
        } else {
            if (mContainer != null) {
                mContainer.setVisibility(GONE);
            }
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Stored instead of passed to the superclass, so clicks on the layout itself are not
        // handled.
        mClickListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAnimWanted) {
            // Removing before posting keeps at most one start pending.
            removeCallbacks(mAnimRunnable);
            postDelayed(mAnimRunnable, 2000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels both the pending start and the running animator; clearing the field makes the
        // next run build a fresh animator.
        removeCallbacks(mAnimRunnable);
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }
}
