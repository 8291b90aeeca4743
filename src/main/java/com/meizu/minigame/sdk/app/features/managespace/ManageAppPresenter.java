/*
 * Presenter contract for the app list; it adds nothing to TaskCallback, whose run the fragment
 * calls when destroyed.
 */
package com.meizu.minigame.sdk.app.features.managespace;

import com.meizu.minigame.sdk.app.TaskCallback;

public interface ManageAppPresenter extends TaskCallback {

}
