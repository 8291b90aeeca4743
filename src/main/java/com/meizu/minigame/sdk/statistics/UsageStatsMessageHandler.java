/*
 * Main-process listener that turns incoming messages into usage-stats calls. init creates it once
 * and initializes MzUsageStatsHelper; until then getInstance returns null. Type 300 forwards a
 * named event with its property map, and 301 starts timing the common rpk page. Type 302 adds the
 * game's version and that page's measured duration to the incoming map, reports it and then stops
 * the page. Type 301 has to arrive before 302 so the duration covers the game session.
 */
package com.meizu.minigame.sdk.statistics;

import android.app.Application;
import android.os.Message;

import com.meizu.minigame.sdk.app.AppItem;
import com.meizu.minigame.sdk.app.AppManager;
import com.meizu.minigame.sdk.common.messenger.MessageListener;
import com.meizu.minigame.sdk.common.statistics.MzUsageStatsHelper;
import com.meizu.minigame.sdk.runtime.SaasRuntime;

import java.util.HashMap;

public final class UsageStatsMessageHandler implements MessageListener {

    private static volatile UsageStatsMessageHandler instance = null;

    private UsageStatsMessageHandler(Application application) {
        MzUsageStatsHelper.init(application);
    }

    /**
     * Never creates the instance, so it returns null before init and in processes that never call
     * it.
     */
    public static UsageStatsMessageHandler getInstance() {
        return instance;
    }

    public static void init(Application application) {
        if (instance == null) {
            synchronized (UsageStatsMessageHandler.class) {
                if (instance == null) {
                    instance = new UsageStatsMessageHandler(application);
                }
            }
        }
    }

    /**
     * 处理消息
     */
    @Override
    public void onReceiveMessage(Message msg) {
        if (msg == null) {
            return;
        }
        switch (msg.what) {
            // 上报事件
            case 300:
                Message statsMsg = msg;
                // Event name and property map come from the message's data bundle; null is passed
                // as the second argument and the SDK package name as the library tag.
                MzUsageStatsHelper.onEventLib(statsMsg.getData().getString(
                        "intent_extra_event_name"), null,
                        (HashMap) statsMsg.getData().getSerializable("intent_extra_event_property"),
                        "com.meizu.minigame.sdk");
                break;
            // rpk 页面开始
            case 301:
                MzUsageStatsHelper.onPageStart("page_rpk_common");
                break;
            // rpk 页面结束，上报使用时长
            case 302:
                // Precondition: a type 302 message must carry the property map with a
                // property_target entry; without the map, the get below throws
                // NullPointerException.
                HashMap<String, String> map = (HashMap<String, String>) msg.getData().getSerializable("intent_extra_event_property");
                final String target = map.get("property_target");
                AppItem appItem = AppManager.getAppInfo(SaasRuntime.getInstance().getContext(), target);
                // A target that AppManager cannot find is reported as version "0".
                int version = appItem != null ? appItem.getVersion() : 0;
                map.put("property_target_version", String.valueOf(version));
                // The duration is read while the page is still open; onPageStop runs only after
                // the event has been sent.
                map.put("property_use_duration", String.valueOf(MzUsageStatsHelper.getPageDuration("page_rpk_common")));
                MzUsageStatsHelper.onEvent("action_rpk_use_duration", "page_rpk_common", map);
                MzUsageStatsHelper.onPageStop("page_rpk_common");
                break;
            // Any other message type is ignored.
            default:
                break;
        }
    }
}
