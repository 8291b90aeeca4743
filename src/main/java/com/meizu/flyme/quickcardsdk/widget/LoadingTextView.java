package com.meizu.flyme.quickcardsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 列表底部的“加载中”文字。进度可见时文字后的省略号循环变化（. .. ...），只在控件显示时刷新；setErrorText 显示错误文字并停止动画。
 */
public class LoadingTextView extends AppCompatTextView {
    private static final long DOT_INTERVAL = 400L;
    private CharSequence loadingText = "";
    private int dots;
    private boolean animating;
    private final Runnable dotTask = new Runnable() {
        @Override
        public void run() {
            if (!animating || !isShown()) {
                return;
            }
            dots = (dots + 1) % 4;
            StringBuilder builder = new StringBuilder(loadingText);
            for (int i = 0; i < dots; i++) {
                builder.append('.');
            }
            setText(builder);
            postDelayed(this, DOT_INTERVAL);
        }
    };

    public LoadingTextView(Context context) {
        this(context, null);
    }

    public LoadingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
    }

    public void setLoadingText(CharSequence text) {
        loadingText = text == null ? "" : text;
        setText(loadingText);
        startAnimation();
    }

    public void setLoadingTextColor(int color) {
        setTextColor(color);
    }

    public void setLoadingTextSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setErrorText(CharSequence text) {
        stopAnimation();
        setText(text);
    }

    /**
     * VISIBLE 时显示加载动画，否则停止
     */
    public void setProgressVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            setText(loadingText);
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    private void startAnimation() {
        if (!animating) {
            animating = true;
            dots = 0;
            postDelayed(dotTask, DOT_INTERVAL);
        }
    }

    public void stopAnimation() {
        animating = false;
        removeCallbacks(dotTask);
    }

    public void release() {
        stopAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(dotTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (animating) {
            removeCallbacks(dotTask);
            if (isShown()) {
                postDelayed(dotTask, DOT_INTERVAL);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animating) {
            removeCallbacks(dotTask);
            postDelayed(dotTask, DOT_INTERVAL);
        }
    }
}
