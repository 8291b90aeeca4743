/*
 * Builds the three event kinds from caller data: each method first picks the network description,
 * then constructs the event and fills it through its setters. The action and log methods stamp the
 * current wall-clock time in milliseconds and rewrite newline characters in map values before
 * attaching the map, while the page method takes launch and terminate times as given strings.
 */
package com.meizu.statsapp.stats;

import android.content.Context;

import com.meizu.statsapp.stats.DeviceInfo;
import com.meizu.statsapp.stats.SystemUtils;

import java.util.Iterator;
import java.util.Map;

/**
 * 事件工厂，创建事件
 */
public class EventFactory {

    public static ActionEvent createActionEvent(Context context, String type, String page, Map<String, String> map) {
        // SystemUtils.useDetailedNetworkType selects the detailed or the plain DeviceInfo network
        // string; the result must not be null, because BaseEvent rejects a null network.
        String network = SystemUtils.useDetailedNetworkType() ? DeviceInfo.getDetailedNetworkType(context) : DeviceInfo.getNetworkType(context);
        ActionEvent actionEvent = new ActionEvent(type, network);
        actionEvent.setTime(System.currentTimeMillis());
        actionEvent.setPage(page);

        // 将 value 里的换行符替换为 '\0'
        if (map != null) {
            // The caller's map is changed in place through Entry.setValue, so its entries must
            // allow setValue; for example the value "a\nb" becomes a, the NUL character, b.
            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                // instanceof is false for null, so entries with a null key or a null value are
                // skipped.
                if (entry.getKey() instanceof String) {
                    if (entry.getValue() instanceof String) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        if ((value != null) && (value.indexOf('\n') >= 0)) {
                            value = value.replace('\n', (char) 0);
                            entry.setValue(value);
                        }
                    }
                }

            }
        }

        actionEvent.setValue(map);
        // Action events built here never carry event attributes.
        actionEvent.setEventAttrib(null);
        return actionEvent;
    }

    public static LogEvent createLogEvent(Context context, String type, Map<String, String> map) {
        String network = SystemUtils.useDetailedNetworkType() ? DeviceInfo.getDetailedNetworkType(context) : DeviceInfo.getNetworkType(context);

        LogEvent logEvent = new LogEvent(type, network);
        logEvent.setTime(System.currentTimeMillis());

        // 将 value 里的换行符替换为 '\0'
        if (map != null) {
            // Same rewrite as for action events, but entries with a null key are still processed;
            // only null values are skipped.
            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String key = entry.getKey();
                String value = entry.getValue();
                if ((value != null) && (value.indexOf('\n') >= 0)) {
                    value = value.replace('\n', (char) 0);
                    entry.setValue(value);
                }
            }
        }

        logEvent.setValue(map);
        return logEvent;
    }

    public static PageEvent createPageEvent(Context context, String pageName, String launchTime, String terminateTime) {

        String network = SystemUtils.useDetailedNetworkType() ? DeviceInfo.getDetailedNetworkType(context) : DeviceInfo.getNetworkType(context);
        // No time stamp or value map is set here, so PageEvent leaves value out of its record.
        PageEvent pageEvent = new PageEvent(pageName, network);

        pageEvent.setLaunch(launchTime);
        pageEvent.setTerminate(terminateTime);
        return pageEvent;
    }
}
