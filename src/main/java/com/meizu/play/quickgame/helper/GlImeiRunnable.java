/*
 * Delivers the IMEI reply to a Cocos game: on the thread it runs on, it builds the script with
 * DeviceHelper.buildImeiResult, logs it and evaluates it through the Cocos JavaScript bridge.
 */
package com.meizu.play.quickgame.helper;

import com.meizu.play.quickgame.utils.Utils;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class GlImeiRunnable implements Runnable {
    final DeviceHelper helper;
    final String imei;

    GlImeiRunnable(DeviceHelper helper, String imei) {
        this.helper = helper;
        this.imei = imei;
    }

    @Override
    public void run() {
        String result = helper.buildImeiResult(imei);
        Utils.log("DeviceHelper", "getIMEI: jsEvalString = " + result);
        Cocos2dxJavascriptJavaBridge.evalString(result);
    }
}
