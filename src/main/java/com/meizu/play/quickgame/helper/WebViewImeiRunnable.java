/*
 * Delivers the IMEI reply to a WebView game: it builds the script with
 * DeviceHelper.buildImeiResult and loads it as a javascript: URL in the activity's WebView.
 */
package com.meizu.play.quickgame.helper;

import com.meizu.play.quickgame.activity.AppActivity;

class WebViewImeiRunnable implements Runnable  {
    final DeviceHelper helper;
    final String imei;

    WebViewImeiRunnable(DeviceHelper helper,String imei) {
        this.helper = helper;
        this.imei = imei;
    }

    @Override
    public void run() {
        String result = helper.buildImeiResult(imei);

        ((AppActivity)helper.activity).callWebViewJs("javascript:" + result);
    }
}
