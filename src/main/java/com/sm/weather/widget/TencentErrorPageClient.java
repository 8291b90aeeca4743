/*
 * Applies the same error-placeholder switching as the platform client, built on the
 * com.tencent.smtt.sdk WebView and WebViewClient types. A load runs onPageStarted, which clears
 * errorShown, then possibly onReceivedError, which sets it, shows the placeholder, hides the web
 * view and arms a tap-to-reload listener, and then onPageFinished, which sets visibility from the
 * flag. A retried load that succeeds therefore ends with the web view shown and the placeholder
 * gone.
 */
package com.sm.weather.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.sm.weather.util.LogUtil;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class TencentErrorPageClient extends WebViewClient {
    private boolean errorShown = false;
    private View placeholderView = null;

    public TencentErrorPageClient(View placeholderView) {
        this.placeholderView = placeholderView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        LogUtil.logInfo("DefaultWebViewClient", "onPageFinished");
        try {
            if (this.placeholderView != null) {
              if(errorShown) {
                this.placeholderView.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
              } else {
                this.placeholderView.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
              }
            }
        } catch (Exception e) {
        }
        // Any exception from the visibility switch is swallowed, so the base callback still runs.
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        LogUtil.logInfo("DefaultWebViewClient", "onPageStarted");
        if (this.placeholderView != null) {
            this.errorShown = false;
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(final WebView webView, int errorCode, String description, String failingUrl) {
        try {
            LogUtil.logInfo("DefaultWebViewClient", "onReceivedError");
            if (this.placeholderView != null) {
                this.errorShown = true;
                final String errorStr = "Page NO FOUND！";

                this.placeholderView.setVisibility(View.VISIBLE);
                webView.loadUrl("javascript:document.body.innerHTML=\"" + errorStr + "\"");
                webView.setVisibility(View.GONE);
                // Tapping the placeholder retries the failed page
                this.placeholderView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        webView.reload();
                    }
                });
                return;
            }
            // Reached only with a null placeholder, so the base class handles the error;
            // exceptions from any step here are swallowed.
            super.onReceivedError(webView, errorCode, description, failingUrl);
        } catch (Exception localException) {
        }
    }
}
