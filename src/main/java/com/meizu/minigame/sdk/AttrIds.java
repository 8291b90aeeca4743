/*
 * Holds one fixed attribute resource id as a literal int constant.
 */
package com.meizu.minigame.sdk;

public final class AttrIds {
    public static final int ATTR_LOWER_A = 2130903044;
}
