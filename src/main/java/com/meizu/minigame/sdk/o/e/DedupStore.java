package com.meizu.minigame.sdk.o.e;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The packages that asked for a shortcut in this process, each kept once.
 */
public class DedupStore {
    private static final DedupStore INSTANCE = new DedupStore();

    private final Set<String> items = Collections.synchronizedSet(new HashSet<>());

    public static DedupStore getInstance() {
        return INSTANCE;
    }

    public boolean add(String item) {
        return item != null && items.add(item);
    }

    public boolean contains(String item) {
        return item != null && items.contains(item);
    }
}
