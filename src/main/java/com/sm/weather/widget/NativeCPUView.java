package com.sm.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobads.nativecpu.IBasicCPUData;
import com.sm.weather.util.UiUtils;

import ad.cpu.NativeCpuManager;

/**
 * One row of the Baidu content feed in NativeNewsFragment's list: bindData shows the item (an app
 * to download names its package) and a tap hands the click on to the item.
 */
public class NativeCPUView extends LinearLayout {
    private final TextView mTitleTv;
    private final TextView mTagTv;
    private IBasicCPUData mData = null;

    public NativeCPUView(Context context) {
        this(context, null);
    }

    public NativeCPUView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = UiUtils.dpToPx(12.0F);
        setPadding(pad, pad, pad, pad);
        mTitleTv = new TextView(context);
        mTitleTv.setTextColor(0xFF333333);
        mTitleTv.setTextSize(16);
        addView(mTitleTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mTagTv = new TextView(context);
        mTagTv.setTextColor(0xFF999999);
        mTagTv.setTextSize(12);
        mTagTv.setGravity(Gravity.RIGHT);
        addView(mTagTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData != null) {
                    mData.handleClick(NativeCPUView.this);
                }
            }
        });
    }

    public void bindData(IBasicCPUData data, NativeCpuManager cpuManager) {
        mData = data;
        if (data == null) {
            mTitleTv.setText("");
            mTagTv.setText("");
            return;
        }
        if (data.isDownloadApp()) {
            mTitleTv.setText(data.getAppPackageName());
            mTagTv.setText("下载");
        } else {
            mTitleTv.setText("资讯");
            mTagTv.setText("广告");
        }
    }
}
