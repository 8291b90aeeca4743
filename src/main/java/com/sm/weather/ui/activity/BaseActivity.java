/*
 * Base screen for the app's activities. onCreate builds the swipe-back helper, inflates the layout
 * from getLayoutId, binds ButterKnife views, sets the content and then calls initView and
 * initData. Subclasses override either getLayoutId and initView or the older getContentLayout and
 * bindView pair, which the defaults forward to. Resume and pause keep a resumed flag and report to
 * Umeng analytics, and onDestroy releases the view bindings and detaches a presenter if one was
 * set.
 */
package com.sm.weather.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sm.weather.R;
import com.sm.weather.list.ViewInitializer;
import com.sm.weather.task.view.BasePresenter;
import com.sm.weather.task.view.BaseView;
import com.sm.weather.util.LogUtil;
import com.umeng.analytics.MobclickAgent;
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements ViewInitializer, BaseView, BGASwipeBackHelper.Delegate {
    protected View contentView = null;
    /**
     * Set by createContentView and released in onDestroy.
     */
    Unbinder unbinder = null;
    protected boolean resumed = false;
    /**
     * Stays null unless a subclass assigns it; onDestroy detaches it only when set.
     */
    protected T presenter = null;
    protected BGASwipeBackHelper swipeBackLayout = null;


    /**
     * onBackPressed and onSwipeBackLayoutExecuted() dereference swipeBackLayout, so onCreate builds it before anything
     * else.
     */
    private void initSwipeBack(){
        // The activity is passed both as the host and as the delegate, so the swipe callbacks
        // below come back here.
        swipeBackLayout = new BGASwipeBackHelper(this, this);
        swipeBackLayout.setSwipeBackEnable(true);
        swipeBackLayout.setIsOnlyTrackingLeftEdge(false);
        swipeBackLayout.setIsWeChatStyle(false);
        swipeBackLayout.setShadowResId(R.drawable.sb_shadow_left);
        swipeBackLayout.setIsNeedShowShadow(true);
        swipeBackLayout.setIsShadowAlphaGradient(true);
        swipeBackLayout.setSwipeBackThreshold(0.3f);
    }

    /**
     * Runs each time the screen resumes, posted from onResume; here it only logs.
     */
    public void showAd(){
        LogUtil.logInfo("BaseActivity", "showAd,this=" + this);
    }



    @Override
    public void onSwipeBackLayoutExecuted(){
        swipeBackLayout.swipeBackward();
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        LogUtil.logInfo("BaseActivity", "bindView,this=" + this);
        // The default initView forwards to bindView, so a subclass that overrides initView without
        // calling super skips bindView.
        bindView(v, savedInstanceState);
    }

    /** The older contract (inter.IBase): a screen that gives getContentLayout/bindView instead of getLayoutId/initView. */
    public int getContentLayout() {
        // Returns 0 by default; a subclass must override this or getLayoutId, because inflating
        // resource id 0 fails.
        return 0;
    }

    public void bindView(View view, Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return getContentLayout();
    }

    @Override
    public void onBackPressed() {
        // Back never reaches super.onBackPressed. The helper's backward() runs only when isSliding() returns
        // false.
        if(!swipeBackLayout.isSliding()) {
            swipeBackLayout.backward();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtil.logInfo("BaseActivity", "onCreate,this=" + this + ",savedInstanceState=" + savedInstanceState);

        initSwipeBack();

        super.onCreate(savedInstanceState);

        // Inflated with a null container, so the returned view is the unattached layout root that
        // setContentView then installs.
        contentView = createContentView(null, null, savedInstanceState);


        setContentView(contentView);
        // Views are already bound here, so initView and then initData can use the injected fields.
        initView(contentView, savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        LogUtil.logInfo("BaseActivity", "onDestroy,this=" + this);
        // Bindings and the presenter are released after super.onDestroy has run.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        LogUtil.logInfo("BaseActivity", "onRestoreInstanceState1,this=" + this + ",savedInstanceState=" + savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumed mirrors onResume and onPause, and isScreenResumed reports it.
        resumed = true;
        MobclickAgent.onResume(this);
        if (contentView != null) {
            // Posting to the content view runs showAd on a later turn of the main thread, after
            // onResume returns.
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    showAd();
                }
            });
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        LogUtil.logInfo("BaseActivity", "onSaveInstanceState1,this=" + this + ",outState=" + outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onTrimMemory(int level) {
        LogUtil.logInfo("BaseActivity", "onTrimMemory,level=" + level);
        super.onTrimMemory(level);
    }

    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logInfo("BaseActivity", "createView,this=" + this);
        View view = getLayoutInflater().inflate(getLayoutId(), container);
        // The returned Unbinder is kept so onDestroy can clear the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public boolean isScreenResumed() {
        return resumed;
    }

    public View getContentView() {
        return contentView;
    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        LogUtil.logInfo("BaseActivity", "onRestoreInstanceState2,this=" + this + ",savedInstanceState=" + savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState, persistentState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        LogUtil.logInfo("BaseActivity", "onSaveInstanceState2,this=" + this + ",outState=" + outState);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public Context getContext() {
        // The activity serves as the Context that BaseView callers ask for.
        return this;
    }


    @Override
    public void onSwipeBackLayoutSlide(float progress) {}

    @Override
    public void onSwipeBackLayoutCancel() {}

    @Override
    public boolean isSupportSwipeBack() {
        // Swipe-back is on for every screen unless a subclass overrides this.
        return true;
    }

    @Override
    public void initData() {

    }


}
