package com.meizu.flyme.quickcardsdk.utils.channel;

import android.content.Context;
import android.text.TextUtils;

/**
 * 启动快游戏时的来源渠道：宿主包名加上非空的各级来源（如游戏中心名、卡片名），以 "_" 连接。
 */
public class ChannelResolver {
    public static String resolve(Context context, String[] parts) {
        StringBuilder builder = new StringBuilder();
        if (context != null) {
            builder.append(context.getPackageName());
        }
        if (parts != null) {
            for (String part : parts) {
                if (!TextUtils.isEmpty(part)) {
                    if (builder.length() > 0) {
                        builder.append('_');
                    }
                    builder.append(part);
                }
            }
        }
        return builder.toString();
    }
}
