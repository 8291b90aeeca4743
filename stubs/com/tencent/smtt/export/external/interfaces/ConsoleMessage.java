// Stand-in for the Tencent X5 (TBS) console message, com.tencent.smtt.export.external.interfaces.ConsoleMessage
// (not served by a registry). It reads the platform android.webkit.ConsoleMessage it wraps.
package com.tencent.smtt.export.external.interfaces;

public class ConsoleMessage {
    private final android.webkit.ConsoleMessage message;

    public ConsoleMessage(android.webkit.ConsoleMessage message) {
        this.message = message;
    }

    public String message() {
        return message.message();
    }

    public int lineNumber() {
        return message.lineNumber();
    }
}
