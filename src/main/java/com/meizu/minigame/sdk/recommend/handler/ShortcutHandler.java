/*
 * Chain link for exit action type 1. It shows the exit-shortcut dialog unless a shortcut for the
 * channel already exists. If the dialog is shown, it marks the result handled and returns true.
 * Otherwise, and for every other action type, it defers to the next handler, and it returns false
 * when it is the last link.
 */
package com.meizu.minigame.sdk.recommend.handler;

import android.app.Activity;

import com.meizu.minigame.sdk.shortcut.ExitShortcutHelper;
import com.meizu.minigame.sdk.shortcut.ShortcutProvider;
import com.meizu.minigame.sdk.o.e.VersionFlags;
import com.meizu.minigame.sdk.statistics2.SourceInfo;
import com.meizu.minigame.sdk.runtime.service.ServiceRegistry;
import com.meizu.play.quickgame.utils.Utils;

public class ShortcutHandler extends RequestHandler {
    private Activity activity;
    private String channel;
    /**
     * Position is passed on unchanged to the exit dialog.
     */
    private int position;

    @Override
    public boolean handleRequest(HandleResult result) {
        boolean handled = false;
        // The same "shorucut" service is cast here to ExitShortcutHelper and below to VersionFlags
        // and ShortcutProvider, so it must implement all three.
        ExitShortcutHelper helper = (ExitShortcutHelper) ServiceRegistry.getInstance().getService("shorucut");
        int type = helper.getExitActionType();
        switch (type) {
            case 1:
                boolean isRequest = false;
                VersionFlags provider = (VersionFlags) ServiceRegistry.getInstance().getService("shorucut");
                // With no provider, isRequest stays false and the dialog may still be shown.
                if (null != provider){
                    isRequest =  ((ShortcutProvider)provider).isShortcutCreated(activity,channel);
                }
                // The source channel comes from the "runtime.source" system property. It stays an
                // empty string when parsing yields null or there are no extras.
                SourceInfo sourceInfo = SourceInfo.parse(System.getProperty("runtime.source"));
                String sourceChannel = "";
                if (sourceInfo != null && sourceInfo.getExtras() != null)
                    sourceChannel = (String) sourceInfo.getExtras().get("source_chain_channel");

                Utils.log("ShortCutHandler","handleRequest hasRequest ="+isRequest+" sourceChannel ="+sourceChannel);

                // Because of the short-circuit, the dialog is never attempted once a shortcut
                // exists for the channel.
                handled = !isRequest && helper.showExitShortcutDialog(
                        activity, channel, position, sourceChannel);
                if (handled) {
                    result.handled = true;
                    return true;
                }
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

    public ShortcutHandler(Activity activity, String channel, int position) {
        this.activity = activity;
        this.channel = channel;
        this.position = position;
    }
}
