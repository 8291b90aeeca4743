/*
 * Swaps a WebView for a placeholder view when a load fails, and back again once a load finishes
 * without error. onPageStarted clears the errorShown flag, onReceivedError sets it and hides the
 * page at once, and onPageFinished reads the flag to pick which of the two views is visible; for a
 * failing load it runs after the error callback. Tapping the placeholder reloads, which runs the
 * cycle again. With a null placeholder no view is touched and errors go to the default handling.
 */
package com.sm.weather.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sm.weather.util.LogUtil;

public class ErrorPageClient extends WebViewClient {
    /**
     * Set only by onReceivedError and cleared only by onPageStarted, in both cases only when a
     * placeholder exists.
     */
    private boolean errorShown = false;
    private View placeholderView = null;

    public ErrorPageClient(View placeholderView) {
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
                // Overwrites the body of the failed page with the short message before the web
                // view is hidden.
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
            super.onReceivedError(webView, errorCode, description, failingUrl);
        } catch (Exception localException) {
        }
    }
}
