/*
 * Runnable that calls the callback's onPrepare, used by GameCacheHandler to make that call on the
 * main thread.
 */
package com.meizu.flyme.quickcardsdk.cache;

import com.meizu.flyme.quickcardsdk.net.ResponseCallback;

/**
 * <p>前置任务</p>
 */
class PrepareTask implements Runnable {

    final ResponseCallback callback;

    PrepareTask(GameCacheHandler handler, ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onPrepare();
    }
}
