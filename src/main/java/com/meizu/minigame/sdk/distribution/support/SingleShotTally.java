/*
 * Decorates another tally so that only the first count call reaches it, while other queries pass
 * straight through, all under the wrapper's lock.
 */
package com.meizu.minigame.sdk.distribution.support;

/**
 * 单次tally计数器.只会调用一次
 */
public class SingleShotTally implements Tally {

    private Tally delegate;
    private boolean delegated;

    public SingleShotTally(Tally delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized boolean hasCounted() {
        return delegate.hasCounted();
    }

    @Override
    public synchronized boolean count(boolean condition) {
        // Later calls ignore their condition and report only whether the delegate has finished.
        if (delegated) {
            return delegate.isDone();
        } else {
            delegated = true;
            return delegate.count(condition);
        }
    }

    @Override
    public synchronized boolean isDone() {
        return delegate.isDone();
    }
}
