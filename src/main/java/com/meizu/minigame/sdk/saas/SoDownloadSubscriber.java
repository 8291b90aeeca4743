/*
 * RxJava observer for the engine so download stream: errors are logged under the
 * SaasGameSoDownloader tag, and onNext casts each emitted value to InputStream, so a value of any
 * other type throws ClassCastException.
 */
package com.meizu.minigame.sdk.saas;

import com.meizu.play.quickgame.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InputStream;

class SoDownloadSubscriber implements Observer {

    SoDownloadSubscriber(GameEngineSoDownloader.Owner owner) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object value) {
        InputStream is = (InputStream) value;
    }

    @Override
    public void onError(Throwable e) {
        Utils.log("SaasGameSoDownloader", "Download so error e =" + e);
    }

    @Override
    public void onComplete() {
    }

}
