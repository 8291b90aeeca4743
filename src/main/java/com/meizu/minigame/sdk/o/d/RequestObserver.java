package com.meizu.minigame.sdk.o.d;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands each item of a request to the callback, and an error as an Exception.
 */
public class RequestObserver<T> implements Observer<T> {
    private final ResultCallback<T> callback;

    public RequestObserver(ResultCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (callback != null) {
            callback.onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (callback != null) {
            callback.onError(e instanceof Exception ? (Exception) e : new Exception(e));
        }
    }

    @Override
    public void onComplete() {
    }
}
