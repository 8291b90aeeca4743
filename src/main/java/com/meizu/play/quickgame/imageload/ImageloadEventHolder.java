/*
 * A subclass of EventHolder with an empty body, so it has only the members it inherits.
 */
package com.meizu.play.quickgame.imageload;

public class ImageloadEventHolder extends EventHolder {
}
