/*
 * Builds property maps for platform analytics events and hands them to a statistics service looked
 * up once, under "statistics", from the service registry when the lazily created singleton is
 * first reached. Every report method returns without doing anything if that lookup gave null.
 * Otherwise it fills a String-to-String map and passes it either to recordCountEvent, with the
 * caller's url, signature or task id and category "app", or to recordPlatformPropertyEvent with an
 * event name; the shortcut accept and show reports send both. Source-aware reports read "scene"
 * and "original" from the SourceInfo stats params and dig a channel out of the original JSON.
 */
package com.meizu.minigame.sdk.statistics2;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meizu.minigame.sdk.statistics.StatisticsProviderImpl;
import com.meizu.minigame.sdk.platform.distribution.DistributionService;
import com.meizu.minigame.sdk.runtime.service.ServiceRegistry;
import com.meizu.play.quickgame.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PlatformStatisticsMgr {

    /**
     * The JVM initializes this holder only on the first getInstance call, and class initialization
     * runs once, so the constructor and its registry lookup happen exactly once even when first
     * calls arrive concurrently.
     */
    private static class InstanceHolder {
        static final PlatformStatisticsMgr instance = new PlatformStatisticsMgr();
    }

    /**
     * Assigned only in the constructor; when it is null every report method returns early, so
     * events are dropped silently instead of failing.
     */
    private StatisticsSink statistics;

    private PlatformStatisticsMgr() {
        // A service registered under "statistics" after this first lookup is never picked up,
        // because the singleton keeps whatever it got here.
        statistics = (StatisticsSink) ServiceRegistry.getInstance().getService("statistics");
    }

    public void reportInstallResult(String url, DistributionService.InstallResult result) {
        // A null result records nothing, while a null error inside a valid result only leaves out
        // the stackTrace property.
        if (statistics == null || result == null) {
            return;
        }
        Map<String, String> properties = new HashMap<>();
        // String.valueOf turns a null reason into the text "null" rather than dropping the key.
        properties.put("status", String.valueOf(result.getStatus()));
        properties.put("reason", String.valueOf(result.getReason()));
        Throwable error = result.getError();
        if (error != null) {
            // The trace, causes included, is printed into an in-memory UTF-8 stream and decoded
            // with the same charset so it becomes one property value; if the encoding were
            // rejected the buffer stays empty and stackTrace is recorded as an empty string.
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try {
                error.printStackTrace(new PrintStream(buf, false, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                Log.e("StatisticsUtils", e.getMessage());
            }
            properties.put("stackTrace", new String(buf.toByteArray(), StandardCharsets.UTF_8));
        }
        ((StatisticsProviderImpl) statistics).recordCountEvent(url, "app", "installResult", properties);
    }

    /**
     * The first call triggers the holder's initialization, which runs the private constructor.
     */
    public static PlatformStatisticsMgr getInstance() {
        return InstanceHolder.instance;
    }

    public void reportShortcutPromptReject(String url, boolean promptForbidden, String stat) {
        if (statistics == null) {
            return;
        }
        HashMap<String, String> properties = new HashMap<>();
        properties.put("sourceFrom", stat);
        // The boolean is sent as the text "true" or "false".
        properties.put("promptForbidden", String.valueOf(promptForbidden));
        ((StatisticsProviderImpl) statistics).recordCountEvent(url, "app", "shortcutPromptReject", properties);
    }

    public void reportShortcutPromptAccept(String signature, String stat) {
        if (statistics == null) {
            return;
        }

        HashMap<String, String> properties = new HashMap<>();
        // The signature serves both as the count-event key and as property_target of the separate
        // platform event, so one accept yields two records.
        properties.put("sourceFrom", stat);
        ((StatisticsProviderImpl) statistics).recordCountEvent(signature, "app", "shortcutPromptAccept", properties);

        HashMap<String, String> propertyMap = new HashMap<>();
        propertyMap.put("property_target", signature);
        ((StatisticsProviderImpl) statistics).recordPlatformPropertyEvent("action_create_short_cut_accept", propertyMap);
    }

    public void reportShortcutPromptShow(String url, String stat) {
        if (statistics == null) {
            return;
        }

        HashMap<String, String> properties = new HashMap<>();
        properties.put("sourceFrom", stat);
        ((StatisticsProviderImpl) statistics).recordCountEvent(url, "app", "shortcutPromptShow", properties);

        // Same pair of records as the accept report: a count event keyed by url plus a platform
        // property event targeting it.
        HashMap<String, String> propertyMap = new HashMap<>();
        propertyMap.put("property_target", url);
        ((StatisticsProviderImpl) statistics).recordPlatformPropertyEvent("action_show_create_short_cut_dialog", propertyMap);
    }

    /**
     * 启动统计
     */
    public void reportDsStart(String target) {
        if (statistics == null) {
            return;
        }

        HashMap<String, String> propertyMap = new HashMap<>();
        propertyMap.put("property_target", target);
        ((StatisticsProviderImpl) statistics).recordPlatformPropertyEvent("action_ds_start", propertyMap);
    }

    /**
     * 应用点击（参数：来源页面、当前页面）
     */
    public void reportAppCenterClick(String source, int center) {
        if (statistics == null) {
            return;
        }

        HashMap<String, String> propertyMap = new HashMap<>();
        propertyMap.put("property_source", source);
        // The int is sent as its decimal text, so 3 becomes "3".
        propertyMap.put("property_center", Integer.toString(center));
        ((StatisticsProviderImpl) statistics).recordPlatformPropertyEvent("action_click_appCenter", propertyMap);
    }

    /**
     * 统计各应用点击界面上更多操作
     */
    public void reportAppMenuItemClick(String target, int menuIndex, String menuName) {
        if (statistics == null) {
            return;
        }
        HashMap<String, String> propertyMap = new HashMap<>();
        propertyMap.put("property_target", target);
        propertyMap.put("property_menu_index", String.valueOf(menuIndex));
        propertyMap.put("property_menu_name", menuName);
        ((StatisticsProviderImpl) statistics).recordPlatformPropertyEvent("action_click_appMenuItem", propertyMap);
    }

    public void reportScheduleInstall(String taskId, SourceInfo sourceInfo) {
        if (statistics == null) {
            return;
        }

        Map<String, String> properties = new HashMap<>();
        // Without a SourceInfo the event is still recorded, just with an empty property map.
        if (sourceInfo != null) {
            properties.put("sourceJson", sourceInfo.toJson().toString());
        }
        ((StatisticsProviderImpl) statistics).recordCountEvent(taskId, "app", "scheduleInstall", properties);
    }

    public void reportCreateShortcut(String pkgName, SourceInfo sourceInfo, String technology) {
        if (statistics == null) {
            return;
        }
        HashMap<String, String> propertyMap = new HashMap<>();
        propertyMap.put("property_target", pkgName);
        String scene = "";
        // Scene comes from the stats params; a missing, null or empty value is reported as
        // "other".
        if (sourceInfo != null) {
            scene = (String) sourceInfo.getStatsParams().get("scene");
        }
        if (TextUtils.isEmpty(scene)) {
            scene = "other";
        }
        String rpkSource = "";
        if (sourceInfo != null) {
            rpkSource = (String) sourceInfo.getStatsParams().get("original");
        }
        // The original value is JSON whose extra field is itself a JSON string, so it is parsed
        // twice: original {"extra":"{\"source_chain_channel\":\"push_home\"}"} yields channel
        // "push_home". With no original value the channel stays empty.
        String channel = "";
        if (!TextUtils.isEmpty(rpkSource)) {
            JSONObject object = JSON.parseObject(rpkSource);
            JSONObject extraObj = JSON.parseObject(object.getString("extra"));
            // When extra gives no object the channel is left empty.
            if (extraObj != null) {
                channel = extraObj.getString("source_chain_channel");
            }
        }

        propertyMap.put("property_source", channel);
        propertyMap.put("property_scene", scene);

        String event = "";
        // Only the "game" technology maps to an event; for any other value the map is built but
        // nothing is recorded.
        if ("game".equals(technology)) {
            event = "action_game_create_short_cut";
        }
        if (!TextUtils.isEmpty(event)) {
            ((StatisticsProviderImpl) statistics).recordPlatformPropertyEvent(event, propertyMap);
        }
    }

    public void reportRpkCollectionAdd(String pkgName, String source) {
        if (statistics == null) {
            return;
        }
        HashMap<String, String> propertyMap = new HashMap<>();
        propertyMap.put("property_target", pkgName);
        // Add and delete reports use separate source keys, favourite_add_source and
        // favourite_delete_source, so their sources stay apart.
        propertyMap.put("property_favourite_add_source", source);
        ((StatisticsProviderImpl) statistics).recordPlatformPropertyEvent("action_rpk_collection_add", propertyMap);
    }

    /**
     * 当前正在打开的应用的更多操作点击（参数：页面）
     */
    public void reportAppMenuClick(String target) {
        if (statistics == null) {
            return;
        }

        HashMap<String, String> propertyMap = new HashMap<>();
        propertyMap.put("property_target", target);
        ((StatisticsProviderImpl) statistics).recordPlatformPropertyEvent("action_click_appMenu", propertyMap);
    }

    /**
     * 应用呈现 （参数：来源页面、当前页面）
     */
    public void reportAppCenterShow(String source, int center) {
        if (statistics == null) {
            return;
        }

        HashMap<String, String> propertyMap = new HashMap<>();
        propertyMap.put("property_source", source);
        propertyMap.put("property_center", Integer.toString(center));
        ((StatisticsProviderImpl) statistics).recordPlatformPropertyEvent("action_show_appCenter", propertyMap);
    }

    public void reportCreateShortcutDialogShow(String target, SourceInfo rpkSourceInfo) {
        if (statistics == null) {
            return;
        }
        HashMap<String, String> propertyMap = new HashMap<>();
        propertyMap.put("property_target", target);
        String rpkSource = "";
        if (rpkSourceInfo != null) {
            rpkSource = (String) rpkSourceInfo.getStatsParams().get("original");
        }
        String channel = "";
        if (!TextUtils.isEmpty(rpkSource)) {
            JSONObject object = JSON.parseObject(rpkSource);
            JSONObject extraObj = JSON.parseObject(object.getString("extra"));
            if (extraObj != null) {
                channel = extraObj.getString("source_chain_channel");
            }
        }
        // The whole channel is always sent under property_source_chain, even when it is empty.
        propertyMap.put("property_source_chain", channel);
        if (!TextUtils.isEmpty(channel)) {
            // Split at the first underscore, which stays on the second part: "push_home_a" gives
            // start 4, property_source "push" and property_source_2 "_home_a"; a leading
            // underscore (start 0) or none (start -1) skips the split.
            int start = channel.indexOf("_");
            Utils.log("PlatformStatisticsMgr", "souce_channel =" + channel + " start =" + start);
            if (start > 0) {
                propertyMap.put("property_source", channel.substring(0, start));
                propertyMap.put("property_source_2", channel.substring(start));
            }
        }
        ((StatisticsProviderImpl) statistics).recordPlatformPropertyEvent("action_game_create_short_dialog_show", propertyMap);
    }

    public void reportRpkCollectionDelete(String pkgName, String source) {
        if (statistics == null) {
            return;
        }
        HashMap<String, String> propertyMap = new HashMap<>();
        propertyMap.put("property_target", pkgName);
        // Mirrors reportRpkCollectionAdd with its own event name and source key.
        propertyMap.put("property_favourite_delete_source", source);
        ((StatisticsProviderImpl) statistics).recordPlatformPropertyEvent("action_rpk_collection_delete", propertyMap);
    }

    /**
     * 当前正在打开的应用的更多操作呈现（参数：页面）
     */
    public void reportAppMenuShow(String target) {
        if (statistics == null) {
            return;
        }

        HashMap<String, String> propertyMap = new HashMap<>();
        // Pairs with reportAppMenuClick, which sends the same target under action_click_appMenu.
        propertyMap.put("property_target", target);
        ((StatisticsProviderImpl) statistics).recordPlatformPropertyEvent("action_show_appMenu", propertyMap);
    }


}
