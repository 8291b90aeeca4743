/*
 * Marker type for the tables that the provider routes requests to.
 */
package com.meizu.minigame.sdk.provider;

public interface ProviderTable {
}
