package com.meizu.statsapp.stats;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.meizu.statsapp.stats.event.page.PageRecorder;
import com.meizu.statsapp.util.http.config.SdkConfig;
import com.meizu.statsapp.v3.utils.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 使用统计入口（init 之后 getInstance 可用）：事件、页面时长、后台使用时长。
 * 每条事件转成 EventRecord，附上会话 id、用户标识、来源和公共属性后交给事件处理器：
 * 记入日志并保存在内存队列中（最多 MAX_EVENTS 条，可由 getRecordedEvents 读取）。
 */
public class StatsTracker {
    public static final String TAG = "StatsTracker";
    private static final int MAX_EVENTS = 500;
    private static final String PREFS = "stats_sdk";
    private static volatile StatsTracker instance;

    final Context context;
    final String appId;
    final AppType appType;
    SdkInstance sdkInstance;
    private final String sessionId = UUID.randomUUID().toString();
    private final PageRecorder pageRecorder = new PageRecorder();
    private final Map<String, String> attributes = Collections.synchronizedMap(new HashMap<String, String>());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private StatsTracker(Context context, AppType appType, String appKey) {
        this.context = context;
        this.appType = appType;
        this.appId = appKey;
        this.sdkInstance = new SdkInstance();
    }

    public static void init(Application application, AppType appType, String appKey) {
        if (instance == null) {
            synchronized (StatsTracker.class) {
                if (instance == null) {
                    SdkConfig.APP_KEY = appKey == null ? "" : appKey;
                    instance = new StatsTracker(application.getApplicationContext() != null
                            ? application.getApplicationContext() : application, appType, appKey);
                    Logger.d(TAG, "init appType=" + appType);
                }
            }
        }
    }

    /**
     * init 之前为 null
     */
    public static StatsTracker getInstance() {
        return instance;
    }

    void reinit() {
        sdkInstance = new SdkInstance();
    }

    public void onEvent(String eventName, String pageName, Map<String, String> properties) {
        send(EventFactory.createActionEvent(context, eventName, pageName, copy(properties)), 0);
    }

    public void onEventLib(String eventName, String pageName, Map<String, String> properties, String libId) {
        Map<String, String> values = copy(properties);
        values.put("lib_id", String.valueOf(libId));
        send(EventFactory.createActionEvent(context, eventName, pageName, values), 0);
    }

    /**
     * 立即上报的事件
     */
    public void onEventRealtime(String eventName, String pageName, Map<String, String> properties) {
        send(EventFactory.createActionEvent(context, eventName, pageName, copy(properties)), 1);
    }

    public void onPageStart(String pageName) {
        if (pageName != null) {
            pageRecorder.start(pageName);
        }
    }

    public void onPageStop(String pageName) {
        PageRecorder.PageTimes times = pageRecorder.stop(pageName);
        if (times == null) {
            Logger.w(TAG, "onPageStop without onPageStart, page=" + pageName);
            return;
        }
        executor.execute(new PageStopTask(this, pageName, times, null));
    }

    public long getPageDuration(String pageName) {
        return pageRecorder.getDuration(pageName);
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * 本机的统计用户标识：首次使用时生成并保存
     */
    public String getUMID() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String umid = prefs.getString("umid", null);
        if (umid == null) {
            umid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("umid", umid).apply();
        }
        return umid;
    }

    /**
     * 应用的安装来源（安装器包名），未知时为空串
     */
    public String getSource() {
        try {
            String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            return installer == null ? "" : installer;
        } catch (Exception e) {
            return "";
        }
    }

    public void setAttributes(Map<String, String> attrs) {
        attributes.clear();
        if (attrs != null) {
            attributes.putAll(attrs);
        }
    }

    public void onBackgroundUse(long startTime, long endTime, long totalTime) {
        Map<String, String> values = new HashMap<>();
        values.put("start", String.valueOf(startTime));
        values.put("end", String.valueOf(endTime));
        values.put("duration", String.valueOf(totalTime));
        send(EventFactory.createLogEvent(context, "background_use", values), 0);
    }

    /**
     * 已记录的事件（最早的在前）
     */
    public List<EventRecord> getRecordedEvents() {
        return sdkInstance.getEventHandler().getEvents();
    }

    private void send(BaseEvent event, int flushMode) {
        sdkInstance.getEventHandler().send(event, flushMode);
    }

    private static Map<String, String> copy(Map<String, String> properties) {
        return properties == null ? new HashMap<String, String>() : new HashMap<>(properties);
    }

    /**
     * 一次初始化对应的统计实例
     */
    class SdkInstance {
        private final EventHandler eventHandler = new EventHandler();

        EventHandler getEventHandler() {
            return eventHandler;
        }
    }

    /**
     * 事件处理：补上公共字段后记入队列；flushMode 1 表示实时事件
     */
    class EventHandler {
        private final LinkedList<EventRecord> events = new LinkedList<>();

        void send(BaseEvent event, int flushMode) {
            EventRecord record = event.toEventRecord();
            record.put("session_id", sessionId);
            record.put("umid", getUMID());
            record.put("app_key", appId);
            record.put("app_type", appType == null ? 0 : appType.getValue());
            record.put("package", context.getPackageName());
            record.put("realtime", flushMode == 1);
            synchronized (attributes) {
                if (!attributes.isEmpty()) {
                    record.put("attrs", new HashMap<>(attributes));
                }
            }
            synchronized (events) {
                events.add(record);
                while (events.size() > MAX_EVENTS) {
                    events.removeFirst();
                }
            }
            Logger.d(TAG, "event " + record);
        }

        List<EventRecord> getEvents() {
            synchronized (events) {
                return new ArrayList<>(events);
            }
        }
    }
}
