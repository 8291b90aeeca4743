package com.meizu.flyme.quickcardsdk.view.creator.impl;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meizu.flyme.quickcardsdk.QuickCardManager;
import com.meizu.flyme.quickcardsdk.models.QuickAppRequest;
import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.utils.DensityUtils;
import com.meizu.flyme.quickcardsdk.utils.channel.ChannelResolver;
import com.meizu.flyme.quickcardsdk.utils.imageloader.ImageLoaderProxy;
import com.meizu.flyme.quickcardsdk.utils.launcher.AppLauncher;
import com.meizu.flyme.quickcardsdk.utils.report.ExposeReporter;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * “最近使用”卡片：最近玩过的游戏图标横排一行，点击打开游戏。
 */
public class RecentCreator extends BaseSaasCreator {
    private static final int ICON_SIZE_DP = 32;
    private static final int ICON_MARGIN_DP = 8;
    private LinearLayout iconRow;

    @Override
    protected void findViews(View view) {
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        iconRow = new LinearLayout(context);
        iconRow.setOrientation(LinearLayout.HORIZONTAL);
        iconRow.setGravity(Gravity.CENTER_VERTICAL);
        scrollView.addView(iconRow, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).addView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void loadContent() {
    }

    @Override
    protected void bindData() {
        iconRow.removeAllViews();
        List<QuickSaasBean.ContentBean> contents = bean == null ? null : bean.getContent();
        if (contents == null) {
            return;
        }
        int size = DensityUtils.dip2px(context, ICON_SIZE_DP);
        int margin = DensityUtils.dip2px(context, ICON_MARGIN_DP);
        for (int i = 0; i < contents.size(); i++) {
            final QuickSaasBean.ContentBean content = contents.get(i);
            final int position = i + 1;
            ImageView icon = new ImageView(context);
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = margin;
            iconRow.addView(icon, params);
            ImageLoaderProxy.getInstance().loadImage(context, content.getIconUrl(), new WeakReference<>(icon),
                    templateView.getConfig().getCard_image_placeholder_bg());
            icon.setContentDescription(content.getName());
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuickAppRequest request = new QuickAppRequest.Builder()
                            .deepLink("uphap://upgame/" + content.getPackageName())
                            .sourceChannel(ChannelResolver.resolve(context, new String[]{QuickCardManager.getInstance().getGameCenterName(), templateView.getCardName()}))
                            .build();
                    AppLauncher.launch(context, request);
                    ExposeReporter.getInstance().reportClick(bean, content, templateView.getPageName(), templateView.getCardName(), templateView.getCardPosition(), position);
                }
            });
        }
    }

    @Override
    protected void bindListeners() {
    }

    @Override
    protected void updateContent() {
        if (container == null || container.getChildAt(0) != rootView) {
            return;
        }
        bindData();
    }

    @Override
    public void destroyView() {
        if (iconRow != null) {
            for (int i = 0; i < iconRow.getChildCount(); i++) {
                iconRow.getChildAt(i).setOnClickListener(null);
            }
        }
    }
}
