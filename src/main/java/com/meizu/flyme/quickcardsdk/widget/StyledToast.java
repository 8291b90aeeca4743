package com.meizu.flyme.quickcardsdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 圆角深色背景、白字的短提示
 */
public class StyledToast extends Toast {
    public StyledToast(Context context, int resId) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        TextView text = new TextView(context);
        text.setText(resId);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        int padH = (int) (16 * density);
        int padV = (int) (10 * density);
        text.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(20 * density);
        text.setBackground(background);
        setView(text);
        setDuration(Toast.LENGTH_SHORT);
    }
}
