package com.meizu.flyme.quickcardsdk.widget.expose;

import android.graphics.Rect;

import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.view.exposure.state.ExposureKey;

/**
 * 列表或卡片中一个游戏条目的曝光控件。绑定卡片、游戏和序号后，每次绑定至多上报一次曝光。
 * 同一件事在各调用处有不同的名字：init/setSaasBean/setCardBean 绑定卡片，setContent/setContentBean 绑定游戏，
 * setIndex/setPosition 设置序号（从 1 开始），start/startExposure/bindExpose/bindExposeData/prepareExpose/refresh 开始一次新的曝光，
 * markExposed/reportExposure/reportExpose/expose/reportShow 上报曝光。
 */
public interface ExposeView extends Exposable {
    /** The exposure state of this view, which the defaults below keep. */
    ExposeState exposeState();

    @Override
    default Rect getVisibleRect() {
        return exposeState().visibleRect;
    }

    @Override
    default boolean hasReportedShow() {
        return exposeState().reported;
    }

    @Override
    default void reportShow() {
        exposeState().report();
    }

    @Override
    default boolean isReady() {
        return exposeState().reported;
    }

    @Override
    default void onExposeCancel() {
    }

    @Override
    default void onDetach() {
    }

    @Override
    default void expose() {
        exposeState().report();
    }

    default void init(QuickSaasBean bean) {
        exposeState().bean = bean;
    }

    default void setSaasBean(QuickSaasBean bean) {
        exposeState().bean = bean;
    }

    default void setCardBean(QuickSaasBean bean) {
        exposeState().bean = bean;
    }

    default void setContent(QuickSaasBean.ContentBean content) {
        exposeState().content = content;
    }

    default void setContentBean(QuickSaasBean.ContentBean content) {
        exposeState().content = content;
    }

    default void setIndex(int index) {
        exposeState().position = index;
    }

    default void setPosition(int position) {
        exposeState().position = position;
    }

    default void start() {
        exposeState().prepare();
    }

    default void startExposure() {
        exposeState().prepare();
    }

    default void bindExpose() {
        exposeState().prepare();
    }

    default void bindExposeData() {
        exposeState().prepare();
    }

    default void prepareExpose() {
        exposeState().prepare();
    }

    default void refresh() {
        exposeState().prepare();
    }

    default void markExposed() {
        exposeState().report();
    }

    default void reportExposure() {
        exposeState().report();
    }

    default void reportExpose() {
        exposeState().report();
    }

    default void setVisibilityListener(VisibilityListener listener) {
        exposeState().visibilityListener = listener;
    }

    default void setExposeListener(VisibilityListener listener) {
        exposeState().visibilityListener = listener;
    }

    default void setExposeTarget(QuickSaasBean.ContentBean content) {
        exposeState().content = content;
    }

    default void setExposureKey(ExposureKey key) {
        exposeState().exposureKey = key;
    }

    default void setStatsInfo(String pageId, String channel, String source) {
        exposeState().pageId = pageId;
        exposeState().channel = channel;
        exposeState().source = source;
    }

    default void setCardInfo(String pageName, String cardName, String cardPosition) {
        setStatsInfo(pageName, cardName, cardPosition);
    }
}
