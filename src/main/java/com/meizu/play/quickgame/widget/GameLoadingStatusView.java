/*
 * A game loading screen built on LoadingStatusView. The base constructor calls the overridden
 * initViews, which inflates the game layout and creates a ProgressTimer ticking every 150 ms for
 * 60 s; each tick goes to onProgressTick, which raises a displayed percentage driven only by time
 * toward percentLimit. onStatusChanged replaces the base handling, so status changes start or
 * cancel this timer and never the base LoadingTimer. The error methods show a dialog whose button
 * finishes the host Activity, and startTip and stopTip rotate tips every 5 s through a Handler.
 */
package com.meizu.play.quickgame.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.meizu.minigame.sdk.AnimIds;
import com.meizu.minigame.sdk.DrawableIds;
import com.meizu.minigame.sdk.LayoutIds;
import com.meizu.minigame.sdk.StringIds;
import com.meizu.play.quickgame.imageload.ImageloadEvent;
import com.meizu.play.quickgame.utils.DialogUtils;
import com.meizu.play.quickgame.utils.NightModeUtils;
import com.meizu.play.quickgame.utils.Utils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class GameLoadingStatusView extends LoadingStatusView implements View.OnClickListener {

    private TextView percentText;

    private int percent;

    private int tickCount;

    private View loadedView;

    private View progressView;

    private ProgressTimer progressTimer;

    private WaitingWidget waitingWidget;

    private ImageView iconView;

    private ImageView iconPrimary;

    private ImageView iconSecondary;

    private TextView gameNameText;

    private DialogUtils dialogUtils;

    private Context context2;

    /**
     * Default cap 97; the timer is cancelled only when the cap reached is 99 or more.
     */
    private int percentLimit = 97;

    private ViewAnimator tipAnimator;

    private Handler tipHandler;

    private boolean tipActive = false;

    private View loadingContainer;

    private View rootView2;

    public GameLoadingStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initViews has already run from the base constructor, before context2 is assigned, so
        // initViews must not read it.
        context2 = context;
    }

    /**
     * The base constructor reads this to build its LoadingTimer before this class's fields are
     * initialised, so only a constant is usable here.
     */
    @Override
    public int getLoadingTimeout() {
        return 60000;
    }

    @Override
    public int getTickInterval() {
        // Also the ProgressTimer interval: 60000 / 150 allows at most 400 ticks.
        return 150;
    }

    @Override
    public void initViews(Context context) {
        Utils.log("GameLoadingStatusView", "GameLoadingStatusView");
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView2 = layoutInflater.inflate(LayoutIds.qg_sdk_layout_game_loading, this);
        loadingContainer = rootView2.findViewById(DrawableIds.loading_view);
        waitingWidget = (WaitingWidget) rootView2.findViewById(DrawableIds.waiting_view);
        percentText = (TextView) rootView2.findViewById(DrawableIds.percent);
        iconPrimary = (ImageView) rootView2.findViewById(DrawableIds.icon);
        iconSecondary = (ImageView) rootView2.findViewById(DrawableIds.icon_2);
        iconView = (ImageView) rootView2.findViewById(DrawableIds.icon_iv);
        gameNameText = (TextView) rootView2.findViewById(DrawableIds.game_name);

        loadedView = rootView2.findViewById(DrawableIds.loaded_view);
        progressView = rootView2.findViewById(DrawableIds.progress_view);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap retries only after a load error, and refreshUI goes back to LOADING and
                // notifies the reload listener only when a network is available.
                if (getStatus() == STATUS_LOAD_ERROR) {
                    refreshUI();
                }
            }
        });

        progressTimer = new ProgressTimer(60000L,
                getTickInterval());
        CountDownTimer countDownTimer = new CountDownTimer(10000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

            }
        };
        NightModeUtils.keepNightModeOff(this);

        ((TextView) rootView2.findViewById(DrawableIds.version_name)).setText("3.0.5");

        TextView textView1 = (TextView) rootView2.findViewById(DrawableIds.tip_1);
        TextView textView2 = (TextView) rootView2.findViewById(DrawableIds.tip_2);
        tipAnimator = (ViewAnimator) rootView2.findViewById(DrawableIds.animator);
    }

    @Override
    public void onProgressTick(long millisUntilFinished) {
        // Up to 90 every tick adds 1; above 90 tickCount counts 1 to 4 and returns, and the fifth
        // tick resets it and adds 1. From 0, 91 ticks (13.65 s) reach 91, and six more steps of 5
        // ticks (4.5 s) reach the default cap of 97.
        if (percent > 90) {
            tickCount++;
            if (tickCount > 4) {
                tickCount = 0;
            } else {
                return;
            }
        }
        percent++;
        // The clamp also pulls percent down if setPercentLimit lowered the cap below it; with the
        // default 97 the timer keeps ticking and re-setting the same text until it ends.
        if (percent >= percentLimit) {
            percent = percentLimit;
            percentText.setText(percentLimit + "%");
            if (percent >= 99) {
                Utils.log("GameLoadingStatusView", "mPercent =" + percent + " cancel timer");
                progressTimer.cancel();
            }
            return;
        }
        percentText.setText(percent + "%");
    }

    public void showNetworkIcon(Context context, String url) {
        Utils.log("GameLoadingStatusView", "showGameIcon url =" + url);
        ImageView imageView = iconView;
        Utils.DebugLog("ViewUtils", "setNetWorkImage url = " + url);
        String error;
        if (imageView == null) {
            error = "setNetworkImageView error  image is null";
        } else if (url == null) {
            error = "setNetworkImageView error url is null";
        } else {
            // Any string starting with "http", https included, is loaded by Glide with 12 px
            // rounded corners; any other string is only logged.
            if (url.startsWith("http")) {
                try {
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(12));
                    Uri uri = Uri.parse(url);
                    Glide.with(imageView.getContext()).load(uri).apply(options).into(imageView);
                    return;
                } catch (Throwable e) {
                    Utils.log("ViewUtils", "Error setNetWorkImage,setImageURI exception e =" + e);
                    // When Glide throws, the URL, the radius and the target view are posted as an
                    // ImageloadEvent on the default EventBus instead.
                    EventBus.getDefault().post(new ImageloadEvent(url, 12, imageView));
                    return;
                }
            }
            error = "setNetworkImageView error is not url";
        }
        Utils.log("ViewUtils", error);
    }

    public void showLocalIcon(Context context, String url, String GamePkgName) {

        String gamePkgName = GamePkgName;
        Utils.log("GameLoadingStatusView", "showGameIconLocal url =" + url);
        // A leading slash is added if missing; e.g. url "img/icon.png" and package "demo" give the
        // private "resource" directory from getDir, then /demo/img/icon.png.
        String path = url != null && !url.startsWith("/") ? "/" + url : url;

        String gamePkgDir = context.getDir("resource", Context.MODE_PRIVATE) + File.separator + gamePkgName;
        Utils.log("GamePackageUtils", "getGameResourceDir path =" + gamePkgDir);
        String localPath = gamePkgDir + path;

        Utils.log("GameLoadingStatusView", "showGameIconLocal localPath =" + localPath);
        ImageView imageView = iconView;
        String error;
        if (imageView == null) {
            error = "setLocalImage error  image is null";
        } else if (localPath == null) {
            error = "setLocalImage error url is null";
        } else {
            Utils.DebugLog("ViewUtils", "url = " + localPath + " Uri = " + Uri.parse(localPath));
            File file = new File(localPath);
            try {
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(12));
                Glide.with(imageView.getContext()).load(file).apply(options).into(imageView);
                return;
            } catch (Throwable e) {
                // If Glide throws, the file URI is set on the ImageView directly, without rounded
                // corners, and the exception is logged.
                imageView.setImageURI(Uri.fromFile(file));
                error = "Error Glide,setController exception e =" + e;
            }
        }
        Utils.log("ViewUtils", error);
    }

    public void showGameName(String gameName) {
        Utils.log("GameLoadingStatusView", "showGameName name =" + gameName);
        gameNameText.setText(gameName);
    }

    @Override
    public void onStatusChanged(int status) {
        Utils.log("GameLoadingStatusView", "notifyChange status =" + status);
        if (rootView2 == null) {
            return;
        }
        // changeStatus calls this before storing the new status, so getStatus still returns the
        // old one here; SERVER_ERROR and LOAD_TIMEOUT have no case and change nothing.
        switch (status) {
            case STATUS_IDLE:
                if (progressTimer != null) {
                    progressTimer.cancel();
                }
                break;
            case STATUS_NO_NETWORK:
                break;
            case STATUS_LOADING:
                loadingContainer.setVisibility(View.VISIBLE);
                // CountDownTimer.start restarts the full 60 s countdown each time the status
                // becomes LOADING.
                progressTimer.start();
                break;
            case STATUS_LOAD_ERROR:
                progressTimer.cancel();
                break;

        }
    }

    public void prepareLoading() {
    }

    /**
     * prepareLoading is an empty hook; startLoading sets LOADING, which shows the container and
     * starts the progress timer through onStatusChanged.
     */
    public void startLoading2() {
        Utils.log("GameLoadingStatusView", "startGameLoading");
        prepareLoading();
        startLoading();
    }

    public void showLoadError(String hint) {
        // The status changes first, so the progress timer is already cancelled when the dialog
        // appears.
        changeStatus(STATUS_LOAD_ERROR);
        showErrorDialog(hint);
    }

    public void showFatalError(String hint) {
        changeStatus(STATUS_LOAD_ERROR);
        showFatalDialog(hint);
    }

    public void setPercentLimit(int percentLimit) {
        Utils.log("GameLoadingStatusView", "setPercentLimit percent =" + percentLimit);
        this.percentLimit = percentLimit;
    }

    private void showErrorDialog(String message) {
        // One DialogUtils is created on first use and shared by both error dialogs; its button
        // finishes context2, which must be an Activity, and nothing is shown once that Activity is
        // finishing.
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils(getContext());
            dialogUtils.setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((Activity) context2).finish();
                }

            });
        }
        if (!((Activity) context2).isFinishing()) {
            dialogUtils.showDialog(message, context2.getString(StringIds.mgc_sdk_i_known), false);
        }
    }

    private void showFatalDialog(String message) {
        if (dialogUtils == null) {
            // Same shared instance as showErrorDialog; only the button text differs.
            dialogUtils = new DialogUtils(getContext());
            dialogUtils.setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((Activity) context2).finish();
                }

            });
        }
        if (!((Activity) context2).isFinishing()) {
            dialogUtils.showDialog(message, context2.getString(StringIds.mgc_sdk_error), false);
        }
    }

    public void resetLoading() {
        if (waitingWidget != null) {
            waitingWidget.setWaitError();
        }
        changeStatus(STATUS_IDLE);
    }

    public void showReadyLayout() {
        loadedView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        iconPrimary.setVisibility(View.GONE);
        iconSecondary.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loadingContainer.getLayoutParams();
        // 110 dp converted to pixels with rounding, e.g. density 3.0 gives (int)(330 + 0.5) = 330;
        // the cast above needs loadingContainer inside a RelativeLayout.
        layoutParams.setMargins(0, (int) (110 * getContext().getResources().getDisplayMetrics().density + 0.5f), 0, 0);
        loadingContainer.setLayoutParams(layoutParams);
    }

    public void cancelLoading() {
        // The timer is cancelled here as well, because resetLoading's switch to IDLE does nothing
        // when the status is already IDLE.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        resetLoading();
    }

    private void showNextTip() {
        Utils.log("GameLoadingStatusView" , "showNext");
        tipAnimator.setOutAnimation(context2, AnimIds.tip_out);
        tipAnimator.setInAnimation(context2, AnimIds.tip_in);
        tipAnimator.showNext();
    }

    public void startTip() {
        Utils.log("GameLoadingStatusView" , "startTip");
        tipAnimator.setVisibility(View.VISIBLE);
        tipActive = true;
        // The Handler binds to the calling thread's Looper, so startTip needs a thread that has
        // one; each message shows the next tip and queues another after 5 s while tipActive is
        // set.
        tipHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                showNextTip();
                if (tipActive) {
                    tipHandler.sendMessageDelayed(new Message(), 5000);
                }
            }
        };
        tipHandler.sendMessageDelayed(new Message(), 5000);
    }

    public void stopTip() {
        Utils.log("GameLoadingStatusView" , "stopTip");
        tipAnimator.setVisibility(View.GONE);
        // A message already queued still fires and shows one more tip, but it queues no further
        // message.
        tipActive = false;
    }

    class ProgressTimer extends CountDownTimer {

        public ProgressTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            onProgressTick(millisUntilFinished);
        }

        /**
         * Nothing happens when the 60 s run ends; only the ticks change the display.
         */
        @Override
        public void onFinish() {

        }
    }
}
