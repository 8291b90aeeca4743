/*
 * Shows a titled web page in an X5 WebView. initView configures the view and reads the "title" and
 * "url" extras from the launching intent, and both must be non-empty for anything to load. URLs
 * that start with "http" load as given, others are appended to DataManager's base URL, and two URL
 * patterns also start a UserApiHelper login. The back key steps back through web history first, in
 * both the WebView key listener and onKeyUp, while the back row finishes the screen.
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
import com.sm.weather.data.DataManager;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.UserApiHelper;
import com.sm.weather.widget.TencentErrorPageClient;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class ContractActivity extends BaseActivity {
    @BindView(R.id.wv_about)
    WebView wvAbout;
    @BindView(R.id.mErrorLL)
    LinearLayout mErrorLL;

    @BindView(R.id.mTitleTv)
    TextView mTitleTv;

    private void configureWebView(final WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The error client receives mErrorLL, the layout it works with when a page fails; the
        // overrides below add logging and keep link handling.
        webView.setWebViewClient(new TencentErrorPageClient(mErrorLL) {
            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.logInfo("ContractActivity", "onPageFinished,url=" + url);
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning false lets the WebView load every link itself instead of passing it to
                // another app.
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Any exception while logging the console message is ignored, so the super result
                // is always returned.
                try {
                    LogUtil.logInfo("ContractActivity", "onConsoleMessage,msg=" + consoleMessage.message());
                } catch (Exception e) {

                }

                return super.onConsoleMessage(consoleMessage);

            }
        });
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                try {
                    // Only the key-up of back is handled; key-down and other keys fall through to
                    // return false.
                    if ((keyCode == KeyEvent.KEYCODE_BACK)
                            && event.getAction() == KeyEvent.ACTION_UP) {
                        /**
                         * 监听是否是返回键,是的话就返回上一级
                         */
                        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                            webView.goBack();
                            // Returning true consumes the event so the activity does not also act
                            // on it.
                            return true;
                        }
                    }
                } catch (Exception e) {
                }


                return false;
            }
        });
        Intent intent = getIntent();
        if(intent != null){
            String title = intent.getStringExtra("title");
            String url = intent.getStringExtra("url");
              LogUtil.logInfo("ContractActivity", "title=" + title);
              LogUtil.logInfo("ContractActivity", "url=" + url);

            // If either extra is missing or empty, nothing loads and the title text keeps its
            // layout value.
            if(!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)){
                mTitleTv.setText(title);
                if(url.startsWith("http")){
                    webView.loadUrl(url);
                }else{
                  webView.loadUrl(DataManager.getInstance().getBaseUrl() + url);
                }

                // indexOf >= 0 is a substring test; both patterns are checked on their own, so one
                // URL could trigger both logins.
                if(url.indexOf("liuyanban/") >= 0){
                    UserApiHelper.login("messageboard", "");
                }

                if(url.indexOf("http://caiyunapp.com/wx_share/#") >= 0){
                    UserApiHelper.login("satelitecloud", "");
                }


            }


        }

        LogUtil.logInfo("ContractActivity", "getX5WebViewExtension=" + webView.getX5WebViewExtension());
        // The scroll bar is hidden only when an X5 extension object is returned.
        if (webView.getX5WebViewExtension() != null) {
            webView.getX5WebViewExtension().setVerticalScrollBarEnabled(false);//隐藏X5webview的滚动条。

        }

    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        // Overrides the base initView without calling super, so bindView does not run for this
        // screen.
        configureWebView(wvAbout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact;
    }

    @OnClick(R.id.ll_contract_back)
    public void onClick() {
        finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Reached when the WebView's own listener left the event unhandled; any exception falls
        // through to the default handling.
        try{
            if ((keyCode == KeyEvent.KEYCODE_BACK)
                    && event.getAction() == KeyEvent.ACTION_UP) {
                /**
                 * 监听是否是返回键,是的话就返回上一级
                 */
                if (keyCode == KeyEvent.KEYCODE_BACK && wvAbout.canGoBack()) {
                  wvAbout.goBack();
                    return true;
                }
            }
        }catch (Exception e){

        }


        // With no web history left, back goes to the default key-up handling.
        return super.onKeyUp(keyCode, event);

    }


}
