// Stand-in for the Tencent X5 (TBS) core's WebView extension
// (com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension, not served by a registry).
// The X5 WebView stand-in has no X5 core, so it never hands one out.
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {
    void setVerticalScrollBarEnabled(boolean enabled);
}
