package com.meizu.minigame.sdk.o.a;

/**
 * The type of a runtime service registered by name; callers cast to the concrete class.
 */
public interface Marker {
}
