package com.meizu.flyme.quickcardsdk.widget.expose;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.view.exposure.state.ExposureKey;

/**
 * 可曝光的 LinearLayout：可见性变化时通知 VisibilityListener，曝光上报见 ExposeState。
 */
public class ExposedLinearSaasLayout extends LinearLayout implements ExposeView {
    private final ExposeState state = new ExposeState();

    public ExposedLinearSaasLayout(Context context) {
        super(context);
    }

    public ExposedLinearSaasLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExposedLinearSaasLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExposedLinearSaasLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new Runnable() {
            @Override
            public void run() {
                state.notifyVisibility(getVisibility());
            }
        });
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        state.notifyVisibility(visibility);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        state.notifyVisibility(visibility);
    }

    @Override
    public Rect getVisibleRect() {
        return state.visibleRect;
    }

    @Override
    public boolean hasReportedShow() {
        return state.reported;
    }

    @Override
    public void reportShow() {
        state.report();
    }

    @Override
    public boolean isReady() {
        return state.reported;
    }

    @Override
    public void onExposeCancel() {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void expose() {
        state.report();
    }

    @Override
    public void init(QuickSaasBean bean) {
        state.bean = bean;
    }

    @Override
    public void setSaasBean(QuickSaasBean bean) {
        state.bean = bean;
    }

    @Override
    public void setCardBean(QuickSaasBean bean) {
        state.bean = bean;
    }

    @Override
    public void setContent(QuickSaasBean.ContentBean content) {
        state.content = content;
    }

    @Override
    public void setContentBean(QuickSaasBean.ContentBean content) {
        state.content = content;
    }

    @Override
    public void setIndex(int index) {
        state.position = index;
    }

    @Override
    public void setPosition(int position) {
        state.position = position;
    }

    @Override
    public void start() {
        state.prepare();
    }

    @Override
    public void startExposure() {
        state.prepare();
    }

    @Override
    public void bindExpose() {
        state.prepare();
    }

    @Override
    public void bindExposeData() {
        state.prepare();
    }

    @Override
    public void prepareExpose() {
        state.prepare();
    }

    @Override
    public void refresh() {
        state.prepare();
    }

    @Override
    public void markExposed() {
        state.report();
    }

    @Override
    public void reportExposure() {
        state.report();
    }

    @Override
    public void reportExpose() {
        state.report();
    }

    @Override
    public void setVisibilityListener(VisibilityListener listener) {
        state.visibilityListener = listener;
    }

    @Override
    public void setExposeListener(VisibilityListener listener) {
        state.visibilityListener = listener;
    }

    @Override
    public void setExposeTarget(QuickSaasBean.ContentBean content) {
        state.content = content;
    }

    @Override
    public void setExposureKey(ExposureKey key) {
        state.exposureKey = key;
    }

    @Override
    public void setStatsInfo(String pageId, String channel, String source) {
        state.pageId = pageId;
        state.channel = channel;
        state.source = source;
    }

    @Override
    public void setCardInfo(String pageName, String cardName, String cardPosition) {
        state.pageId = pageName;
        state.channel = cardName;
        state.source = cardPosition;
    }
}
