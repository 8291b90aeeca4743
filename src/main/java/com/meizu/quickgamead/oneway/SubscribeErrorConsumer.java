/*
 * Error handler for the campaign stream. It logs the throwable, reports failure to the callback
 * with the fixed code 404, then passes the throwable to the session's throwFatalException.
 */
package com.meizu.quickgamead.oneway;

import com.meizu.play.quickgame.network.SubscribeCallback;
import com.meizu.play.quickgame.utils.Utils;

import io.reactivex.functions.Consumer;

import app.common.util.log.LogHelper;

class SubscribeErrorConsumer implements Consumer {
    final SubscribeCallback callback;
    final OnewayAdSession session ;

    SubscribeErrorConsumer(OnewayAdSession session,SubscribeCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void accept(Object obj) throws Exception {
        Throwable throwable = (Throwable) obj;
        Utils.logE("NativeAdRequest", LogHelper.newBuilder("error ........").append(throwable.toString()).toString());
        // The callback runs first, so the listener hears of the failure even if
        // throwFatalException then throws.
        callback.onSubscribeFail(404);
        session.throwFatalException(throwable);
    }
}
