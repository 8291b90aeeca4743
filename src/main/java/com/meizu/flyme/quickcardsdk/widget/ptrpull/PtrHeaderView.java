package com.meizu.flyme.quickcardsdk.widget.ptrpull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;

/**
 * 下拉刷新头部（箭头、提示文字、上次刷新时间），颜色可由 setColors 设置。
 */
public class PtrHeaderView extends PtrClassicDefaultHeader {
    public PtrHeaderView(Context context) {
        super(context);
    }

    public PtrHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 背景色和文字颜色
     */
    public void setColors(int backgroundColor, int foregroundColor) {
        setBackgroundColor(backgroundColor);
        tint(this, foregroundColor);
    }

    private static void tint(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tint(group.getChildAt(i), color);
            }
        }
    }
}
