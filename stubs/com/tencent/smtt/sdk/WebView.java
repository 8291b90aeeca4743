// Stand-in for the Tencent X5 (TBS) WebView, com.tencent.smtt.sdk.WebView (native browser core, not served by a
// registry). It is a FrameLayout that holds a platform android.webkit.WebView and hands every call on to it; the
// platform view's scroll, over-scroll and touch callbacks come back through this view's own methods, so a subclass
// overriding them sees them as it would on the X5 view. There is no X5 core here: getX5WebViewExtension() is null.
package com.tencent.smtt.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;

public class WebView extends FrameLayout {
    private final SystemWebView systemWebView;
    private final WebSettings settings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        systemWebView = new SystemWebView(context);
        addView(systemWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        settings = new WebSettings(systemWebView.getSettings());
    }

    /** The platform view this one hands on to. */
    public android.webkit.WebView getSystemWebView() {
        return systemWebView;
    }

    public WebSettings getSettings() {
        return settings;
    }

    public void setWebViewClient(final WebViewClient client) {
        systemWebView.setWebViewClient(client == null ? new android.webkit.WebViewClient() : client.toPlatform(this));
    }

    public void setWebChromeClient(final WebChromeClient client) {
        systemWebView.setWebChromeClient(client == null ? null : client.toPlatform(this));
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void addJavascriptInterface(Object object, String name) {
        systemWebView.addJavascriptInterface(object, name);
    }

    public void loadUrl(String url) {
        systemWebView.loadUrl(url);
    }

    public void reload() {
        systemWebView.reload();
    }

    public String getUrl() {
        return systemWebView.getUrl();
    }

    public boolean canGoBack() {
        return systemWebView.canGoBack();
    }

    public void goBack() {
        systemWebView.goBack();
    }

    public void clearHistory() {
        systemWebView.clearHistory();
    }

    public void destroy() {
        if (systemWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) systemWebView.getParent()).removeView(systemWebView);
        }
        systemWebView.destroy();
    }

    /** The X5 core's extension; null, as on a device where the X5 core is not in use. */
    public IX5WebViewExtension getX5WebViewExtension() {
        return null;
    }

    /** The key and touch listeners are put on the platform view, which is the one that gets the events. */
    @Override
    public void setOnKeyListener(final View.OnKeyListener listener) {
        systemWebView.setOnKeyListener(listener == null ? null : new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                return listener.onKey(WebView.this, keyCode, event);
            }
        });
    }

    @Override
    public void setOnTouchListener(final View.OnTouchListener listener) {
        systemWebView.setOnTouchListener(listener == null ? null : new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return listener.onTouch(WebView.this, event);
            }
        });
    }

    /** Touches reach the platform view through here, so a subclass's override sees them. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return systemWebView.superOnTouchEvent(event);
    }

    /**
     * Text for a crash report about the browser core: here the platform WebView package in use, or an empty
     * string when it is unknown.
     */
    public static String getCrashExtraMessage(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                PackageInfo info = android.webkit.WebView.getCurrentWebViewPackage();
                if (info != null) {
                    return info.packageName + " " + info.versionName;
                }
            } catch (RuntimeException e) {
                // No WebView provider on this system: nothing to tell.
            }
        }
        return "";
    }

    private class SystemWebView extends android.webkit.WebView {
        SystemWebView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            WebView.this.onScrollChanged(l, t, oldl, oldt);
        }

        @Override
        protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
            super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
            WebView.this.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return WebView.this.onTouchEvent(event);
        }

        boolean superOnTouchEvent(MotionEvent event) {
            return super.onTouchEvent(event);
        }
    }
}
