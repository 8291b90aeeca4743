/*
 * Callback that takes a result of type T and supplies the FragmentActivity it is tied to.
 */
package com.meizu.minigame.sdk.app;

import androidx.fragment.app.FragmentActivity;

public interface ActivityCallback<T> {
    void accept2(T result);
    FragmentActivity getActivity2();
}
