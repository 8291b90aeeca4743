/*
 * Lists integer identifiers for XML resources as static constants, one per resource, numbered
 * consecutively from 0x7f130000 in declaration order.
 */
package com.sm.weather;

public final class R$xml {
  /**
   * These are compile-time constants, so Java inlines their values into the code that reads them,
   * and changing a value here means recompiling those users.
   */
  public static final int bd_file_paths = 0x7f130000;
  public static final int file_paths = 0x7f130001;
  public static final int gdt_file_path = 0x7f130002;
  public static final int ksad_file_paths = 0x7f130003;
  public static final int moku_file_paths = 0x7f130004;
  public static final int mtg_provider_paths = 0x7f130005;
  public static final int network_config = 0x7f130006;
  public static final int network_security_config = 0x7f130007;
  public static final int sigmob_provider_paths = 0x7f130008;
  public static final int standalone_badge = 0x7f130009;
  public static final int standalone_badge_gravity_bottom_end = 0x7f13000a;
  public static final int standalone_badge_gravity_bottom_start = 0x7f13000b;
  public static final int standalone_badge_gravity_top_start = 0x7f13000c;
  public static final int standalone_badge_offset = 0x7f13000d;
  public static final int tt_file_paths = 0x7f13000e;
  public static final int uniplay_file_path = 0x7f13000f;
  public static final int weather_widget_provider_1_1 = 0x7f130010;
  public static final int weather_widget_provider_4_1 = 0x7f130011;
  public static final int weather_widget_provider_4_2 = 0x7f130012;

  /**
   * The private constructor keeps the class from being instantiated, so it serves only as a holder
   * of static constants.
   */
  private R$xml() {}
}
