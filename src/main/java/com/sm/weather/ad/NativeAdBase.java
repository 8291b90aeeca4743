/*
 * Gives TT-based ad classes an adNative handle, created in the constructor from TTAdSdkHelper's
 * manager, which throws unless initSdk has already run; release drops the handle after the base
 * release.
 */
package com.sm.weather.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;

public class NativeAdBase extends AdView2 {
    protected TTAdNative adNative = null;

    public NativeAdBase(Context context) {
        super(context);
        initAdNative();
    }

    private void initAdNative() {
        this.adNative = TTAdSdkHelper.getAdManager().createAdNative(this.context);
    }

    @Override
    public void release() {
        super.release();
        if (this.adNative != null) {
            this.adNative = null;
        }
    }
}
