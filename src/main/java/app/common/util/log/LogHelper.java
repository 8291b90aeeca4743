package app.common.util.log;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * The one helper behind the SDK parts' log lines: it starts message builders, logs a message with its value
 * under a tag, and hands out the application context and resources that the SDK was set up with.
 */
public final class LogHelper {
    private static Context sContext;

    private LogHelper() {
    }

    /** Set by the SDK's start (QuickCardManager.initSDK) with the application context. */
    public static void setContext(Context context) {
        sContext = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }

    public static Resources getResources() {
        return sContext.getResources();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder().append(start);
    }

    public static StringBuilder joinMessage(String start, String value, String end) {
        return newBuilder(start).append(value).append(end);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String withPrefix(String prefix, String tag) {
        return prefix + tag;
    }

    public static StringBuilder append(StringBuilder builder, String value, char quote, String next) {
        return builder.append(value).append(quote).append(next);
    }

    public static <V> Map<String, V> mapOf(String key, V value) {
        Map<String, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /** Logs the message followed by the value, under the tag. */
    public static void log(CharSequence message, Object value, String tag) {
        Log.i(tag, String.valueOf(message) + value);
    }

    public static void appendAndLog(StringBuilder builder, Object value, String tag) {
        log(builder, value, tag);
    }

    public static StringBuilder appendCause(Throwable e, StringBuilder builder, String causeLabel) {
        return builder.append(e).append(causeLabel).append(e.getCause());
    }

    public static void logException(Throwable e, StringBuilder message, String tag) {
        Log.e(tag, message.toString(), e);
    }
}
