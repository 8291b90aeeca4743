package com.meizu.flyme.quickcardsdk.widget.expose;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


/**
 * 可曝光的 LinearLayout：可见性变化时通知 VisibilityListener，曝光上报见 ExposeState。
 */
public class ExposedLinearSaasLayout extends LinearLayout implements ExposeView {
    private final ExposeState state = new ExposeState();

    public ExposedLinearSaasLayout(Context context) {
        super(context);
    }

    public ExposedLinearSaasLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExposedLinearSaasLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExposedLinearSaasLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
