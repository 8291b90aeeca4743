package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad SDK's constants (com.bytedance.sdk.openadsdk.TTAdConstant).
 */
public class TTAdConstant {
    /** Interaction type of an ad that downloads an app (the app's code checks it as 4). */
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
