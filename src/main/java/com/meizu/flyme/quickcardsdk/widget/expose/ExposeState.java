package com.meizu.flyme.quickcardsdk.widget.expose;

import android.graphics.Rect;

import com.meizu.flyme.quickcardsdk.cache.GameCacheObserver;
import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.utils.report.ExposeReporter;
import com.meizu.flyme.quickcardsdk.view.exposure.state.ExposureKey;

/**
 * 曝光控件共用的状态：绑定的数据、统计信息和本次绑定是否已上报。
 * 上报时记录游戏的曝光次数和时间，并累加卡片的曝光计数（GameCacheHandler 据此轮换展示的游戏）。
 */
public class ExposeState {
    QuickSaasBean bean;
    QuickSaasBean.ContentBean content;
    int position;
    String pageId;
    String channel;
    String source;
    ExposureKey exposureKey;
    VisibilityListener visibilityListener;
    boolean reported;
    final Rect visibleRect = new Rect();

    void prepare() {
        reported = false;
    }

    void report() {
        if (reported || content == null) {
            return;
        }
        reported = true;
        if (exposureKey != null) {
            if (!exposureKey.isNotExposed()) {
                return;
            }
            exposureKey.markExposed();
        }
        content.setExposed(true);
        content.setExposedCount(content.getExposedCount() + 1);
        content.setLatestExposedTime(System.currentTimeMillis());
        if (bean != null) {
            String cacheKey = String.valueOf(bean.getId());
            GameCacheObserver.getInstance().setExposedCount(cacheKey, GameCacheObserver.getInstance().getExposedCount(cacheKey) + 1);
        }
        ExposeReporter.getInstance().reportGameExpose(bean, content, pageId, channel, source, position);
    }

    void notifyVisibility(int visibility) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visibility);
        }
    }
}
