/*
 * Singleton that turns game-manager actions into platform property events. These actions are
 * opening the space manager, toggling the push or URL-direct switch, confirming data clearing and
 * removing a game. The sink is looked up once from ServiceRegistry under "statistics" when the
 * instance is built. If it is null then, every report method returns silently. Each method builds
 * a string map keyed by property_target plus one status or source field and passes it to
 * recordPlatformPropertyEvent. This requires the registered sink to be a StatisticsProviderImpl.
 */
package com.meizu.minigame.sdk.statistics;

import com.meizu.minigame.sdk.runtime.service.ServiceRegistry;
import com.meizu.minigame.sdk.statistics2.StatisticsSink;

import java.util.HashMap;
import java.util.Map;

import app.common.util.log.LogHelper;

/**
 * 游戏管理统计上报事件
 */
public final class ManagerStatisticsReporter {

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile ManagerStatisticsReporter instance = null;
    private StatisticsSink provider;

    private ManagerStatisticsReporter() {
        // Looked up once, so a service registered after the first getInstance call is not picked
        // up.
        provider = (StatisticsSink) ServiceRegistry.getInstance().getService("statistics");
    }

    public static ManagerStatisticsReporter getInstance() {
        if (instance == null) {
            synchronized (ManagerStatisticsReporter.class) {
                if (instance == null) {
                    instance = new ManagerStatisticsReporter();
                }
            }
        }
        return instance;
    }

    /**
     * 进入游戏内存管理
     */
    public void reportShowManagerSpace() {
        // This event has no properties, so null is passed as the map.
        if (provider == null) {
            return;
        }
        ((StatisticsProviderImpl)provider).recordPlatformPropertyEvent("action_show_manager_space", null);
    }

    /**
     * 点击推送开关
     *
     * @param pushStatus 当前开关状态
     */
    public void reportPushClick(String appName, int pushStatus) {
        if (provider == null) {
            return;
        }
        // The put on the next line relies on mapOf returning a modifiable map.
        Map<String, String> pushClickMap = LogHelper.mapOf("property_target", appName);
        // The int status is stored as its decimal string; for example, 1 becomes "1".
        pushClickMap.put("property_switch_click_status", String.valueOf(pushStatus));
        ((StatisticsProviderImpl)provider).recordPlatformPropertyEvent("action_manager_push_click", pushClickMap);
    }

    /**
     * 点击url直达开关
     *
     * @param urlDirectStatus 当前开关状态
     */
    public void reportUrlDirectClick(String appName, int urlDirectStatus) {
        if (provider == null) {
            return;
        }
        Map<String, String> urlDirectClickMap = LogHelper.mapOf("property_target", appName);
        urlDirectClickMap.put("property_switch_click_status", String.valueOf(urlDirectStatus));
        ((StatisticsProviderImpl)provider).recordPlatformPropertyEvent("action_manager_url_direct_click", urlDirectClickMap);
    }

    /**
     * 点击清除游戏数据弹框的立即清除
     */
    public void reportClearDataClick(String appName, int status) {
        if (provider == null) {
            return;
        }
        Map<String, String> clearDataClickMap = LogHelper.mapOf("property_target", appName);
        clearDataClickMap.put("property_dialog_click__status", String.valueOf(status));
        ((StatisticsProviderImpl)provider).recordPlatformPropertyEvent("action_manager_clear_data_click", clearDataClickMap);
    }

    public void reportRemoveRpk(String target, String enterSource) {
        if (provider == null) {
            return;
        }
        // Built directly as a HashMap, so a null target or source is stored as a null value.
        Map<String, String> reportMap = new HashMap<String, String>();
        reportMap.put("property_target", target);
        reportMap.put("property_history_delete_source", enterSource);
        ((StatisticsProviderImpl)provider).recordPlatformPropertyEvent("action_remove_rpk", reportMap);
    }
}
