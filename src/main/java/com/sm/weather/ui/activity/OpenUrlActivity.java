package com.sm.weather.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.sm.weather.R;
import com.sm.weather.util.LogUtil;
import com.sm.weather.widget.TencentErrorPageClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * Opens a page in the X5 WebView mWvNews (extra "url"), with an optional ad page above it in
 * mWvAd (extra "adurl"; hidden without one). A failed load shows mErrorLL; the close button
 * finishes. Views are bound by OpenUrlActivity_ViewBinding.
 */
public class OpenUrlActivity extends BaseActivity {
    WebView mWvNews;
    WebView mWvAd;
    LinearLayout mErrorLL;

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_url;
    }

    private void configureWebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new TencentErrorPageClient(mErrorLL) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        try {
            Intent intent = getIntent();
            String url = intent == null ? null : intent.getStringExtra("url");
            String adUrl = intent == null ? null : intent.getStringExtra("adurl");
            LogUtil.logInfo("OpenUrlActivity", "initView,url=" + url + ",adurl=" + adUrl);
            configureWebView(mWvNews);
            if (!TextUtils.isEmpty(url)) {
                mWvNews.loadUrl(url);
            }
            if (!TextUtils.isEmpty(adUrl)) {
                configureWebView(mWvAd);
                mWvAd.setVisibility(View.VISIBLE);
                mWvAd.loadUrl(adUrl);
            } else {
                mWvAd.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        if (mWvNews != null && mWvNews.canGoBack()) {
            mWvNews.goBack();
            return;
        }
        finish();
    }

    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        try {
            if (mWvNews != null) {
                mWvNews.destroy();
            }
            if (mWvAd != null) {
                mWvAd.destroy();
            }
        } catch (Exception e) {

        }
        super.onDestroy();
    }
}
