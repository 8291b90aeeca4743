/*
 * Plays a remote video in a WebView by loading a player page from the app's base URL, with the
 * video address passed as the url query parameter. initView reads the "filename" extra, turns on
 * JavaScript and autoplay, and installs a chrome client before loading the page. When the player
 * asks for fullscreen, the client moves its view into the full_video container, hides the title
 * bar and switches to landscape; when it exits, the client reverses all of that. The three view
 * fields are filled by the generated binding class.
 */
package com.sm.weather.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.sm.weather.R;
import com.sm.weather.data.DataManager;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.UiUtils;
import com.sm.weather.util.UserApiHelper;

public class VideoActivity extends BaseActivity {

    @BindView(R.id.video_wv)
    WebView mVideoWv;

    @BindView(R.id.title_rl)
    RelativeLayout mTitleRl;

    /**
     * Holds the player's fullscreen view while it is shown, so a non-empty container means
     * fullscreen is active; onHideCustomView relies on that.
     */
    @BindView(R.id.full_video)
    FrameLayout mFullVideo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public void initView(View root, Bundle savedInstanceState) {
        try {
            UiUtils.setTransparentStatusBar(VideoActivity.this);

            Intent intent = getIntent();
            String filename = intent.getStringExtra("filename");

            LogUtil.logInfo("VideoActivity", "bindView,filename="+filename);

            WebSettings webSettings = mVideoWv.getSettings();
            // The player page is script-driven, and dropping the user-gesture requirement lets it
            // start playback without a tap.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setMediaPlaybackRequiresUserGesture(false);

            //WebView加载web资源
            mVideoWv.setWebChromeClient(new WebChromeClient(){
                //播放网络视频时全屏会被调用的方法
                @Override
                public void onShowCustomView(View view, CustomViewCallback callback){
                    try {

                        LogUtil.logInfo("VideoActivity", "onShowCustomView");

                        mTitleRl.setVisibility(View.GONE);
                        mFullVideo.setVisibility(View.VISIBLE);
                        // The view comes from the WebView, and bringToFront makes it draw above
                        // the WebView in the same parent.
                        mFullVideo.addView(view);
                        mFullVideo.bringToFront();

                        //设置横屏
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        //设置全屏
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);

                    } catch (Exception e) {

                    }
                }

                //视频播放退出全屏会被调用的
                @Override
                public void onHideCustomView(){
                    try {
                        LogUtil.logInfo("VideoActivity", "onHideCustomView,mFullVideo.getChildCount()="+mFullVideo.getChildCount());

                        // With an empty container a hide call has nothing to undo, so the title
                        // bar, orientation and window flags are left as they are.
                        if (mFullVideo.getChildCount() <= 0) {
                            return;
                        }
                        mFullVideo.removeAllViews();//移除全屏的容器
                        mFullVideo.setVisibility(View.GONE);
                        mTitleRl.setVisibility(View.VISIBLE);

                        //这边设置为竖屏
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        //退出全屏
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    } catch (Exception e) {

                    }
                }
            });

            filename = filename.replace("http://","//");
            // Example: the base URL + "other/video/index.html?url=//host/a.mp4".
            String url = DataManager.getInstance().getBaseUrl()+"other/video/index.html?url="+filename;

            LogUtil.logInfo("VideoActivity", "url="+url);

            mVideoWv.loadUrl(url);

            // This is reached only if every earlier step in the try block completed without an
            // exception.
            UserApiHelper.login("videoactivity.bindview", "");

        } catch (Exception e) {

        }
    }

    /**
     * The back control closes the activity.
     */
    @OnClick(R.id.back_ll)
    public void onClick() {
        finish();
    }
}
