/*
 * Adapts RequestManager2.createRpkUrlObservable to a raw RxJava Function, so that flatMap can turn
 * each RPKBean into an observable of its download URL.
 */
package com.meizu.minigame.sdk.download;

import com.meizu.minigame.sdk.common.network.data.RPKBean;

import io.reactivex.functions.Function;

class RpkBeanFunction implements Function{
    final RequestManager2 manager;

    RpkBeanFunction(RequestManager2 manager) {
        this.manager = manager;
    }

    @Override
    public Object apply(Object o) throws Exception {
        return manager.createRpkUrlObservable((RPKBean)o);
    }
}
