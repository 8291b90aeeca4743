// Stand-in for the Tencent X5 (TBS) WebChromeClient, com.tencent.smtt.sdk.WebChromeClient (not served by a
// registry). The X5 WebView stand-in puts a platform android.webkit.WebChromeClient on its platform view that
// hands the console messages on here.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;

public class WebChromeClient {

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    android.webkit.WebChromeClient toPlatform(final WebView x5View) {
        return new android.webkit.WebChromeClient() {
            @Override
            public boolean onConsoleMessage(android.webkit.ConsoleMessage consoleMessage) {
                return WebChromeClient.this.onConsoleMessage(new ConsoleMessage(consoleMessage));
            }
        };
    }
}
