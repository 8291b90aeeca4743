/*
 * Empty marker interface declaring no methods for implementers.
 */
package com.meizu.minigame.sdk.distribution.stats;

public interface StatsMarker {

}
