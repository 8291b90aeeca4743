package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK's reward video play settings (com.kwad.sdk.api.KsVideoPlayConfig); the app
 * passes none.
 */
public class KsVideoPlayConfig {
}
