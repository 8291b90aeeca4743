/*
 * Empty BaseObserver subclass shared by one request's filter and consumers.
 */
package com.meizu.quickgamead.oneway;

import com.meizu.play.quickgame.network.BaseObserver;

public class OnewayAdSession extends BaseObserver {
}
