/*
 * Hosts an HTML5 game in a WebView that fills the given RelativeLayout. Each finished page load
 * triggers JsBridge.onGameStart and then injects a bundled asset script through a "javascript:"
 * URL. The page can reach native code through a JsAndroidBridge exposed under the name "mzNative".
 * startLoadGame chooses between a remote URL and a local folder's index.html. onPause and onResume
 * forward the lifecycle to the WebView. destroy releases the view and nulls it, so loadUrl and
 * startLoadGame must not be called afterwards.
 */
package com.meizu.play.quickgame.hybrid;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.meizu.play.quickgame.JsBridge;
import com.meizu.play.quickgame.utils.Utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * cp h5游戏的webview处理中心
 */
public class GameWebViewHelper extends WebViewHelper {

    private WebView webView;
    private Activity activity;

    private JsAndroidBridge jsBridge;
    public GameWebViewHelper(Activity activity, RelativeLayout appBrowser) {
        this.activity = activity;
        webView = new WebView(activity);
        // MATCH_PARENT in both directions makes the game fill the whole container.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        appBrowser.addView(webView, params);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                JsBridge.onGameStart();
                String commonjs = readAssetText("commonjs/meizu.webview.api.js");
                Utils.log(TAG, "webView loading finish commonjs =" + commonjs);
                // If reading the asset failed, readAssetText returns an empty string and only
                // "javascript:" is loaded.
                webView.loadUrl("javascript:" + commonjs);
            }
        });

        webView.setWebChromeClient(new WebChromeClient());
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setJavaScriptEnabled(true);// 运行执行js脚本
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 允许js弹出窗口
        webSettings.setAllowFileAccess(true);// 允许访问文件
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 设置只适合页面宽度
        webSettings.setSupportZoom(true);// 支持缩放
        webSettings.setBuiltInZoomControls(true);// 设置显示缩放按钮
        webSettings.setMediaPlaybackRequiresUserGesture(false);// 音频、视频播放不需要用户手势

        // 设置webView推荐使用的窗口，使html界面自适应屏幕
        webSettings.setUseWideViewPort(true);
        // 设置webView加载的页面的模式，也设置为使html界面自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        // 设置支持多窗口
        webSettings.setSupportMultipleWindows(true);
        // 开启应用程序缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);//设置开启DOM存储功能
        webSettings.setGeolocationEnabled(true);//设置开启地理定位功能
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);//设置缓存大小
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);// 设置支持插件
        // LOAD_NO_CACHE makes every load go to the network or file and ignore cached copies, even
        // though the app cache is enabled above.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        jsBridge = new JsAndroidBridge(activity);
        // Page scripts reach the bridge's @JavascriptInterface methods as window.mzNative.
        webView.addJavascriptInterface(jsBridge, "mzNative");
    }

    @Override
    public void destroy() {
        if (webView != null) {
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.setWebViewClient(null);
            webView.clearCache(true);
            webView.freeMemory();
            webView.removeAllViews();
            webView.destroy();
        }
        webView = null;
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    private static final String TAG = "GameWebViewHelper";

    /**
     * 开始加载cp h5游戏
     *
     * @param url     游戏地址
     * @param isLocal 是否为本地地址,本地时加载该目录下的index.html
     */
    @Override
    public void startLoadGame(String url, boolean isLocal) {
        String getLoadUrl = url;
        if (isLocal) {
            getLoadUrl = "file://" + url + "index.html";
        }
        Utils.log(TAG, "startLoadGame getLoadUrl = " + getLoadUrl + "isLocal =" + isLocal);
        webView.loadUrl(getLoadUrl);
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * Reads a text asset whole, joining its lines with the line breaks removed. Any failure, such
     * as a missing file, is printed and gives "".
     */
    public String readAssetText(String fileName) {
        try {
            InputStreamReader in = new InputStreamReader(activity.getResources().getAssets().open(fileName));
            BufferedReader br = new BufferedReader(in);
            String line;
            String result = "";
            while ((line = br.readLine()) != null) {
                result += line;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
