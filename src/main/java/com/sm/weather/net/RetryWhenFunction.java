/*
 * Feeds each error from retryWhen through RetryOnErrorFunction. A fresh instance per request keeps
 * retryCount separate for each call.
 */
package com.sm.weather.net;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class RetryWhenFunction implements Function<Observable<Throwable>, ObservableSource<?>>{

    /**
     * Incremented only by RetryOnErrorFunction, through its owner reference.
     */
    int retryCount;

    RetryWhenFunction(RetrofitClient client) {
    }

    @Override
    public ObservableSource<?> apply(@NonNull Observable<Throwable> throwableObservable) throws Exception {
        return throwableObservable.flatMap(new RetryOnErrorFunction(this));
    }

}
