/*
 * Empty class whose only content is implementing the Marker interface.
 */
package com.meizu.minigame.sdk.app.service;

import com.meizu.minigame.sdk.o.a.Marker;

public class AafServiceStub implements Marker {}
