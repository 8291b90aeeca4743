/*
 * Adapts RequestManager2.downloadRpkFile to a raw RxJava Function, so that flatMap turns each
 * download URL into an observable of the saved rpk file.
 */
package com.meizu.minigame.sdk.download;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class RpkUrlFunction implements Function {
    final RequestManager2 manager;

    RpkUrlFunction(RequestManager2 manager) {
        super();
        this.manager = manager;
    }

    @Override
    public Object apply(@NonNull Object o) throws Exception {
        return manager.downloadRpkFile((String)o);
    }
}
