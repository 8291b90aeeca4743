/*
 * Screen that loads a news url in a Tencent X5 WebView and shares a separate share url to WeChat.
 * initView calls configWebView, which sets up the view, reads imageurl, title, newsurl and
 * shareurl from the intent, and loads the news page. The share handler later uses the stored
 * fields. The back key and the toolbar back button both step back through page history first, and
 * close the screen only when no history is left.
 */
package com.sm.weather.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sm.weather.R;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.ToastUtils;
import com.sm.weather.widget.TencentErrorPageClient;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class ShareWebPageActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView mWebView;
    /**
     * 加载错误LinearLayout
     */
    @BindView(R.id.errorLL)
    LinearLayout mErrorLL;
    /**
     * 标题
     */
    @BindView(R.id.toolbarTitle)
    TextView mTitleTv;
    /**
     * These start empty, but getStringExtra returns null for a missing extra, so after
     * configWebView each of them may be null. TextUtils.isEmpty treats null as empty, so loading
     * and sharing are skipped in that case.
     */
    private String mImageUrl = "";
    private String mTitle = "";
    private String mNewsUrl = "";
    private String mShareUrl = "";
    /**
     * WebView全局加载配置
     */
    private void configWebView(WebView webView) {

        webView.getSettings().setJavaScriptEnabled(true);//允许javascript
        webView.getSettings().setSupportZoom(true);//支持缩放功能
        webView.getSettings().setBuiltInZoomControls(true);//支持多点触摸缩放
        webView.getSettings().setDisplayZoomControls(false);//不显示缩放控件
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setAppCacheEnabled(true);//启用应用缓存
        // LOAD_NO_CACHE makes pages load from the network instead of the cache, even though the
        // app cache is enabled on the line above.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setDomStorageEnabled(true);//允许DOM存储
        // TencentErrorPageClient receives mErrorLL, so the error layout must already be bound when
        // configWebView runs.
        webView.setWebViewClient(new TencentErrorPageClient(mErrorLL) {
            @Override
            public void onPageFinished(WebView webView, String url) {
                LogUtil.logInfo("ShareWebPageActivity", "onPageFinished,url=" + url);
                super.onPageFinished(webView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning false lets the WebView load every link itself.
                return false;
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                try {
                    LogUtil.logInfo("ShareWebPageActivity", "onConsoleMessage,msg=" + message.message());
                } catch (Exception e) {
                }
                return super.onConsoleMessage(message);
            }
        });

        //返回键监听，[返回]键使WebView返回上一个网页而不是退出WebView页面
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                try {
                    // On a back key-down the WebView steps back in its history when it can and
                    // consumes the key; otherwise it returns false, so the key continues to the
                    // activity.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                            webView.goBack(); //返回上一个页面
                            return true;
                        }
                    }
                } catch (Exception e) {
                }
                return false;
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            mImageUrl = intent.getStringExtra("imageurl");
            mTitle = intent.getStringExtra("title");
            mNewsUrl = intent.getStringExtra("newsurl");
            mShareUrl = intent.getStringExtra("shareurl");
            intent.getStringExtra("userid");
            LogUtil.logInfo("ShareWebPageActivity", "mImageUrl=" + mImageUrl);
            LogUtil.logInfo("ShareWebPageActivity", "mTitle=" + mTitle);
            LogUtil.logInfo("ShareWebPageActivity", "mNewsUrl=" + mNewsUrl);
            LogUtil.logInfo("ShareWebPageActivity", "mShareUrl=" + mShareUrl);
            // Only a non-empty newsurl is loaded; otherwise the page stays blank.
            if (!TextUtils.isEmpty(mNewsUrl)) {
                webView.loadUrl(mNewsUrl);
            }
        }
        LogUtil.logInfo("ShareWebPageActivity", "getX5WebViewExtension=" + webView.getX5WebViewExtension());
        // getX5WebViewExtension can return null, so the scroll bar is hidden only when the
        // extension is present.
        if (webView.getX5WebViewExtension() != null) {
            webView.getX5WebViewExtension().setVerticalScrollBarEnabled(false);//隐藏X5内核的垂直滚动条
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_webpage;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // configWebView uses mWebView and mErrorLL, so it must run after those fields are bound.
        configWebView(mWebView);
    }

    /**
     * 点击返回按钮
     */
    @OnClick(R.id.backButton)
    public void onClick() {
        // Steps back through page history before leaving the screen.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 点击分享按钮
     */
    @OnClick({R.id.sessionShareButton, R.id.timeLineShareButton})
    public void onClickShare(View view) {
        try {
            if (!BaseApplication.wxApi.isWXAppInstalled()) {
                ToastUtils.showShortToast(this, getString(R.string.no_install_wx_error));
            } else {
                boolean isSessionMode = true;
                if (view.getId() == R.id.timeLineShareButton) {
                    isSessionMode = false;
                }
                // Shares the stored image url, title and share url, with type 0 for a session and
                // 1 for the timeline; the final true is passed to shareWebpage as given.
                if (!TextUtils.isEmpty(mShareUrl)) {
                    ((BaseApplication) getApplication()).shareWebpage(mImageUrl, mTitle, mShareUrl, isSessionMode ? 0 : 1, true);
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * 点击关闭按钮
     */
    @OnClick(R.id.closeButton)
    public void onCloseClick() {
        // Closes the screen at once, without stepping back through page history as the back button
        // does.
        finish();
    }

    //添加后退键监听，[返回]键使WebView返回上一个网页而不是退出WebView页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Handles back presses that reach the activity. If mWebView is null, the exception
                // is swallowed and the default key handling runs.
                if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                    mWebView.goBack();//返回上一个页面
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return super.onKeyDown(keyCode, event);
    }
}
