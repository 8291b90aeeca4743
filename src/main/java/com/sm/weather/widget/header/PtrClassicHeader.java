/*
 * Pull-to-refresh header for PtrFrameLayout: every constructor inflates the header layout into
 * this FrameLayout and keeps its title and time text views. The frame reports each phase through
 * the PtrUIHandler callbacks, and the lifecycle callbacks write a Chinese status title: pull to
 * refresh on reset and prepare, refreshing on begin, refresh complete on completion. While the
 * user drags, position changes swap the title between the pull and release prompts. setUpdateTime
 * separately shows or hides the last-update line.
 */
package com.sm.weather.widget.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sm.weather.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrClassicHeader extends FrameLayout implements PtrUIHandler
{
  private LayoutInflater inflater;
  private ViewGroup container;
  private TextView titleView;
  private TextView timeView;

  public PtrClassicHeader(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public PtrClassicHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PtrClassicHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate adds the layout's views to this header and returns the
        // header itself, so container is this view.
        container = (ViewGroup) inflater.inflate(R.layout.widget_ptr_classic_header, this, true);
        titleView = (TextView) container.findViewById(R.id.header_title);
        timeView = (TextView) container.findViewById(R.id.header_time);
    }


    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        try {
            titleView.setText("刷新完成");
        } catch (Exception localException) {

        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Only a crossing of the threshold changes the title: with offset 100, last 95 and current
        // 105 while touching in status 2 it becomes the release prompt; moving back from 105 to 95
        // restores the pull prompt; a position of exactly 100 matches neither branch.
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();
        final int mOffsetToRefresh = frame.getOffsetToRefresh();

        // Status 2 is the "prepare" state while the user is still pulling
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                titleView.setText("下拉刷新");
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                titleView.setText("松开刷新");
            }
        }
    }

    /**
     * onUIReset and onUIRefreshPrepare both reset the title to the pull prompt.
     */
    @Override
    public void onUIReset(PtrFrameLayout frame) {
        try {
            titleView.setText("下拉刷新");
        } catch (Exception localException) {

        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        try {
            titleView.setText("正在刷新");
        } catch (Exception localException) {

        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        try {
            titleView.setText("下拉刷新");
        } catch (Exception localException) {

        }
    }

    /**
     * A null time hides the line; a non-null one sets the text and shows it.
     */
    public void setUpdateTime(String time) {
        try {
            if (timeView != null) {
                if (time != null) {
                    timeView.setText(time);
                    timeView.setVisibility(View.VISIBLE);
                } else {
                    timeView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {}

    }
}
