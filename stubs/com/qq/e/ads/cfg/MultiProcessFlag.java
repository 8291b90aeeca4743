package com.qq.e.ads.cfg;

/**
 * Stand-in for the GDT ad SDK's multi-process setting (com.qq.e.ads.cfg.MultiProcessFlag): only kept.
 */
public class MultiProcessFlag {
    private static boolean multiProcess;

    public static void setMultiProcess(boolean value) {
        multiProcess = value;
    }
}
