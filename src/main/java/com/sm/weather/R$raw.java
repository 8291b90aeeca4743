/*
 * Holds two integer identifiers for raw resources as consecutive static constants; the class
 * cannot be instantiated.
 */
package com.sm.weather;

public final class R$raw {
  public static final int ksad_detail_loading_amin_new = 0x7f0f0000;
  public static final int zxing_beep = 0x7f0f0001;

  private R$raw() {}
}
