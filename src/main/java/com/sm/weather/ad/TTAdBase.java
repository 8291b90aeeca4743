/*
 * Base for the ads of this SDK: the constructor obtains a TTAdNative from the shared manager in
 * TTAdSdkHelper, so subclasses can use mTTAdNative in loadAd right after construction.
 */
package com.sm.weather.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;

public class TTAdBase extends AdBase {

    private static final String TAG = "AdBase";

    protected TTAdNative mTTAdNative = null;

    //初始化方法
    public TTAdBase(Context context) {
        super(context);
        initTTSDKConfig();
    }

    //初始化 TTAdSdk
    private void initTTSDKConfig() {
        mTTAdNative = TTAdSdkHelper.getAdManager().createAdNative(mContext);;
    }

    //销毁广告
    @Override
    public void destroy() {
    }
}
