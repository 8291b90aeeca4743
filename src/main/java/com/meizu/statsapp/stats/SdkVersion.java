/*
 * Holds the SDK version string as a public, mutable static field.
 */
package com.meizu.statsapp.stats;

/**
 * SDK version
 */
public class SdkVersion {
    public static String VERSION = "3.4.3";
}
