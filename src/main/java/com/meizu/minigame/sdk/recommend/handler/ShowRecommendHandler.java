/*
 * Chain link for exit action type 2. It checks the channel whitelist and the daily show limit, but
 * every branch forwards to the next handler. It never sets result.handled itself and returns false
 * when it is the last link.
 */
package com.meizu.minigame.sdk.recommend.handler;

import android.app.Activity;

import com.meizu.minigame.sdk.recommend.RecommendUtil;
import com.meizu.minigame.sdk.shortcut.ExitShortcutHelper;
import com.meizu.minigame.sdk.runtime.service.ServiceRegistry;
import com.meizu.play.quickgame.utils.Utils;

public class ShowRecommendHandler extends RequestHandler {
    private Activity activity;

    @Override
    public boolean handleRequest(HandleResult result) {
        boolean handled = false;
        ExitShortcutHelper helper = (ExitShortcutHelper) ServiceRegistry.getInstance().getService("shorucut");
        // This log line calls isInWhiteList once more, on top of the call in case 2.
        Utils.log("ShowRecommendHandler","handleRequest provider ="+helper.getExitActionType()+
                "RecommendUtil.isInWhiteList() = "+ RecommendUtil.isInWhiteList());
        int type = helper.getExitActionType();
        switch (type) {
            case 2:
                boolean shown = RecommendUtil.isInWhiteList();
                //在白名单则不处理,直接走下一个
                if (shown) {
                    if (getNext() != null) {
                        return getNext().handleRequest(result);
                    }
                    return handled;
                }
                //非白名单渠道,判断最近一天的展示次数
                if (!RecommendUtil.isShownRecently(activity,helper.getExitFrequency())) {
                    if (getNext() != null) {
                        return getNext().handleRequest(result);
                    }
                    return handled;
                }
                //非白名单渠道,可以展示,仍交给下一个处理
                if (getNext() != null) {
                    return getNext().handleRequest(result);
                }
                return handled;
            default:
                if (getNext() != null) {
                    return getNext().handleRequest(result);
                }
                return handled;
        }
    }

    public ShowRecommendHandler(Activity activity) {
        this.activity = activity;
    }
}
