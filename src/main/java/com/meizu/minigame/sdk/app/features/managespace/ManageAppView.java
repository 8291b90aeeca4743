/*
 * View contract for the app list; ActivityCallback supplies accept2 for the presenter and
 * getActivity2 for the host activity.
 */
package com.meizu.minigame.sdk.app.features.managespace;

import com.meizu.minigame.sdk.app.ActivityCallback;

public interface ManageAppView extends ActivityCallback<ManageAppPresenter> {

}
