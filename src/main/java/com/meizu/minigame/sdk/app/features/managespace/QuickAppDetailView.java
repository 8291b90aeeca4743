/*
 * View contract for the detail screen; ActivityCallback supplies accept2 and getActivity2.
 */
package com.meizu.minigame.sdk.app.features.managespace;

import com.meizu.minigame.sdk.app.ActivityCallback;

public interface QuickAppDetailView extends ActivityCallback<QuickAppDetailPresenter> {

}
