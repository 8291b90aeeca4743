package com.meizu.flyme.quickcardsdk.config;

import android.content.res.Resources;

import com.meizu.flyme.quickcardsdk.QuickCardManager;
import com.meizu.flyme.quickcardsdk.models.CardCustomType;
import com.meizu.minigame.sdk.ColorResIds;
import com.meizu.minigame.sdk.StringIds;

import app.common.util.log.LogHelper;

/**
 * 卡片主题：把卡片样式类型（蓝、红、番茄色及其浅色版）对应的颜色写入 CardConfig 或它的 Builder。
 * 默认样式取 SDK 设置的样式，未设置时为 SAAS_DEFAULT。
 */
public class CardThemeManager {
    private static volatile CardThemeManager instance;

    public static CardThemeManager getInstance() {
        if (instance == null) {
            synchronized (CardThemeManager.class) {
                if (instance == null) {
                    instance = new CardThemeManager();
                }
            }
        }
        return instance;
    }

    /**
     * SDK 当前的卡片样式，未设置时为 SAAS_DEFAULT
     */
    public CardCustomType getDefaultCardCustomType() {
        CardCustomType type = QuickCardManager.getInstance().getCardStyle();
        return type == null ? CardCustomType.SAAS_DEFAULT : type;
    }

    /**
     * 按样式得到 {按钮背景, 按钮文字, 加载背景, 加载前景, 刷新背景, 刷新前景} 颜色；默认样式返回 null（保持默认值）
     */
    private int[] themeColors(CardCustomType type) {
        if (type == null) {
            return null;
        }
        Resources res = LogHelper.getResources();
        switch (type) {
            case SAAS_BLUE:
            case SAAS_BLUE_LIGHT:
                return new int[]{res.getColor(ColorResIds.saasBlue), res.getColor(ColorResIds.buttonText),
                        res.getColor(ColorResIds.blueLoadingBg), res.getColor(ColorResIds.blueLoadingFg),
                        res.getColor(ColorResIds.blueRefreshBg), res.getColor(ColorResIds.blueRefreshFg)};
            case SAAS_RED:
            case SAAS_RED_LIGHT:
                return new int[]{res.getColor(ColorResIds.saasRed), res.getColor(ColorResIds.buttonText),
                        res.getColor(ColorResIds.redLoadingBg), res.getColor(ColorResIds.redLoadingFg),
                        res.getColor(ColorResIds.redRefreshBg), res.getColor(ColorResIds.redRefreshFg)};
            case SAAS_TOMATO:
            case SAAS_TOMATO_LIGHT:
                return new int[]{res.getColor(ColorResIds.saasTomato), res.getColor(ColorResIds.buttonText),
                        res.getColor(ColorResIds.tomatoLoadingBg), res.getColor(ColorResIds.tomatoLoadingFg),
                        res.getColor(ColorResIds.tomatoRefreshBg), res.getColor(ColorResIds.tomatoRefreshFg)};
            default:
                return null;
        }
    }

    public void applyThemeToCardConfig(CardConfig config, CardCustomType type) {
        int[] colors = themeColors(type);
        if (config == null || colors == null) {
            return;
        }
        config.setBg_btn_color(colors[0]);
        config.setTxt_btn_color(colors[1]);
        config.setTab_active_color(colors[0]);
        config.setTitleIconColor(colors[0]);
        config.setTitleRightColor(colors[0]);
        config.setLoading_bg_color(colors[2]);
        config.setLoading_fg_color(colors[3]);
        config.setRefresh_bg_color(colors[4]);
        config.setRefresh_fg_color(colors[5]);
    }

    /**
     * 在 Builder 的构造函数中调用：写入标题栏右侧的默认文字和样式对应的颜色
     */
    public void applyThemeToBuilder(CardConfig.Builder builder, CardCustomType type) {
        if (builder == null) {
            return;
        }
        builder.titleRightTxt(LogHelper.getResources().getString(StringIds.titleRightText));
        int[] colors = themeColors(type);
        if (colors == null) {
            return;
        }
        builder.bg_btn_color(colors[0])
                .txt_btn_color(colors[1])
                .tabActiveColor(colors[0])
                .titleIconColor(colors[0])
                .titleRightColor(colors[0])
                .setLoading_bg_color(colors[2])
                .setLoading_fg_color(colors[3])
                .setRefresh_bg_color(colors[4])
                .setRefresh_fg_color(colors[5]);
    }
}
