package com.meizu.flyme.quickcardsdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 贴在某个视图旁的文字提示气泡
 */
public class TipsPopupWindow extends PopupWindow {
    private final TextView tipsView;
    private int gravity = Gravity.START;

    public TipsPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        float density = context.getResources().getDisplayMetrics().density;
        tipsView = new TextView(context);
        tipsView.setTextColor(Color.WHITE);
        int pad = (int) (10 * density);
        tipsView.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE6333333);
        background.setCornerRadius(6 * density);
        tipsView.setBackground(background);
        setContentView(tipsView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setTipsText(CharSequence text) {
        tipsView.setText(text);
    }

    /**
     * 气泡相对锚点的水平对齐方式（Gravity.LEFT/RIGHT/START/END）
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * 显示在锚点下方，按 setGravity 对齐，再偏移 (xOff, yOff)
     */
    public void showAtAnchor(View anchor, int xOff, int yOff) {
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        showAsDropDown(anchor, xOff, yOff, gravity);
    }
}
