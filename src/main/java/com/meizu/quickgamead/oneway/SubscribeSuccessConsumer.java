/*
 * Success handler for the campaign stream. It casts each item that passed the null filter to
 * OnewayNativeDataBean, logs it and passes it to onSubscribeSuccess. The session argument is
 * accepted but not stored.
 */
package com.meizu.quickgamead.oneway;

import com.meizu.play.quickgame.bean.OnewayNativeDataBean;
import com.meizu.play.quickgame.network.SubscribeCallback;

import io.reactivex.functions.Consumer;

import app.common.util.log.LogHelper;

class SubscribeSuccessConsumer implements Consumer {
    final SubscribeCallback callback;

    SubscribeSuccessConsumer(OnewayAdSession session, SubscribeCallback callback) {
        this.callback = callback;

    }

    @Override
    public void accept(Object obj) throws Exception {
        OnewayNativeDataBean onewayNativeDataBean = (OnewayNativeDataBean) obj;
        LogHelper.log("subscribe , OnewayNativeDataBean = ", onewayNativeDataBean, "NativeAdRequest");
        callback.onSubscribeSuccess(onewayNativeDataBean);

    }
}
