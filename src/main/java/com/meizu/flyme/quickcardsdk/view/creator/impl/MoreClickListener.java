/*
 * Click handler for the "more" tile of a multi-game card. It calls AppLauncher.openMoreGames, then
 * reports (1, 1) to the template's listener when one is set.
 */
package com.meizu.flyme.quickcardsdk.view.creator.impl;

import android.view.View;

import com.meizu.flyme.quickcardsdk.utils.launcher.AppLauncher;

class MoreClickListener implements View.OnClickListener {
    final MultiGameCardView this$0;

    MoreClickListener(MultiGameCardView this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        AppLauncher.openMoreGames(this$0.context);
        if (this$0.templateView != null && this$0.templateView.getListener() != null) {
            this$0.templateView.getListener().onClickCallback(1, 1);
        }
    }
}
