/*
 * Shows a task's web page in a web view, times the user's reading with a progress ring and reports
 * the task as finished to a presenter. The task arrives as JSON in the launching intent. initView
 * decodes it, sets the title, wires the page, key, touch and scroll listeners, then loads the
 * page. When a page finishes loading, the task type picks the flow: types 1 and 5 start a timed
 * ring whose end calls finishTask, and type 3 reports at once when an unvisited ad URL opens. The
 * presenter answers through showTaskFinish, which advances the task's done count and updates the
 * counter or hides the ring. A five-second CountDownTimer pauses the ring unless scrolls (type 1)
 * or touches (type 5) restart it, so the ring only advances while the user keeps interacting.
 */
package com.sm.weather.ui.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sm.weather.R;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.TaskBean;
import com.sm.weather.bean.TaskFinishBean;
import com.sm.weather.list.ScrollEventHandler;
import com.sm.weather.list.TaskJsBridge;
import com.sm.weather.presenter.WeatherPresenter;
import com.sm.weather.task.view.TaskFinishView;
import com.sm.weather.util.AppUtils;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.ToastUtils;
import com.sm.weather.util.UiUtils;
import com.sm.weather.widget.MYProgressView;
import com.sm.weather.widget.ScrollWebView;
import com.sm.weather.widget.TencentErrorPageClient;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * Implements TaskFinishView so the presenter can hand finish-task results back to showTaskFinish.
 */
public class TaskAdvertActivity extends BaseActivity implements TaskFinishView {

    @BindView(R.id.webview_task_advert)
    ScrollWebView mWebView;

    @BindView(R.id.circle_progress_task_advert)
    MYProgressView mCircleProgress;

    @BindView(R.id.tv_task_finish_count)
    TextView mTaskFinishCountTv;

    @BindView(R.id.tv_task_advert_title)
    TextView mTitleTv;

    @BindView(R.id.ll_error_task_advert)
    LinearLayout mErrorLL;

    /**
     * Attached to this activity in initView; every finishTask call passes the current user's
     * access token and type, and the reply arrives in showTaskFinish.
     */
    private WeatherPresenter taskReporter = new WeatherPresenter();
    /**
     * Decoded from the intent's "task" extra; sonover (done sub-tasks) is raised locally on
     * success and compared with sonnum (total) to decide whether pages still count.
     */
    private TaskBean task = null;
    /**
     * Exposed to page scripts under the name "TaskJs"; onDestroy dismisses its progress dialog and
     * drops the reference.
     */
    private TaskJsBridge taskJsBridge = null;
    /**
     * Runs 5000 ms and ignores ticks; its finish pauses the ring. Each scroll or touch calls
     * start() again, setting a new deadline five seconds ahead, so the ring keeps moving only
     * while the user interacts.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long leftTimeInMilliseconds) {

        }

        @Override
        public void onFinish() {
            pauseProgress();
        }
    };

    /**
     * Does nothing while the ring view or its animator is null, which lets the lifecycle and
     * listener callbacks call it at any time.
     */
    public void resumeProgress() {
        if (mCircleProgress != null && mCircleProgress.animator != null) {
            mCircleProgress.animator.resume();
        }
    }

    public void pauseProgress() {
        if (mCircleProgress != null && mCircleProgress.animator != null) {
            mCircleProgress.animator.pause();
        }
    }

    /**
     * Applies the presenter's reply. errno 1 bumps the done count, updates the counter (type 3) or
     * hides the ring (types 1 and 5), then shows a red-packet toast. errno 200 bumps the count and
     * either updates the counter or shows a read-count toast. errno 502 shows finish_task_tip and
     * hides the ring. Other codes change nothing.
     */
    @Override
    public void showTaskFinish(TaskFinishBean taskFinishBean) {
        // Any exception while updating views is swallowed, so a bad reply leaves the screen as it
        // was.
        try {
            if (taskFinishBean != null) {
                LogUtil.logInfo("TaskAdvertActivity", "showTaskFinish=" + new Gson().toJson(taskFinishBean));
            }

            if (taskFinishBean != null) {
                if (taskFinishBean.getErrno() == 1) { //完成任务
                    if (task != null) {
                        // The count only rises while below the total, so repeated replies cannot
                        // push it past sonnum. For example, 2 of 5 becomes 3 and the counter reads
                        // done_tip + "3/5".
                        if (task.getsonover() < task.getsonnum()) {
                            task.setsonover(task.getsonover() + 1);
                        }
                        int taskType = task.gettype();
                        switch (taskType) {
                            case 3:
                                if (mTaskFinishCountTv != null) {
                                    int doneCount = task.getsonover();
                                    if (doneCount > task.getsonnum()) {
                                        doneCount = task.getsonnum();
                                    }

                                    mTaskFinishCountTv.setText(getString(R.string.done_tip) + doneCount + "/" + task.getsonnum());
                                    mTaskFinishCountTv.setVisibility(View.VISIBLE);
                                }
                                break;
                            // Timed task types have no counter; after completion the ring is
                            // simply removed.
                            case 1:
                            case 5:
                                if (mCircleProgress != null) {
                                    mCircleProgress.setVisibility(View.GONE);
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    // Shown for every errno 1 reply, even when no task was decoded.
                    UiUtils.showRedPacketToast(getContext());
                } else if (taskFinishBean.getErrno() == 200) {
                    if (task != null) {
                        if (task.getsonover() < task.getsonnum()) {
                            task.setsonover(task.getsonover() + 1);
                        }
                        int taskType = task.gettype();
                        // For errno 200, type 3 refreshes the counter and returns without a toast,
                        // types 1 and 5 fall through to the read-count toast, and any other type
                        // returns silently.
                        switch (taskType) {
                            case 1:
                                break;
                            case 3:
                                if (mTaskFinishCountTv != null) {
                                    int doneCount = task.getsonover();
                                    if (doneCount > task.getsonnum()) {
                                        doneCount = task.getsonnum();
                                    }

                                    mTaskFinishCountTv.setText(getString(R.string.done_tip) + doneCount + "/" + task.getsonnum());
                                    mTaskFinishCountTv.setVisibility(View.VISIBLE);
                                }
                                return;
                            case 5:
                                break;
                            default:
                                return;
                        }
                        ToastUtils.showErrorToast(this, "已阅读" + task.getsonover() + "篇");
                    }
                } else if (taskFinishBean.getErrno() == 502) {
                    // Also hides the ring, so no further countdown is visible for this task.
                    ToastUtils.showErrorToast(this, getString(R.string.finish_task_tip));
                    if (mCircleProgress != null) {
                        mCircleProgress.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Listeners are registered before the task is decoded and they null-check task; the page load
     * comes last, so onPageFinished always sees the decoded task. Any exception aborts the rest of
     * setup silently.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initView(View contentView, Bundle savedInstanceState) {
        try {
            if (taskReporter != null) {
                taskReporter.attachView(this);
            }

            // JavaScript is required by the TaskJs bridge. LOAD_NO_CACHE makes every page come
            // from the network, and file-URL cross access is disabled.
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true); //是否可以缩放
            webSettings.setDisplayZoomControls(false); //是否显示缩放按钮

            webSettings.setUseWideViewPort(false);
            webSettings.setAppCacheEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setDomStorageEnabled(true);

            taskJsBridge = new TaskJsBridge(this, mWebView);
            mWebView.addJavascriptInterface(taskJsBridge, "TaskJs");

            // The error client is given mErrorLL to show on load errors; super.onPageFinished runs
            // first so its own handling precedes the task logic.
            mWebView.setWebViewClient(new TencentErrorPageClient(mErrorLL) {

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    // Returning false lets the web view load every link itself, so navigation
                    // stays in this view and onPageFinished fires for each page.
                    return false;
                }

                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                    try {
                        LogUtil.logInfo("TaskAdvertActivity", "onPageFinished,url=" + url);
                        if (task != null) {
                            LogUtil.logInfo("TaskAdvertActivity", "onPageFinished,task=" + new Gson().toJson(task));
                        }
                        // Pages only count while the task has sub-tasks left; otherwise the else
                        // branch hides both the ring and the counter.
                        if (taskReporter != null && task != null && task.getsonover() < task.getsonnum()) {
                            LogUtil.logInfo("TaskAdvertActivity", "onPageFinished");
                            int taskType = task.gettype();
                            switch (taskType) {
                                // Type 1 counts only pages reached by navigating (canGoBack is
                                // true, so the entry page is skipped) that are not yet recorded as
                                // visited. The previous animation's listeners are removed and it
                                // is cancelled, so an earlier page's onFinished cannot report this
                                // one.
                                case 1:
                                    if (mTaskFinishCountTv != null) {
                                        mTaskFinishCountTv.setVisibility(View.GONE);
                                    }
                                    if (mWebView != null && mWebView.canGoBack()) {
                                        if (!AppUtils.isUrlVisited(getContext(), task, url)) {
                                            if (mCircleProgress != null && mCircleProgress.animator != null) {
                                                mCircleProgress.animator.removeAllListeners();
                                                mCircleProgress.animator.cancel();
                                            }
                                            mCircleProgress.setCountdownTime(task.getovertime());
                                            mCircleProgress.startAnimation(new MYProgressView.ProgressCallback() {
                                                @Override
                                                public void onFinished() {
                                                    LogUtil.logInfo("TaskAdvertActivity", "countDownFinished");
                                                    if (task != null && taskReporter != null) {
                                                        taskReporter.finishTask(BaseApplication.getCurrentUser().getaccesstoken(), BaseApplication.getCurrentUser().getaccesstype(), task);
                                                        AppUtils.recordTaskUrl(getContext(), task, url);
                                                    }
                                                }

                                                @Override
                                                public void pause() {

                                                }

                                                @Override
                                                public void resume() {

                                                }
                                            }, getContext());

                                            if (mCircleProgress != null) {
                                                mCircleProgress.setVisibility(View.VISIBLE);
                                            }

                                            // Without a scroll of at least 20 within five seconds,
                                            // the timer's finish pauses the ring.
                                            if (countDownTimer != null) {
                                                countDownTimer.start();
                                            }

                                            // Returning here keeps the ring visible; the shared
                                            // line below hides it for the entry page and for
                                            // visited pages.
                                            return;
                                        }
                                    }
                                    if (mCircleProgress != null) {
                                        mCircleProgress.setVisibility(View.GONE);
                                    }
                                    break;
                                // Type 3 has no ring. Opening an unvisited ad URL reports the task
                                // at once and records the URL. The counter shown below uses the
                                // count from before the reply; showTaskFinish raises it
                                // afterwards.
                                case 3:
                                    if (mCircleProgress != null) {
                                        mCircleProgress.setVisibility(View.GONE);
                                    }

                                    if (!AppUtils.isUrlVisited(getContext(), task, url)) {
                                        if (AppUtils.isAdUrl(getContext(), task, url)) {
                                            LogUtil.logInfo("TaskAdvertActivity", "onPageFinished,clickad");
                                            if (task != null && taskReporter != null) {
                                                taskReporter.finishTask(BaseApplication.getCurrentUser().getaccesstoken(), BaseApplication.getCurrentUser().getaccesstype(), task);
                                                AppUtils.recordTaskUrl(getContext(), task, url);
                                            }
                                        }
                                    }

                                    if (task != null && task.getsonnum() > 0 && mTaskFinishCountTv != null) {
                                        int doneCount = task.getsonover();
                                        if (doneCount > task.getsonnum()) {
                                            doneCount = task.getsonnum();
                                        }

                                        mTaskFinishCountTv.setText(getString(R.string.done_tip) + doneCount + "/" + task.getsonnum());
                                        mTaskFinishCountTv.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                // Type 5 starts the ring only while its animator is null. The url
                                // captured for recording is the page on which the ring started.
                                case 5:
                                    if (mTaskFinishCountTv != null) {
                                        mTaskFinishCountTv.setVisibility(View.GONE);
                                    }
                                    // Start the countdown only once per page
                                    if (mCircleProgress.animator == null) {
                                        mCircleProgress.setCountdownTime(task.getovertime());
                                        mCircleProgress.startAnimation(new MYProgressView.ProgressCallback() {
                                            @Override
                                            public void onFinished() {
                                                LogUtil.logInfo("TaskAdvertActivity", "countDownFinished");
                                                if (task != null && taskReporter != null) {
                                                    taskReporter.finishTask(BaseApplication.getCurrentUser().getaccesstoken(), BaseApplication.getCurrentUser().getaccesstype(), task);
                                                    AppUtils.recordTaskUrl(getContext(), task, url);
                                                }
                                            }

                                            @Override
                                            public void pause() {

                                            }

                                            @Override
                                            public void resume() {

                                            }
                                        }, getContext());

                                        if (mCircleProgress != null) {
                                            mCircleProgress.setVisibility(View.VISIBLE);
                                        }

                                        // The ring then pauses after five seconds unless a touch
                                        // restarts the timer.
                                        if (countDownTimer != null) {
                                            countDownTimer.start();
                                        }
                                    }
                                    break;
                                // Unknown task types show neither the ring nor the counter.
                                default:
                                    if (mCircleProgress != null) {
                                        mCircleProgress.setVisibility(View.GONE);
                                    }
                                    if (mTaskFinishCountTv != null) {
                                        mTaskFinishCountTv.setVisibility(View.GONE);
                                    }
                                    break;
                            }
                        } else {
                            if (mCircleProgress != null) {
                                mCircleProgress.setVisibility(View.GONE);
                            }
                            if (mTaskFinishCountTv != null) {
                                mTaskFinishCountTv.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception ex) {
                        // On any failure both indicators are hidden rather than left in a
                        // half-updated state.
                        if (mCircleProgress != null) {
                            mCircleProgress.setVisibility(View.GONE);
                        }
                        if (mTaskFinishCountTv != null) {
                            mTaskFinishCountTv.setVisibility(View.GONE);
                        }
                    }
                }
            });
            // Forwards page console output to the app log, then keeps the default handling.
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    try {
                        LogUtil.logInfo("TaskAdvertActivity", "onConsoleMessage,msg=" + consoleMessage.message());
                    } catch (Exception ex) {

                    }
                    return super.onConsoleMessage(consoleMessage);
                }
            });

            // Back navigates the page history first; on the entry page it finishes the activity.
            // The listener still returns false, so the event continues to other handlers.
            mWebView.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    try {
                        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                            LogUtil.logInfo("TaskAdvertActivity", "onKey:" + mWebView.getUrl());
                            if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                                mWebView.goBack();// 返回前一个页面
                                return true;
                            }
                            finish();
                        }
                    } catch (Exception ex) {

                    }
                    return false;
                }
            });

            // For type 5, any touch resumes the ring and pushes the five-second pause deadline
            // back. Returning false leaves the touch to the web view.
            mWebView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    try {
                        if (task != null) {
                            int taskType = task.gettype();
                            if (taskType == 5) {
                                if (countDownTimer != null) {
                                    resumeProgress();
                                    countDownTimer.start();
                                }
                            }
                        }
                    } catch (Exception ex) {

                    }
                    return false;
                }
            });

            mWebView.setOnScrollChangedListener(new ScrollEventHandler() {
                @Override
                public void dispatchScroll(int dx, int dy, boolean fingerEnd, boolean scrollViewEnd) {

                }

                @Override
                public void onScrollChanged(int x, int y, int oldX, int oldY) {
                    try {
                        if (task != null) {
                            int taskType = task.gettype();
                            if (taskType == 1) {
                                // Only a downward scroll step counts. For example, y 300 and oldY
                                // 275 gives 25, which resumes the ring; upward scrolls give a
                                // negative difference and never count.
                                if (y - oldY >= 20) {//页面滚动超过20，则视作有效阅读。
                                    if (countDownTimer != null && mWebView != null) {
                                        // Scrolling on a page already recorded as visited neither
                                        // resumes the ring nor restarts the timer.
                                        if (!AppUtils.isUrlVisited(getContext(), task, mWebView.getUrl())) {
                                            resumeProgress();
                                            countDownTimer.start();
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {

                    }
                }

                @Override
                public boolean handleTouch(MotionEvent motionEvent) {
                    return false;
                }
            });

            // When the "task" extra is missing, task stays null, the next line throws, and the
            // outer catch ends setup with nothing loaded.
            Intent intent = getIntent();
            String taskJson = intent.getStringExtra("task");
            if (taskJson != null) {
                task = new Gson().fromJson(taskJson, TaskBean.class);
            }
            String loadUrl = task.getnewsurl();

            // Without a task title, types 1 and 3 get the view_task_advert_tip text and every
            // other type gets an empty title.
            if (!TextUtils.isEmpty(task.gettasktitle())) {
                mTitleTv.setText(task.gettasktitle());
            } else {

                int taskType = task.gettype();
                switch (taskType) {
                    case 1:
                    case 3:
                        mTitleTv.setText(getString(R.string.view_task_advert_tip));
                        break;
                    default:
                        mTitleTv.setText("");
                        break;
                }
            }

            LogUtil.logInfo("TaskAdvertActivity", "url=" + loadUrl);
            // With an empty URL nothing loads, so onPageFinished never runs and no ring or counter
            // appears.
            if (!TextUtils.isEmpty(loadUrl)) {
                mWebView.loadUrl(loadUrl);
            }

            LogUtil.logInfo("TaskAdvertActivity", "getX5WebViewExtension=" + mWebView.getX5WebViewExtension());
            // The extension can be null, so the scroll bar is hidden only when it is present.
            if (mWebView.getX5WebViewExtension() != null) {
                mWebView.getX5WebViewExtension().setVerticalScrollBarEnabled(false);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * The on-screen back button mirrors the hardware back key: it walks the page history before
     * closing.
     */
    @OnClick(R.id.iv_task_detail_back)
    public void onBackClick() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @OnClick(R.id.iv_task_detail_close)
    public void onCloseClick() {
        finish();
    }

    /**
     * Cancelling the timer stops its finish callback from touching the ring after destroy, and the
     * bridge's dialog is dismissed before the reference is dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (taskJsBridge != null) {
            taskJsBridge.dismissProgressDialog();
            taskJsBridge = null;
        }
        pauseProgress();
    }

    /**
     * Activity-level fallback for back presses. It goes back in the page history when possible;
     * otherwise super handles the key, which normally closes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                LogUtil.logInfo("TaskAdvertActivity", "onKey:" + mWebView.getUrl());
                if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                    mWebView.goBack();// 返回前一个页面
                    return true;
                }
            }
        } catch (Exception ex) {

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pausing here stops the ring while the activity is hidden, so the reading time does not
     * advance off-screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        pauseProgress();
    }

    /**
     * Resumes the ring whenever the activity returns, even if the five-second timer had paused it;
     * the timer itself is not restarted here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumeProgress();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_advert;
    }
}
