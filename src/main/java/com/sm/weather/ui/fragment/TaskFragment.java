/*
 * Hosts the task web page in a Tencent X5 WebView and keeps a small native toolbar in step with
 * it. initView configures the WebView, installs the TaskJs bridge, the page and console clients
 * and the back-key listener. onBeanReceived builds the task home URL from the base URL and the
 * current user's credentials and loads it. showAd refreshes the page when the fragment is shown:
 * it waits for a login token, loads the home page on first use, and otherwise calls the page's own
 * refresh function. The back button, the close button and the hardware back key share one rule: go
 * back in history only when the current URL is not the task home page.
 */
package com.sm.weather.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sm.weather.R;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.BaseBean;
import com.sm.weather.bean.TaskFinishBean;
import com.sm.weather.bean.UserBean;
import com.sm.weather.config.AppConstants;
import com.sm.weather.data.DataManager;
import com.sm.weather.list.TaskJsBridge;
import com.sm.weather.presenter.WeatherPresenter;
import com.sm.weather.task.view.TaskFinishView;
import com.sm.weather.ui.activity.MainActivity;
import com.sm.weather.ui.activity.SettingActivity;
import com.sm.weather.util.LogUtil;
import com.sm.weather.widget.TencentErrorPageClient;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;

public class TaskFragment extends BaseFragment implements TaskFinishView {
    /**
     * Static flag shared by all instances; in this file it is only read, into the showAd log line.
     */
    static public boolean refresh=false;

    @BindView(R.id.mBackIv)
    ImageView mBackIv;
    @BindView(R.id.mCloseIv)
    ImageView mCloseIv;
    @BindView(R.id.mWvNews)
    WebView mWvNews;

    @BindView(R.id.mErrorLL)
    LinearLayout mErrorLL;
    @BindView(R.id.mLoadingLL)
    LinearLayout mLoadingLL;
    @BindView(R.id.mLoadingIv)
    ImageView mLoadingIv;

    // 定义Presenter
    private WeatherPresenter mPresenter = new WeatherPresenter();
    /**
     * JavaScript bridge exposed to the page as TaskJs. It is created in initView and released in
     * onDestroy, where its progress dialog is also dismissed.
     */
    private TaskJsBridge mJsBridge = null;
    public static TaskFragment newInstance() {
        return new TaskFragment();
    }

    /**
     * Applies the back-key rule from outside the WebView's own key listener. On a back key-down it
     * goes back only if the WebView has history and the URL does not contain the task home path,
     * and it returns true only in that case. A null URL throws inside the try and is reported as
     * not handled.
     */
    public boolean handleBackKey(View v, int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == MotionEvent.ACTION_DOWN) {
                LogUtil.logInfo("TaskFragment","onKey:"+mWvNews.getUrl());
                if ((keyCode == KeyEvent.KEYCODE_BACK) && mWvNews.canGoBack() && mWvNews.getUrl().indexOf("task_v5/#/home/index")<0) {
                    mWvNews.goBack();
                    return true;
                }
            }
        }
        catch (Exception e){

        }
        return false;
    }
    @Override
    public void onHide(){
        super.onHide();

    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // All setup steps share one try, so an exception part-way skips every step after it
        // without any report.
        try {

            // 绑定View
            if (mPresenter != null) {
                // Registers this fragment as the presenter's TaskFinishView.
                mPresenter.attachView(this);
            }
            // JavaScript must be on for the TaskJs bridge and for the javascript: URLs this class
            // loads to run.
            mWvNews.getSettings().setJavaScriptEnabled(true);//support JS
            mWvNews.getSettings().setSupportZoom(false);
            mWvNews.getSettings().setBuiltInZoomControls(false);
            mWvNews.getSettings().setDisplayZoomControls(false);
            mWvNews.getSettings().setUseWideViewPort(false);
            mWvNews.getSettings().setAppCacheEnabled(true);
            // LOAD_NO_CACHE makes page loads go to the network even though the app cache is
            // enabled above.
            mWvNews.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWvNews.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            mWvNews.getSettings().setAllowFileAccessFromFileURLs(false);
            mWvNews.getSettings().setDomStorageEnabled(true);

            mJsBridge=new TaskJsBridge(this,mWvNews);
            // An interface added here becomes visible to page scripts from the next page load, so
            // it is added before any loadUrl call.
            mWvNews.addJavascriptInterface(mJsBridge, "TaskJs");

            // The error layout is handed to TencentErrorPageClient; its own page handling still
            // runs through the super calls below.
            mWvNews.setWebViewClient(new TencentErrorPageClient(mErrorLL){
                @Override
                public void onPageFinished(WebView view, String url) {
                    try {
                        LogUtil.logInfo("TaskFragment", "onPageFinished,url="+url);
                        super.onPageFinished(view, url);
                        // When any page finishes, the loading animation that showAd started is
                        // stopped and its overlay is hidden.
                        if (mLoadingLL != null) {
                            if (mLoadingIv != null) {
                                ((AnimationDrawable) mLoadingIv.getBackground()).stop();
                            }
                            mLoadingLL.setVisibility(View.GONE);
                        }
                        // The toolbar follows the page. Away from the task home, the left icon
                        // becomes a back arrow and close is shown; on the home page, it becomes
                        // refresh and close is hidden. A null URL throws and is swallowed, which
                        // leaves the icons unchanged.
                        if (mWvNews!= null && mWvNews.getUrl().indexOf("task_v5/#/home/index")<0) {
                            mBackIv.setImageResource(R.mipmap.icon_back);
                            mCloseIv.setVisibility(View.VISIBLE);
                        }
                        else{
                            mBackIv.setImageResource(R.mipmap.icon_refresh);
                            mCloseIv.setVisibility(View.GONE);
                        }
                    }
                    catch (Exception e){

                    }
                }

                //任务页面链接由当前WebView自行加载，其他链接交由系统打开
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                    // Returning false lets the WebView load task-site links itself.
                    if (isTaskPageUrl(s)) {
                        return false;
                    }
                    try {
                        // Any other link, for example one with a non-HTTP scheme, goes to the
                        // system as ACTION_VIEW. If no app handles it, the exception is swallowed.
                        // True is returned either way, so the WebView never loads such a link.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
                    }
                    catch (Exception e){

                    }
                    return true;
                }
            });
            mWvNews.setWebChromeClient(new WebChromeClient(){
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    try {
                        // Copies page console output into the app log, together with its source
                        // line number.
                        LogUtil.logInfo("TaskFragment","onConsoleMessage,msg="+consoleMessage.message()+",line="+consoleMessage.lineNumber());
                    }
                    catch (Exception e){

                    }
                    return super.onConsoleMessage(consoleMessage);
                }
            });

            // Uses the same back-key rule as handleBackKey while the WebView has focus. Returning
            // false leaves the key to the next handler.
            mWvNews.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    try {
                        if (keyCode == KeyEvent.KEYCODE_BACK
                                && event.getAction() == MotionEvent.ACTION_DOWN) {
                            LogUtil.logInfo("TaskFragment","onKey:"+mWvNews.getUrl());
                            if ((keyCode == KeyEvent.KEYCODE_BACK) && mWvNews.canGoBack() && mWvNews.getUrl().indexOf("task_v5/#/home/index")<0) {
                                mWvNews.goBack();
                                return true;
                            }
                        }
                    }
                    catch (Exception e){

                    }
                    return false;
                }
            });

            // The tab position comes from the "index" argument; onResume compares it with
            // MainActivity's selected tab.
            Bundle bundle=getArguments();
            if (bundle!=null){
                mIndex=bundle.getInt("index");
            }
            LogUtil.logInfo("TaskFragment", "bindView,mIndex="+mIndex);
            LogUtil.logInfo("TaskFragment","getX5WebViewExtension="+mWvNews.getX5WebViewExtension());
            // The X5 extension can be null, so it is checked before the vertical scrollbar is
            // hidden.
            if ( mWvNews.getX5WebViewExtension() != null) {
                mWvNews.getX5WebViewExtension().setVerticalScrollBarEnabled(false);
            }
        }
        catch (Exception e){

        }
    }

    /**
     * Decides whether a URL belongs to the task site. The scheme must be http or https and the
     * host must equal the base URL's host, both compared ignoring case. A URL with no host, a base
     * URL with no host, or any parse failure gives false, and such links are sent out of the app.
     */
    private boolean isTaskPageUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            Uri base = Uri.parse(DataManager.getInstance().getBaseUrl());
            String scheme = uri.getScheme();
            return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                    && uri.getHost() != null && uri.getHost().equalsIgnoreCase(base.getHost());
        }
        catch (Exception e){
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        LogUtil.logInfo("TaskFragment","onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        try {
            LogUtil.logInfo("TaskFragment","onActivityResult,requestCode="+requestCode+",resultCode="+resultCode);
        }
        catch (Exception e){

        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task;
    }

    @OnClick(R.id.mSettingIv)
    public void onClickSetting() {
        startActivity(new Intent(getContext(), SettingActivity.class));
    }
    @OnClick(R.id.mBackIv)
    public void onClickback() {
        try {
            // The WebView goes back while history exists and the page is not the task home.
            // Otherwise the home URL is rebuilt and loaded, and the page is then asked to reload
            // itself.
            if (mWvNews!= null && mWvNews.canGoBack() && mWvNews.getUrl().indexOf("task_v5/#/home/index")<0) {
                mWvNews.goBack();
            } else {
                onBeanReceived(null);
                mWvNews.loadUrl("javascript:window.location.reload( true )");
            }
        }
        catch (Exception e){

        }
    }
    @OnClick(R.id.mCloseIv)
    public void onClickclose() {
        try {
            // Clears the WebView history and then returns to the task home page.
            mWvNews.clearHistory();
            onBeanReceived(null);
        }
        catch (Exception e){

        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The WebView is detached from its parent before it is destroyed. The field is nulled
            // so that showAd's null check treats it as gone.
            if (mWvNews != null) {
                if (mWvNews.getParent() != null) {
                    ((ViewGroup) mWvNews.getParent()).removeView(mWvNews);
                }
                mWvNews.removeAllViews();
                mWvNews.destroy();
                mWvNews = null;
                LogUtil.logInfo("TaskFragment", "webview destroy");
            }
            if (mJsBridge != null){
                // Dismisses any progress dialog the bridge still shows, then drops the bridge.
                mJsBridge.dismissProgressDialog();
                mJsBridge=null;
            }
        }
        catch (Exception e){

        }

    }

    @Override
    public void onPause(){
        super.onPause();
        // Ends the Umeng page-timing session that onResume starts.
        MobclickAgent.onPageEnd("TaskFragment");
    }
    @Override
    public void onResume(){
        super.onResume();
        try {
            MobclickAgent.onPageStart("TaskFragment");
            // onShow runs only when this fragment's tab is the one selected in MainActivity. If
            // the context is not a MainActivity, the cast throws and nothing is shown.
            if (mIndex==((MainActivity)getContext()).getSelectedTabIndex()) {
                onShow();
            }
        }
        catch (Exception e){

        }
    }
    @Override
    public void onBeanReceived(BaseBean bean) {
        try {
            super.onBeanReceived(bean);
            UserBean user = BaseApplication.getCurrentUser();
            // The home URL is the base URL plus task_v5/#/home/index, with query parameters for
            // access token and type, origin text, version code and name, and package name. No
            // separator is inserted, so the base URL must end with one. A null current user throws
            // and is swallowed, so nothing loads.
            String newurl = DataManager.getInstance().getBaseUrl()+"task_v5/#/home/index?accesstoken=" + user.getaccesstoken() + "&accesstype=" + user.getaccesstype() + "&from=" + AppConstants.addressText + "&version=" + AppConstants.versionCode + "&versionname=" + AppConstants.versionName + "&packagename=" + BaseApplication.getAppContext().getPackageName();
            LogUtil.logInfo("TaskFragment", "url=" + newurl);
            mWvNews.loadUrl(newurl);
        }
        catch (Exception e){

        }
    }
    @Override
    public void showAd() {
        try {
            // Stops early when the host activity is missing, finishing or destroyed, when the root
            // view is gone, when the fragment is not in its shown state, or after onDestroy has
            // nulled the WebView.
            if (getContext() == null || !(getContext() instanceof Activity)
                    || ((Activity) getContext()).isFinishing() || ((Activity) getContext()).isDestroyed()) {
                return;
            }
            if (getRootView2() == null || !isShowState() || mWvNews==null){
                return;
            }

            LogUtil.logInfo("TaskFragment", "showAd,mRefresh=" + refresh+",mWvNews.getUrl()="+mWvNews.getUrl());
            // An empty access token starts the loading animation and reposts showAd every 1000 ms.
            // The loop ends once a token appears or one of the guards above returns.
            if (BaseApplication.getCurrentUser().getaccesstoken().equals("")){
                if (mLoadingIv != null) {
                    ((AnimationDrawable) mLoadingIv.getBackground()).start();
                }
                // 未登录时每秒重试
                getRootView2().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showAd();
                    }
                }, 1000L);
                return;
            }
            // A null URL means nothing has loaded yet, so the home page is loaded. Otherwise the
            // loaded page is asked to run its refresh() function.
            if (mWvNews.getUrl()==null) {
                if (mLoadingIv != null) {
                    ((AnimationDrawable) mLoadingIv.getBackground()).start();
                }
                onBeanReceived(null);
                mWvNews.loadUrl("javascript:window.location.reload( true )");
            }
            else{
                LogUtil.logInfo("TaskFragment","showAd,javascript:refresh()");
                mWvNews.loadUrl("javascript:refresh()");
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void updateVersion() {

    }
    @Override
    public void showTaskFinish(TaskFinishBean bean)
    {

    }
}
