/*
 * Holds one integer resource identifier as a static constant; the private constructor blocks
 * instantiation.
 */
package com.sm.weather;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f0e0000;

  private R$plurals() {}
}
