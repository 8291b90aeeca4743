package com.meizu.flyme.quickcardsdk.widget.recyclerview;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向卡片列表滑动停止时对齐到最近的卡片
 */
public class CardSnapHelper extends LinearSnapHelper {
    public void attach(RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getOnFlingListener() == null) {
            attachToRecyclerView(recyclerView);
        }
    }
}
