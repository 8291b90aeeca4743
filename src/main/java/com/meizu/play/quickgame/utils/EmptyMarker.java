/*
 * Declares an empty interface with no members.
 */
package com.meizu.play.quickgame.utils;

public interface EmptyMarker {

}
