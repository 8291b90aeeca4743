/*
 * Hosts the web-based task page in a WebView. bindView configures the WebView, exposes a TaskJs
 * bridge to the page, keeps same-host links inside and hands others to other apps, makes Back walk
 * the page history, and finally loads the task page with the user's credentials. The back icon and
 * the hardware Back key both walk history before closing, and returning from any started activity
 * reloads the page.
 */
package com.sm.weather.ui.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.sm.weather.R;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.UserBean;
import com.sm.weather.constant.Constants;
import com.sm.weather.inter.TaskJs;
import com.sm.weather.mvp.manager.DataManager;
import com.sm.weather.util.LogUtil;
import com.sm.weather.widget.DefaultWebViewClient;

public class TaskActivity extends BaseActivity {
    private static final String TAG = "TaskActivity";

    /**
     * Filled in by TaskActivity_ViewBinding; bindView uses mWvNews without a null check, so
     * binding has to happen before bindView.
     */
    WebView mWvNews;
    LinearLayout mErrorLL;

    /**
     * Target of the task_setting click.
     */
    public void onClickSetting() {
        Intent intent = new Intent(TaskActivity.this, SettingActivity.class);
        startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_task;
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mWvNews.getSettings().setJavaScriptEnabled(true);//与js交互
        mWvNews.getSettings().setSupportZoom(true);//支持缩放
        mWvNews.getSettings().setBuiltInZoomControls(true);//显示缩放工具
        mWvNews.getSettings().setDisplayZoomControls(false);
        mWvNews.getSettings().setUseWideViewPort(false);
        mWvNews.getSettings().setAppCacheEnabled(true);//开启缓存机制
        // LOAD_NO_CACHE makes each load go to the network instead of the cache.
        mWvNews.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); //关闭webview中缓存
        mWvNews.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWvNews.getSettings().setAllowFileAccessFromFileURLs(true); // 允许webview对文件的操作
        mWvNews.getSettings().setDomStorageEnabled(true);
        // Page scripts reach the TaskJs object through the global name TaskJs.
        mWvNews.addJavascriptInterface(new TaskJs(this), "TaskJs");
        // DefaultWebViewClient receives mErrorLL; the onPageFinished override adds nothing to its
        // behavior.
        mWvNews.setWebViewClient(new DefaultWebViewClient(mErrorLL) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link whose host equals the base URL's host, ignoring case, stays in the
                // WebView by returning false. Any other host, or a URL with no host, is handed to
                // another app with ACTION_VIEW and returns true so the WebView does not load it.
                Uri target = Uri.parse(url);
                String baseHost = Uri.parse(DataManager.getInstance().getBaseUrl()).getHost();
                if (baseHost != null && baseHost.equalsIgnoreCase(target.getHost())) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, target));
                } catch (ActivityNotFoundException e) {
                    LogUtil.logInfo(TAG, "no activity for external link");
                }
                return true;
            }
        });

        mWvNews.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogUtil.logInfo(TAG, "onConsoleMessage,msg=" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        //返回
        mWvNews.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release is handled; the press returns false.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    LogUtil.logInfo(TAG, "onKey:" + mWvNews.getUrl());
                    //按返回键时,拦截
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Back steps through page history first; on the first page it finishes the
                        // activity but still returns false.
                        if (mWvNews.canGoBack()) {
                            mWvNews.goBack();
                            return true;
                        }
                        finish();
                    }
                }
                return false;
            }
        });

        UserBean user = BaseApplication.getCurrentUser();
        // The query follows '#', so it is part of the fragment: the token, access type and from
        // values reach only the page's scripts, never the server request.
        String url = DataManager.getInstance().
                getBaseUrl() + "task_v1#home?accesstoken=" + user.getaccesstoken() + "&accesstype=" + user.getaccesstype() + "&from=" + Constants.FROM;
        // log only the part before the query, which carries the access token
        LogUtil.logInfo(TAG, "url=" + url.substring(0, url.indexOf('?')));
        mWvNews.loadUrl(url);
    }

    /**
     * Target of the iv_back click; same back behavior as the key listener, with a null check on
     * the WebView.
     */
    public void onClick() {
        if (mWvNews != null && mWvNews.canGoBack()) {
            mWvNews.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.logInfo(TAG, "onActivityResult");
        if (mWvNews != null) {
            mWvNews.reload();
        }
    }
}
