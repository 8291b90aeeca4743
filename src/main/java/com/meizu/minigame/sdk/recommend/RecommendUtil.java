/*
 * Helpers that decide whether an exit recommendation may appear. One checks a comma-separated
 * record of show timestamps against a limit per day. The other matches the app's source channel
 * against two whitelists from the shortcut service.
 */
package com.meizu.minigame.sdk.recommend;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.minigame.sdk.shortcut.ShortcutProvider;
import com.meizu.minigame.sdk.o.e.VersionFlags;
import com.meizu.minigame.sdk.o.f.ShortcutPrefs;
import com.meizu.minigame.sdk.utils.PlatformUtil;
import com.meizu.minigame.sdk.runtime.service.ServiceRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecommendUtil {

    /**
     * 最近一天内的展示次数未达到exitFrequency时返回true
     */
    public static boolean isShownRecently(Context context,int exitFrequency) {
        boolean isDisplay = false;
        String record = ShortcutPrefs.getRecommendShowRecord(context);
        if (record == null) {
            record = "";
        }
        String[] recommendCount = TextUtils.split(record, ",");
        List<String> shownRecommendCount = new ArrayList<>(Arrays.asList(recommendCount));
        // A limit of zero or less, or fewer recorded entries than the limit, always allows
        // showing.
        if (exitFrequency > 0 && shownRecommendCount.size() >= exitFrequency) {
            // This takes the entry exitFrequency places from the end. For example, record
            // "100,200,300" with limit 2 picks 200, and showing is allowed only if more than
            // 86400000 ms (one day) have passed since then. An entry that is not a number throws
            // NumberFormatException.
            long lastTimeStamp = Long.valueOf(shownRecommendCount.get(shownRecommendCount.size() - exitFrequency));
            isDisplay = System.currentTimeMillis() - lastTimeStamp > 86400000L;
        } else
            isDisplay = true;

        return isDisplay;
    }

    /**
     * 判断当前渠道是否在白名单中
     */
    public static boolean isInWhiteList() {
        String sourceCode = PlatformUtil.getSourceChannel();
        VersionFlags provider = (VersionFlags) ServiceRegistry.getInstance().getService("shorucut");
        // Returns false if the channel is empty, the service is missing, or the second list is
        // null, even when the first list alone would match.
        if (TextUtils.isEmpty(sourceCode) || provider == null || ((ShortcutProvider)provider).getWhiteListChannel2() == null)
            return false;
        // The prefix before the first underscore is matched against the first list, so "ab_12" is
        // compared as "ab". The full source code is matched against the second list. Both sides
        // are trimmed.
        String channel = sourceCode.split("_")[0];
        List<String> list = ((ShortcutProvider)provider).getWhiteListChannel1();
        if (list != null) {
            for (String channelwl : list) {
                if (channel.trim().equals(channelwl.trim()))
                    return true;
            }
        }

        list = ((ShortcutProvider)provider).getWhiteListChannel2();
        if (list != null) {
            for (String sourcewl : list) {
                if (sourceCode.trim().equals(sourcewl.trim()))
                    return true;
            }
        }
        return false;
    }
}
