/*
 * Subscribes to an RxJava stream of InputStreams for the so download and reacts only to errors.
 */
package com.meizu.play.quickgame.presenter;

import app.common.util.log.LogHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InputStream;

class SoDownloadObserver implements Observer<InputStream> {

    SoDownloadObserver(JsbHotPlugCallback jsbHotPlugCallback) {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        // Logging under the GameAppPresenter tag is the only handling; the error goes no further.
        LogHelper.log("Download so error e =", e, "GameAppPresenter");
    }

    @Override
    public void onNext(InputStream inputStream) {
    }
}
