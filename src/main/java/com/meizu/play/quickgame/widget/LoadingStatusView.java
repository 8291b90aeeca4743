/*
 * Tracks a loading status code and reacts to changes through hooks that subclasses override. The
 * constructor calls initViews before building the LoadingTimer from getLoadingTimeout and
 * getTickInterval, so those overrides run before the subclass's own fields are set. changeStatus
 * passes each real change to onStatusChanged, where LOADING shows the indicator and starts the
 * timer and every other status hides it and stops it. The timer forwards ticks to onProgressTick,
 * checks the network, and on expiry settles on no network, server error or timeout; ReloadListener
 * is asked to reload on clicks and from refreshUI.
 */
package com.meizu.play.quickgame.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.minigame.sdk.DrawableIds;
import com.meizu.minigame.sdk.LayoutIds;
import com.meizu.play.quickgame.utils.Utils;
import com.meizu.play.quickgame.utils.network.NetworkUtils;

public class LoadingStatusView extends LinearLayout implements View.OnClickListener {

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_NO_NETWORK = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_SERVER_ERROR = 3;
    public static final int STATUS_LOAD_TIMEOUT = 4;
    public static final int STATUS_LOAD_ERROR = 5;

    private View rootView;
    private Context context;
    private TextView messageText;
    private int status = STATUS_IDLE;
    /**
     * Read only when the timer expires with a network present, choosing SERVER_ERROR over
     * LOAD_TIMEOUT.
     */
    private Boolean serverError = false;

    private LoadingTimer loadingTimer;

    private ReloadListener reloadListener;
    private View loadingIndicator;

    public LoadingStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
        loadingTimer = new LoadingTimer(getLoadingTimeout(),
                getTickInterval());
        Utils.log("LoadingStatusView", "mLoadingCountDownTimer =" + loadingTimer);
    }

    public int getStatus() {
        return status;
    }

    public void setReloadListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public int getLoadingTimeout() {
        return 30000;
    }

    public int getTickInterval() {
        return 1000;
    }

    public void onProgressTick(long millisUntilFinished) {

    }

    public void changeStatus(int status) {
        Utils.log("LoadingStatusView", "changeLoadingViewByStatus status =" + status + "mStatus =" + this.status);
        // Repeating the current status does nothing, and because the hook runs before the field is
        // updated, getStatus inside onStatusChanged returns the previous status.
        if (this.status != status) {
            onStatusChanged(status);
            this.status = status;
        }
    }

    public void onStatusChanged(int status) {
        Utils.log("LoadingStatusView", "notifyChange status =" + status);
        // rootView is set only by this class's initViews, so when a subclass overrides initViews
        // this method does nothing.
        if (rootView == null) {
            return;
        }
        switch (status) {
            case STATUS_LOADING:
                loadingIndicator.setVisibility(View.VISIBLE);
                loadingTimer.start();
                break;
            // Covers IDLE, NO_NETWORK, SERVER_ERROR, LOAD_TIMEOUT and LOAD_ERROR: the indicator is
            // hidden and the timer stopped.
            default:
                loadingIndicator.setVisibility(View.GONE);
                loadingTimer.cancel();
                break;
        }
    }

    public void initViews(Context context) {
        Utils.log("LoadingStatusView", "LoadingStatusView");
        LayoutInflater layoutInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = layoutInflater.inflate(LayoutIds.qg_sdk_layout_loading_status, this);
        loadingIndicator = rootView.findViewById(DrawableIds.loading_view);
        // messageText stays null when a subclass overrides initViews, which is why the message
        // setters below check it.
        messageText = (TextView) rootView.findViewById(DrawableIds.waiting_view);
    }

    public void startLoading() {
        changeStatus(STATUS_LOADING);
    }

    public void refreshUI() {
        Utils.log("LoadingStatusView", "refreshUI mStatus =" + status);
        // Without a network nothing happens; with one the status moves to LOADING, doing nothing
        // if it is already loading, and the listener is asked to reload.
        if (NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
            changeStatus(STATUS_LOADING);
            if (reloadListener != null) {
                Utils.log("LoadingStatusView", "onReloadData");
                reloadListener.onReloadData();
            }
        }
    }

    public void showDownloadProgress(int progress) {
        if (messageText != null) {
            messageText.setText("正在下载" + progress + "%");
        }
    }

    public void showStartDecompress() {
        if (messageText != null) {
            messageText.setText("开始解压");
        }
    }

    public void showDecompressError(String error) {
        if (messageText != null) {
            messageText.setText("解压失败" + error);
        }
    }

    public void showDecompressSuccess() {
        if (messageText != null) {
            messageText.setText("解压成功");
        }
    }

    @Override
    public void onClick(View v) {
        // Unlike refreshUI, a click reaches the listener without a network check or a status
        // change.
        if (reloadListener != null) {
            Utils.log("LoadingStatusView", "onClick");
            reloadListener.onReloadData();
        }
    }

    class LoadingTimer extends CountDownTimer {
        public LoadingTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            onProgressTick(millisUntilFinished);
            // The 30 matches the default 30 s timeout: 27500 ms left gives 30 - 27 = 3 > 2, so
            // checks begin once fewer than 28000 ms remain, about two seconds in.
            if (30L -
                    (millisUntilFinished / 1000L) > 2L) {
                // 开始两秒后检查是否有网络
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    // STATUS_NO_NETWORK hides the indicator and keeps the timer stopped in
                    // onStatusChanged.
                    cancel();
                    changeStatus(STATUS_NO_NETWORK);
                }
            }
        }

        @Override
        public void onFinish() {
            Utils.log("LoadingStatusView", "loading timeout mIsServerError =" + serverError);
            // A missing network outranks a server error, and a timeout is reported only when
            // neither applies.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                changeStatus(STATUS_NO_NETWORK);
            } else if (serverError) {
                changeStatus(STATUS_SERVER_ERROR);
            } else {
                changeStatus(STATUS_LOAD_TIMEOUT);
            }
        }
    }

    public interface ReloadListener {
        void onReloadData();
    }
}
