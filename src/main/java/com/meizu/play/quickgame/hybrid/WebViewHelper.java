/*
 * Abstract base for a helper that owns the game's WebView, covering URL loading, game start, pause
 * and resume, and teardown.
 */
package com.meizu.play.quickgame.hybrid;

/**
 * 用于处理webview的基类
 */
public abstract class WebViewHelper {

    public abstract void loadUrl(String url);


    /**
     * 开始加载cp h5游戏
     *
     * @param url 游戏地址
     * @param isLocal 是否为本地地址
     */
    public abstract void startLoadGame(String url, boolean isLocal);

    public abstract void onResume();

    public abstract void onPause();


    public abstract void destroy();
}
