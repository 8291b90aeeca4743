package com.meizu.flyme.quickcardsdk.utils.report;

import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.utils.LogUtility;
import com.meizu.statsapp.stats.StatsTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏中心的曝光、点击和错误统计：每条记录写日志，并在统计 SDK 已初始化时作为事件上报。
 */
public class ExposeReporter {
    private static final String TAG = "ExposeReporter";
    private static final String PAGE = "game_center";
    private static volatile ExposeReporter instance;

    public static ExposeReporter getInstance() {
        if (instance == null) {
            synchronized (ExposeReporter.class) {
                if (instance == null) {
                    instance = new ExposeReporter();
                }
            }
        }
        return instance;
    }

    private void send(String event, Map<String, String> values) {
        LogUtility.dd(TAG, event + " " + values);
        StatsTracker tracker = StatsTracker.getInstance();
        if (tracker != null) {
            tracker.onEvent(event, PAGE, values);
        }
    }

    private static void putBlock(Map<String, String> values, QuickSaasBean bean) {
        if (bean != null) {
            values.put("block_id", String.valueOf(bean.getId()));
            values.put("block_name", String.valueOf(bean.getTitle()));
            values.put("block_style", String.valueOf(bean.getCardStyleUniqueId()));
        }
    }

    /**
     * 卡片曝光
     */
    public void report(QuickSaasBean bean, String sourceId, String sourceName, String sourceTag) {
        Map<String, String> values = new HashMap<>();
        putBlock(values, bean);
        values.put("source_id", String.valueOf(sourceId));
        values.put("source_name", String.valueOf(sourceName));
        values.put("source_tag", String.valueOf(sourceTag));
        send("block_expose", values);
    }

    /**
     * 卡片中一个游戏被曝光
     */
    public void reportGameExpose(QuickSaasBean bean, QuickSaasBean.ContentBean content, String pageId, String channel, String source, int position) {
        send("game_expose", gameValues(bean, content, pageId, channel, source, position));
    }

    /**
     * 卡片中一个游戏被点击，position 从 1 开始
     */
    public void reportClick(QuickSaasBean bean, QuickSaasBean.ContentBean content, String pageId, String channel, String source, int position) {
        send("game_click", gameValues(bean, content, pageId, channel, source, position));
    }

    private Map<String, String> gameValues(QuickSaasBean bean, QuickSaasBean.ContentBean content, String pageId, String channel, String source, int position) {
        Map<String, String> values = new HashMap<>();
        putBlock(values, bean);
        if (content != null) {
            values.put("package_name", String.valueOf(content.getPackageName()));
            values.put("game_name", String.valueOf(content.getName()));
        }
        values.put("page_id", String.valueOf(pageId));
        values.put("channel", String.valueOf(channel));
        values.put("source", String.valueOf(source));
        values.put("position", String.valueOf(position));
        return values;
    }

    public void reportTabClick(String tabId) {
        Map<String, String> values = new HashMap<>();
        values.put("tab_id", String.valueOf(tabId));
        send("tab_click", values);
    }

    public void reportError(String key, String message) {
        Map<String, String> values = new HashMap<>();
        values.put("key", String.valueOf(key));
        values.put("message", String.valueOf(message));
        send("sdk_error", values);
    }

    public void reportTabExpose(String packageName, String pageId, String sourceFrom, String source) {
        Map<String, String> values = new HashMap<>();
        values.put("package_name", String.valueOf(packageName));
        values.put("page_id", String.valueOf(pageId));
        values.put("source_from", String.valueOf(sourceFrom));
        values.put("source", String.valueOf(source));
        send("tab_expose", values);
    }

    public void reportBlockExpose(QuickSaasBean bean, String source, String tabId, String pageId) {
        Map<String, String> values = new HashMap<>();
        putBlock(values, bean);
        values.put("source", String.valueOf(source));
        values.put("tab_id", String.valueOf(tabId));
        values.put("page_id", String.valueOf(pageId));
        send("block_expose", values);
    }
}
