/*
 * Decides for each upstream error whether to retry. Connection, network and timeout failures are
 * retried after a two second pause while the owner's shared count is below three; any other error
 * ends the stream.
 */
package com.sm.weather.net;

import android.accounts.NetworkErrorException;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class RetryOnErrorFunction implements Function<Throwable, ObservableSource<?>> {

    final RetryWhenFunction owner;

    RetryOnErrorFunction(RetryWhenFunction owner) {
        this.owner = owner;
    }

    @Override
    public ObservableSource<?> apply(@NonNull Throwable throwable) throws Exception {
        if (throwable instanceof NetworkErrorException
                || throwable instanceof ConnectException
                || throwable instanceof SocketTimeoutException
                || throwable instanceof TimeoutException) {
            // Counts 0, 1 and 2 each lead to a retry, so a call runs at most four times and the
            // fourth failure reaches the observer.
            if (owner.retryCount < 3) {
                owner.retryCount++;
                return Observable.timer(2000, TimeUnit.MILLISECONDS);
            }
        }

        return Observable.error(throwable);
    }
}
