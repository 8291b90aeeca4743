package com.meizu.flyme.quickcardsdk.widget.expose;

import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.view.exposure.state.ExposureKey;

/**
 * 列表或卡片中一个游戏条目的曝光控件。绑定卡片、游戏和序号后，每次绑定至多上报一次曝光。
 * 同一件事在各调用处有不同的名字：init/setSaasBean/setCardBean 绑定卡片，setContent/setContentBean 绑定游戏，
 * setIndex/setPosition 设置序号（从 1 开始），start/startExposure/bindExpose/bindExposeData/prepareExpose/refresh 开始一次新的曝光，
 * markExposed/reportExposure/reportExpose/expose/reportShow 上报曝光。
 */
public interface ExposeView extends Exposable {
    void init(QuickSaasBean bean);

    void setSaasBean(QuickSaasBean bean);

    void setCardBean(QuickSaasBean bean);

    void setContent(QuickSaasBean.ContentBean content);

    void setContentBean(QuickSaasBean.ContentBean content);

    void setIndex(int index);

    void setPosition(int position);

    void start();

    void startExposure();

    void bindExpose();

    void bindExposeData();

    void prepareExpose();

    void refresh();

    void markExposed();

    void reportExposure();

    void reportExpose();

    void setVisibilityListener(VisibilityListener listener);

    void setExposeListener(VisibilityListener listener);

    void setExposeTarget(QuickSaasBean.ContentBean content);

    void setExposureKey(ExposureKey key);

    void setStatsInfo(String pageId, String channel, String source);

    void setCardInfo(String pageName, String cardName, String cardPosition);
}
