package com.meizu.quickgamead.utils;

import java.util.LinkedList;

/**
 * 定长队列：放满后再 offer 时丢掉最早的元素
 */
public class LimitedQueue<E> extends LinkedList<E> {
    private final int limit;

    public LimitedQueue(int limit) {
        this.limit = limit;
    }

    @Override
    public boolean offer(E e) {
        boolean added = super.offer(e);
        while (limit >= 0 && size() > limit) {
            super.poll();
        }
        return added;
    }
}
