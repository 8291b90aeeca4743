/*
 * Base for the app's fragments: it inflates one root view, caches it, binds ButterKnife fields to
 * it, and then runs initView and initData once the view exists. Subclasses override either
 * getLayoutId/initView or the older getContentLayout/bindView pair, and the defaults forward one
 * pair to the other. A shown flag is cleared by onPause and by onHiddenChanged(true). It is set by
 * onHiddenChanged(false), which also posts the showAd hook so it runs later.
 */
package com.sm.weather.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sm.weather.bean.BaseBean;
import com.sm.weather.list.ViewInitializer;
import com.sm.weather.task.view.BaseView;
import com.sm.weather.util.LogUtil;

public abstract class BaseFragment extends Fragment implements ViewInitializer, BaseView {
    protected int mIndex = 0;
    /**
     * Set only by onShow and cleared only by onHide; onResume does not set it, so a resumed
     * fragment counts as shown only after onHiddenChanged(false) or an explicit onShow call.
     */
    protected boolean mShowState = false;
    /**
     * Kept for the life of the instance: once inflated, onCreateView reuses it, so createView runs
     * at most once per fragment instance.
     */
    protected View mRootView = null;
    protected Activity mActivity = null;
    Unbinder mUnbinder = null;
    private Context mContext;

    /**
     * Inflates without attaching to the container, leaving attachment to the fragment manager, and
     * binds annotated fields to the new view; the unbinder is released in onDestroy.
     */
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logInfo("BaseFragment", "createView,this=" + this + ",savedInstanceState=" + savedInstanceState);
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    /** The older contract (inter.IBase): a page that gives getContentLayout/bindView instead of getLayoutId/initView. */
    public int getContentLayout() {
        // Returning 0 means no layout is given, so a subclass must override this or getLayoutId
        // before the view is inflated.
        return 0;
    }

    public void bindView(View view, Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return getContentLayout();
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        bindView(rootView, savedInstanceState);
    }

    @Override
    public void initData() {
    }

    public View getRootView2() {
        return mRootView;
    }

    public boolean isShowState() {
        return mShowState;
    }

    public void onHide() {
        LogUtil.logInfo("BaseFragment", "onHide,this=" + this + ",mShowState=" + mShowState);
        mShowState = false;
    }

    public void onShow() {
        LogUtil.logInfo("BaseFragment", "onShow,this=" + this + ",mShowState=" + mShowState);
        // Repeated onShow calls while already shown do nothing, so showAd is posted once per
        // hidden-to-shown change.
        if (!mShowState) {
            mShowState = true;
            if (mRootView != null) {
                // Posting defers showAd until after the current message, and the flag is checked
                // again when it runs, so an onHide in between (for example from onPause) drops it;
                // with no root view yet the flag is still set but no ad is shown.
                mRootView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mShowState) {
                            showAd();
                        }
                    }
                });
            }
        }
    }

    public void updateVersion() {
        LogUtil.logInfo("BaseFragment", "updateVersion");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        LogUtil.logInfo("BaseFragment", "onActivityCreated,this=" + this + ",savedInstanceState=" + savedInstanceState);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Precondition: the host context must be an Activity, or this cast throws
        // ClassCastException.
        mActivity = (Activity) context;
        LogUtil.logInfo("BaseFragment", "onAttach,this=" + this + ",mActivity=" + mActivity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtil.logInfo("BaseFragment", "onCreate,this=" + this + ",savedInstanceState=" + savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logInfo("BaseFragment", "onCreateView,this=" + this + ",savedInstanceState=" + savedInstanceState);
        // On view recreation the cached view may still sit in its old parent; removing it first
        // lets the fragment manager add it to the new container, which would otherwise throw
        // because the child already has a parent.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        } else {
            mRootView = createView(inflater, container, savedInstanceState);
        }
        // The context is taken from the root view, so it is set on every onCreateView, including
        // when the cached view is reused.
        mContext = mRootView.getContext();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        LogUtil.logInfo("BaseFragment", "onDestroy,this=" + this);
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtil.logInfo("BaseFragment", "onHiddenChanged,this=" + this + ",hidden=" + hidden);
        super.onHiddenChanged(hidden);
        if (hidden) {
            onHide();
        } else {
            onShow();
        }
    }

    @Override
    public void onPause() {
        LogUtil.logInfo("BaseFragment", "onPause,this=" + this);
        super.onPause();
        // Hiding here makes any showAd runnable that is still queued skip its work.
        onHide();
    }

    @Override
    public void onResume() {
        LogUtil.logInfo("BaseFragment", "onResume,this=" + this);
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        LogUtil.logInfo("BaseFragment", "onSaveInstanceState,this=" + this + ",outState=" + outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LogUtil.logInfo("BaseFragment", "onViewCreated,this=" + this + ",savedInstanceState=" + savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
        // Runs after every onCreateView, including when the cached root view is reused, so
        // initView and initData may be called again on the same view.
        initView(view, savedInstanceState);
        initData();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        LogUtil.logInfo("BaseFragment", "onViewStateRestored,this=" + this + ",savedInstanceState=" + savedInstanceState);
        super.onViewStateRestored(savedInstanceState);
    }

    public void showAd() {
        LogUtil.logInfo("BaseFragment", "showAd,this=" + this);
        // The default only delegates, and updateDspAd does the same, so overriding showDspAd
        // covers both paths.
        showDspAd();
    }

    public void showDspAd() {
        LogUtil.logInfo("BaseFragment", "showDspAd,this=" + this);
    }

    public void updateDspAd() {
        LogUtil.logInfo("BaseFragment", "updateDspAd,this=" + this);
        showDspAd();
    }

    @Override
    public void onBeanReceived(BaseBean bean) {

    }

}
