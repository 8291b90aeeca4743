/*
 * Common base for the action, log and page events: it fixes the event name and network string at
 * construction and leaves each subclass to build its own EventRecord.
 */
package com.meizu.statsapp.stats;

import com.meizu.statsapp.stats.EventRecord;

import java.util.Objects;

public abstract class BaseEvent {
    protected final String name;
    protected final String network;

    protected BaseEvent(String name, String network) {
        // A null name or network fails here with NullPointerException, so subclasses can rely on
        // both being set.
        Objects.requireNonNull(name);
        Objects.requireNonNull(network);

        this.name = name;
        this.network = network;
    }

    public abstract EventRecord toEventRecord();
}
