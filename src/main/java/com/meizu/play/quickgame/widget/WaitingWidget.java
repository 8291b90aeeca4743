/*
 * Shows a looping three-dot waiting indicator. A Handler on the constructing thread's looper
 * re-posts a message to itself every 400 ms, and each message changes which dots are visible. The
 * handler holds the widget only weakly. The loop ends when that reference is cleared or when
 * setWaitError sets the shared static flag, which the constructor resets.
 */
package com.meizu.play.quickgame.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.meizu.minigame.sdk.DrawableIds;
import com.meizu.minigame.sdk.LayoutIds;
import com.meizu.minigame.sdk.StringIds;
import com.meizu.play.quickgame.utils.Utils;

import java.lang.ref.WeakReference;

public class WaitingWidget extends LinearLayout {
    /**
     * Picks the next frame by its value modulo 3 and cycles 1, 2, 3: at 1 one dot shows, at 2 two
     * dots show, and at 3 (remainder 0) all three show and the value resets to 1.
     */
    int frameIndex;
    private View contentView;
    private View dotOne;
    private View dotThree;
    private View dotTwo;
    private AnimHandler handler;
    /**
     * Static, so setWaitError on any instance stops the animation of every WaitingWidget. A new
     * widget sets it back to false.
     */
    private static boolean waitError;

    static class AnimHandler extends Handler {
        private final WeakReference<WaitingWidget> widgetRef;

        public AnimHandler(WaitingWidget widget) {
            widgetRef = new WeakReference<>(widget);
        }

        @Override
        public void handleMessage(Message msg) {
            WaitingWidget widget = widgetRef.get();
            super.handleMessage(msg);
            // Returning before sendEmptyMessageDelayed is what ends the loop. A handler stopped
            // this way does not restart when a later widget clears the flag.
            if (waitError) {
                Utils.log("WaitingTextView", "stop waiting");
                return;
            }
            // The widget is only weakly held and may already be gone
            if (widget == null) {
                return;
            }
            int what = msg.what;
            switch (widget.frameIndex % 3) {
                case 1:
                    widget.dotOne.setVisibility(View.VISIBLE);
                    widget.dotTwo.setVisibility(View.GONE);
                    widget.dotThree.setVisibility(View.GONE);
                    widget.frameIndex++;
                    break;
                case 2:
                    widget.dotOne.setVisibility(View.VISIBLE);
                    widget.dotTwo.setVisibility(View.VISIBLE);
                    widget.dotThree.setVisibility(View.GONE);
                    widget.frameIndex++;
                    break;
                default:
                    widget.dotOne.setVisibility(View.VISIBLE);
                    widget.dotTwo.setVisibility(View.VISIBLE);
                    widget.dotThree.setVisibility(View.VISIBLE);
                    widget.frameIndex = 1;
                    break;
            }
            // Re-posts the same message, so a full cycle of one, two and three dots takes 3 * 400
            // = 1200 ms.
            sendEmptyMessageDelayed(what, 400L);
        }
    }

    public WaitingWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.frameIndex = 1;
        waitError = false;
        context.getResources().getString(StringIds.waiting_text);
        this.handler = new AnimHandler(this);
        // The message is only queued here. It is handled after the constructor returns, by which
        // time the dot views below have been looked up.
        this.handler.sendEmptyMessage(0);
        this.contentView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(LayoutIds.waiting_widget, this);
        this.dotOne = this.contentView.findViewById(DrawableIds.waiting_dot_one);
        this.dotTwo = this.contentView.findViewById(DrawableIds.waiting_dot_two);
        this.dotThree = this.contentView.findViewById(DrawableIds.waiting_dot_three);
    }

    public void setWaitError() {
        Utils.log("WaitingTextView", "setWaitError");
        waitError = true;
    }
}
