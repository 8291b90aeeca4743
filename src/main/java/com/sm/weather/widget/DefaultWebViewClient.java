/*
 * Swaps a WebView for a supplied error view when loading fails, and swaps back when a later load
 * finishes without error. isInErrorState carries the outcome across callbacks: onPageStarted
 * clears it, onReceivedError sets it, and onPageFinished shows the matching view. With a null
 * error view, each callback only logs and defers to WebViewClient.
 */
package com.sm.weather.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sm.weather.util.LogUtil;

public class DefaultWebViewClient extends WebViewClient
{
    private static final String TAG = "DefaultWebViewClient";
    private View mErrorView = null;
    private boolean isInErrorState = false;

    public DefaultWebViewClient( View errorView)
    {
        mErrorView = errorView;
    }

    @Override
    public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl)
    {
        LogUtil.logInfo(TAG, "onReceivedError");
        if (null != mErrorView)
        {
            this.isInErrorState = true;
            mErrorView.setVisibility(View.VISIBLE);
            view.loadUrl("javascript:document.body.innerHTML=\"" + "Page NO FOUND！" + "\"");
            view.setVisibility(View.GONE);
            // Tapping the error view reloads the same WebView, which passes through onPageStarted
            // again and clears the flag.
            mErrorView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    view.reload();
                }
            });
        }
        else
        {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        LogUtil.logInfo(TAG, "onPageStarted");
        if (null != mErrorView)
        {
            this.isInErrorState = false;
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        LogUtil.logInfo(TAG, "onPageFinished");
        if (null != mErrorView)
        {
            // For a failed load onPageFinished follows onReceivedError, so this branch keeps the
            // error layout instead of revealing the WebView.
            if (!isInErrorState)
            {
                mErrorView.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
            }
            else
            {
                mErrorView.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
            }
        }
        super.onPageFinished(view, url);
    }
}
