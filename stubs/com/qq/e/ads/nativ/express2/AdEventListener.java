package com.qq.e.ads.nativ.express2;

/**
 * Stand-in for the GDT ad SDK's express ad event listener (com.qq.e.ads.nativ.express2.AdEventListener).
 */
public interface AdEventListener {
    void onClick();

    void onExposed();

    void onAdClosed();

    void onRenderSuccess();

    void onRenderFail();
}
