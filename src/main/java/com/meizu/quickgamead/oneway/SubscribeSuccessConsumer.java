package com.meizu.quickgamead.oneway;

import com.meizu.play.quickgame.bean.OnewayNativeDataBean;
import com.meizu.play.quickgame.network.SubscribeCallback;

import e.a.a0.f_2;

import app.common.util.log.LogHelper;

class SubscribeSuccessConsumer implements f_2 {
    final SubscribeCallback callback;

    SubscribeSuccessConsumer(OnewayAdSession session, SubscribeCallback callback) {
        this.callback = callback;

    }

    @Override
    public void accept(Object obj) throws Exception {
        OnewayNativeDataBean onewayNativeDataBean = (OnewayNativeDataBean) obj;
        LogHelper.logWithValue("subscribe , OnewayNativeDataBean = ", onewayNativeDataBean, "NativeAdRequest");
        callback.onSubscribeSuccess(onewayNativeDataBean);

    }
}
