package com.meizu.minigame.sdk.platform.distribution;

/**
 * A source of game packages, registered by name in the ProviderRegistry.
 */
public interface DistributionProvider {
}
