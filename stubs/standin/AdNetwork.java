package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the ad networks behind the ad SDK stand-ins (Pangle com.bytedance.sdk.openadsdk, GDT com.qq.e,
 * Baidu Mobads com.baidu.mobads, Kuaishou com.kwad.sdk, Moku com.fendasz.moku): the one shared piece they all use.
 * It holds the slot ids the network refuses (an empty id is always refused; a test refuses more with
 * {@link #refuse(String)}), and makes the plain placeholder ad view
 * (a solid box with the word 广告 whose click is the ad's click). Every answer of a stand-in SDK reaches the app
 * on the main looper.
 */
public final class AdNetwork {
    /** Error code of a load that the network refuses (empty or refused slot id). */
    public static final int NO_AD = 404;
    /** How long a splash placeholder stays before the splash ends on its own. */
    public static final long SPLASH_MILLIS = 5000;
    /** How long the placeholder stands in for a reward video before it completes and closes. */
    public static final long VIDEO_MILLIS = 3000;
    /** How long a loaded ad stays valid. */
    public static final long EXPIRE_MILLIS = 30 * 60 * 1000;
    /** Background colour of the placeholder ad view. */
    public static final int PLACEHOLDER_COLOR = 0xFFFFE082;

    private static final Set<String> refused = Collections.synchronizedSet(new HashSet<String>());

    private AdNetwork() {
    }

    /** From now on a load with this slot id fails, as for an id the network does not know. */
    public static void refuse(String slotId) {
        refused.add(slotId);
    }

    /** Forgets the refused ids. */
    public static void reset() {
        refused.clear();
    }

    /** True when a load with this slot id fails: the id is empty or has been refused. */
    public static boolean refuses(String slotId) {
        return TextUtils.isEmpty(slotId) || TextUtils.isEmpty(slotId.trim()) || refused.contains(slotId);
    }

    /** The error message of a refused load. */
    public static String noAdMessage(String slotId) {
        return "no ad for slot id '" + slotId + "'";
    }

    /** Runs the task on the main looper. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** The plain placeholder ad view; a click on it runs onClick. */
    public static TextView placeholder(Context context, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setBackgroundColor(PLACEHOLDER_COLOR);
        view.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                context.getResources().getDisplayMetrics()));
        view.setOnClickListener(onClick);
        return view;
    }

    /** Runs the task once, when the view is first attached to a window (that is, shown). */
    public static void whenShown(final View view, final Runnable task) {
        if (view.isAttachedToWindow()) {
            post(task);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                task.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * Shows the ad view over the activity in a dialog with a close mark (×); onShow runs when the dialog is shown,
     * onClose when it is closed (close mark, back key or dismiss).
     */
    public static Dialog showOver(Activity activity, View adView, boolean fullScreen, final Runnable onShow,
                                  final Runnable onClose) {
        final Dialog dialog = fullScreen
                ? new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                : new Dialog(activity);
        FrameLayout frame = new FrameLayout(activity);
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        frame.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(activity);
        close.setText("×");
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        close.setPadding(24, 8, 24, 8);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(frame);
        dialog.setCancelable(true);
        if (onShow != null) {
            dialog.setOnShowListener(d -> onShow.run());
        }
        if (onClose != null) {
            dialog.setOnDismissListener(d -> onClose.run());
        }
        dialog.show();
        return dialog;
    }

    /** What a reward video reports as it plays. */
    public interface VideoPlayback {
        /** The video is on screen. */
        void onShow();

        /** The video has played to its end: the reward is earned. It then closes by itself. */
        void onComplete();

        /** The video is closed; playedShare is 1 once completed, less when closed early (×, back key). */
        void onClose(float playedShare);
    }

    /**
     * Plays the placeholder over the activity in place of a reward video: it stays {@link #VIDEO_MILLIS}, then
     * completes and closes by itself; a click on it runs onClick.
     */
    public static void playRewardVideo(Activity activity, View.OnClickListener onClick, final VideoPlayback playback) {
        View video = placeholder(activity, onClick);
        final Dialog[] dialog = new Dialog[1];
        final Countdown countdown = new Countdown(video, VIDEO_MILLIS, null, () -> {
            playback.onComplete();
            dialog[0].dismiss();
        });
        dialog[0] = showOver(activity, video, true, () -> {
            playback.onShow();
            countdown.start();
        }, () -> {
            countdown.stop();
            playback.onClose(1f - (float) countdown.millisLeft() / VIDEO_MILLIS);
        });
    }

    /** Called each second of a countdown with the milliseconds left. */
    public interface Tick {
        void onTick(long millisLeft);
    }

    /**
     * A splash countdown on the main looper: ticks each second, then runs onEnd once. It stops (without onEnd)
     * when stopped or when its view leaves the window it was shown in.
     */
    public static final class Countdown {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Tick tick;
        private final Runnable onEnd;
        private long left;
        private boolean stopped;

        public Countdown(View view, long millis, Tick tick, Runnable onEnd) {
            this.left = millis;
            this.tick = tick;
            this.onEnd = onEnd;
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    stop();
                }
            });
        }

        public void start() {
            if (tick != null) {
                tick.onTick(left);
            }
            handler.postDelayed(this::step, Math.min(1000, left));
        }

        private void step() {
            if (stopped) {
                return;
            }
            left = Math.max(0, left - 1000);
            if (left > 0) {
                if (tick != null) {
                    tick.onTick(left);
                }
                handler.postDelayed(this::step, Math.min(1000, left));
            } else {
                stopped = true;
                onEnd.run();
            }
        }

        /** The milliseconds left (0 once ended). */
        public long millisLeft() {
            return left;
        }

        /** Stops the countdown; onEnd will not run. Returns false when it had already ended or stopped. */
        public boolean stop() {
            boolean wasRunning = !stopped;
            stopped = true;
            handler.removeCallbacksAndMessages(null);
            return wasRunning;
        }
    }
}
