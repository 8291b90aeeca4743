/*
 * Counts calls and how many of them had a true condition; the tally is done exactly when the
 * number of calls equals the threshold.
 */
package com.meizu.minigame.sdk.distribution.support;

/**
 * 阈值计数器.当计数次数达到阈值时，即计数完成
 */
public class ThresholdTally implements Tally {

    private final int threshold;
    private int trueCount = 0;
    private int total = 0;

    public ThresholdTally(int threshold) {
        this.threshold = threshold;
    }

    @Override
    public synchronized boolean hasCounted() {
        return trueCount > 0;
    }

    @Override
    public synchronized boolean count(boolean condition) {
        total++;
        if (condition) {
            trueCount++;
        }
        // The check is equality, so with threshold 3 the third call returns true and a fourth
        // returns false.
        return total == threshold;
    }

    @Override
    public synchronized boolean isDone() {
        return total == threshold;
    }
}
