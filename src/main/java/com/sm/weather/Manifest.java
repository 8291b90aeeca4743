/*
 * Holds the custom permission names declared for this application package as string constants in
 * the nested permission class; most concern push messaging and a push content provider.
 */
package com.sm.weather;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.sm.weather.permission.C2D_MESSAGE";
    public static final String MESSAGE = "com.sm.weather.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.sm.weather.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.sm.weather.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER = "com.sm.weather.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER = "com.sm.weather.permission.PUSH_WRITE_PROVIDER";
  }
}
