/*
 * Builds source-tracking strings from the extras of a SourceInfo, either one passed in or one
 * parsed from the "runtime.source" system property.
 */
package com.meizu.minigame.sdk.utils;

import android.text.TextUtils;
import android.util.Log;

import com.meizu.minigame.sdk.statistics2.SourceInfo;

public class PlatformUtil {
    /**
     * 获取来路参数
     */
    public static String getSourceChain(SourceInfo info) {
        if (info == null) {
            Log.e("PlatformUtil","Source is null");
            return "";
        }
        String parentChannel = (String) info.getExtras().get("source_chain_channel");
        String preSource = (String) info.getExtras().get("source_chain_pre");
        // Missing values become empty, so channel "a" with no previous source gives "a,", and both
        // missing gives ","; a null info gives "" with no comma.
        return (TextUtils.isEmpty(parentChannel) ? "" : parentChannel) + "," + (TextUtils.isEmpty(preSource) ? "" : preSource);
    }

    /**
     * 获取到来渠道
     */
    public static String getSourceChannel() {
        // Returns "" when parsing fails or the extras are null, but null when the extras exist
        // without a channel key.
        String source = System.getProperty("runtime.source");
        SourceInfo info = SourceInfo.parse(source);
        return info != null && info.getExtras() != null ?
                (String) info.getExtras().get("source_chain_channel") : "";
    }
}
