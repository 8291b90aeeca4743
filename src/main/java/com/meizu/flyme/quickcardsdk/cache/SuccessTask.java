/*
 * Runnable that passes the built data to the callback's onSuccess, used by GameCacheHandler to
 * deliver results on the main thread.
 */
package com.meizu.flyme.quickcardsdk.cache;

import com.meizu.flyme.quickcardsdk.net.ResponseCallback;

class SuccessTask implements Runnable {

    final ResponseCallback callback;
    final Object data;

    SuccessTask(GameCacheHandler handler, ResponseCallback callback, Object data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        callback.onSuccess(data);
    }
}
