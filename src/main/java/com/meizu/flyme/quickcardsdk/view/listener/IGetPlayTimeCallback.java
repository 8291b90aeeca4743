package com.meizu.flyme.quickcardsdk.view.listener;

import com.meizu.flyme.quickcardsdk.models.RecordTimeBean;

/**
 * 游戏时长记录到达时的回调
 */
public interface IGetPlayTimeCallback {
    void onPlayTime(RecordTimeBean recordTime);
}
