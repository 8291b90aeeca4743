/*
 * Click handler for the banner of a single-game card. It launches the card's one game through
 * AppLauncher, using a deep link built by appending the content item's package name to a fixed
 * prefix.
 */
package com.meizu.flyme.quickcardsdk.view.creator.impl;

import android.view.View;

import app.common.util.log.LogHelper;

import com.meizu.flyme.quickcardsdk.models.QuickAppRequest;
import com.meizu.flyme.quickcardsdk.utils.launcher.AppLauncher;

class BannerClickListener implements View.OnClickListener {
    /**
     * Owning card; its content field is read at click time, so the handler always launches
     * whatever item was bound last.
     */
    final SingleGameCardView this$0;

    @Override
    public void onClick(View v) {
        QuickAppRequest request = new QuickAppRequest.Builder()
                .deepLink(LogHelper.newBuilder("uphap://upgame/").append(this$0.content.getPackageName()).toString())
                .build();
        AppLauncher.launch(this$0.context, request);
    }

    BannerClickListener(SingleGameCardView this$0) {
        this.this$0 = this$0;
    }
}
