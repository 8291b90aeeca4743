package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad SDK's dislike types (com.bytedance.sdk.openadsdk.TTAdDislike). The app implements
 * the callback in two forms (a two-argument onSelected with onCancel, and a three-argument onSelected with onShow
 * and onCancel), so both forms are here, the three-argument one handing on to the two-argument one. The
 * stand-in's placeholder ads offer no dislike choice, so the callback is only kept.
 */
public interface TTAdDislike {
    interface DislikeInteractionCallback {
        default void onSelected(int position, String value) {
        }

        default void onSelected(int position, String value, boolean enforce) {
            onSelected(position, value);
        }

        default void onShow() {
        }

        void onCancel();
    }
}
