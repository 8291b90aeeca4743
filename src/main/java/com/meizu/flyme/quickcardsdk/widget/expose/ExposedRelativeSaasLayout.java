package com.meizu.flyme.quickcardsdk.widget.expose;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


/**
 * 可曝光的 RelativeLayout：可见性变化时通知 VisibilityListener，曝光上报见 ExposeState。
 */
public class ExposedRelativeSaasLayout extends RelativeLayout implements ExposeView {
    private final ExposeState state = new ExposeState();

    public ExposedRelativeSaasLayout(Context context) {
        super(context);
    }

    public ExposedRelativeSaasLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExposedRelativeSaasLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExposedRelativeSaasLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new Runnable() {
            @Override
            public void run() {
                state.notifyVisibility(getVisibility());
            }
        });
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        state.notifyVisibility(visibility);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        state.notifyVisibility(visibility);
    }

    @Override
    public ExposeState exposeState() {
        return state;
    }
}
