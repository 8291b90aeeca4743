package com.meizu.flyme.quickcardsdk.view.creator.impl;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.flyme.quickcardsdk.QuickCardManager;
import com.meizu.flyme.quickcardsdk.models.QuickAppRequest;
import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.utils.LogUtility;
import com.meizu.flyme.quickcardsdk.utils.channel.ChannelResolver;
import com.meizu.flyme.quickcardsdk.utils.imageloader.ImageLoaderProxy;
import com.meizu.flyme.quickcardsdk.utils.launcher.AppLauncher;
import com.meizu.flyme.quickcardsdk.utils.report.ExposeReporter;
import com.meizu.flyme.quickcardsdk.view.exposure.check.ExposeChecker;
import com.meizu.flyme.quickcardsdk.widget.expose.ExposeView;
import com.meizu.flyme.quickcardsdk.widget.expose.VisibilityListener;
import com.meizu.minigame.sdk.DrawableIds;
import com.meizu.minigame.sdk.LayoutIds;
import com.meizu.minigame.sdk.StringIds;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * “游戏色彩”卡片：第一个游戏的一行（图标、名称、简介、人数、按钮），背景取游戏的主题色（"#rrggbb" 或 "rgb(r,g,b)"）。
 */
public class GameColorCreator extends BaseSaasCreator {
    private View itemView;
    private ImageView iconView;
    private TextView nameView;
    private TextView descView;
    private TextView playCountView;
    private TextView actionView;
    private QuickSaasBean.ContentBean content;

    @Override
    protected void findViews(View view) {
        itemView = LayoutInflater.from(context).inflate(LayoutIds.item_app_card, (ViewGroup) view, false);
        ((ViewGroup) view).addView(itemView);
        iconView = (ImageView) itemView.findViewById(DrawableIds.app_icon);
        nameView = (TextView) itemView.findViewById(DrawableIds.app_name);
        descView = (TextView) itemView.findViewById(DrawableIds.app_desc);
        playCountView = (TextView) itemView.findViewById(DrawableIds.app_play_count);
        actionView = (TextView) itemView.findViewById(DrawableIds.app_action_button);
    }

    @Override
    protected void loadContent() {
        List<QuickSaasBean.ContentBean> contents = bean == null ? null : bean.getContent();
        if (contents != null && contents.size() > 0) {
            content = contents.get(0);
        }
    }

    @Override
    protected void bindData() {
        if (content == null) {
            return;
        }
        nameView.setText(content.getName());
        descView.setText(content.getSimpleDesc());
        playCountView.setText(content.getPlayCount() + context.getString(StringIds.playCountSuffix));
        if (!TextUtils.isEmpty(templateView.getConfig().getBtnActionName())) {
            actionView.setText(templateView.getConfig().getBtnActionName());
        }
        actionView.setTextColor(templateView.getConfig().getTxt_btn_color());
        ImageLoaderProxy.getInstance().loadImage(context, content.getIconUrl(), new WeakReference<>(iconView),
                templateView.getConfig().getCard_image_placeholder_bg());
        int color = parseColor(content.getImageColour());
        if (color != 0) {
            rootView.setBackgroundColor(color);
        }
        View exposeRoot = itemView.findViewById(DrawableIds.app_expose_layout);
        if (exposeRoot instanceof ExposeView) {
            ExposeView exposeView = (ExposeView) exposeRoot;
            exposeView.setSaasBean(bean);
            exposeView.setContentBean(content);
            exposeView.setCardInfo(templateView.getPageName(), templateView.getCardName(), templateView.getCardPosition());
            exposeView.setPosition(1);
            exposeView.prepareExpose();
        }
    }

    private static int parseColor(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        String text = value.trim();
        try {
            if (text.startsWith("#")) {
                return Color.parseColor(text);
            } else if (text.toLowerCase().startsWith("rgb(") && text.endsWith(")")) {
                String[] parts = text.substring(4, text.length() - 1).split(",");
                return Color.rgb(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()));
            }
        } catch (Exception e) {
            LogUtility.e("GameColorCreator", "color " + value + " error=" + e.getMessage());
        }
        return 0;
    }

    @Override
    protected void bindListeners() {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (content == null) {
                    return;
                }
                QuickAppRequest request = new QuickAppRequest.Builder()
                        .deepLink("uphap://upgame/" + content.getPackageName())
                        .sourceChannel(ChannelResolver.resolve(context, new String[]{QuickCardManager.getInstance().getGameCenterName(), templateView.getCardName()}))
                        .build();
                AppLauncher.launch(context, request);
                ExposeReporter.getInstance().reportClick(bean, content, templateView.getPageName(), templateView.getCardName(), templateView.getCardPosition(), 1);
            }
        });
        View exposeRoot = itemView.findViewById(DrawableIds.app_expose_layout);
        if (exposeRoot instanceof ExposeView) {
            final ExposeView exposeView = (ExposeView) exposeRoot;
            exposeView.setVisibilityListener(new VisibilityListener() {
                @Override
                public void onVisibilityChanged(int visibility) {
                    if (ExposeChecker.getInstance().checkExposeArea(exposeView)) {
                        exposeView.reportExpose();
                    }
                }
            });
        }
    }

    @Override
    protected void updateContent() {
        if (container == null || container.getChildAt(0) != rootView) {
            return;
        }
        loadContent();
        bindData();
    }

    @Override
    public void destroyView() {
        if (itemView != null) {
            itemView.setOnClickListener(null);
            View exposeRoot = itemView.findViewById(DrawableIds.app_expose_layout);
            if (exposeRoot instanceof ExposeView) {
                ((ExposeView) exposeRoot).setVisibilityListener(null);
            }
        }
    }
}
