/*
 * Empty type that the registry's statistics service is cast to.
 */
package com.meizu.minigame.sdk.statistics2;

public interface StatisticsSink {
}
