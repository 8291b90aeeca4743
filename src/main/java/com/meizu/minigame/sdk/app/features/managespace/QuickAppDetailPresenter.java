/*
 * Presenter contract for the detail screen; it adds nothing beyond TaskCallback's run.
 */
package com.meizu.minigame.sdk.app.features.managespace;

import com.meizu.minigame.sdk.app.TaskCallback;

public interface QuickAppDetailPresenter extends TaskCallback {

}
